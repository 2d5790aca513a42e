/*
 * A block with a facing property and a RitualBlockEntity that plays a one-shot ritual when used on
 * the server. A use marks the entity triggered and starts its open animation. After a short delay,
 * a repeating ScheduledTask advances a counter every 50 ms: it starts the active animation, spawns
 * a ChallengeArena and finally replaces the block with class_2246.field_10124's default state. The
 * ticker returned here hands every tick to RitualBlockEntity.tick, which draws the orbiting
 * particle.
 */
package net.zaldadex.block.custom;

import com.mojang.serialization.MapCodec;

import java.util.concurrent.TimeUnit;

import net.zaldadex.ProjectJJK;
import net.zaldadex.block.entity.RitualBlockEntity;
import net.zaldadex.game.system.pve.ChallengeArena;
import net.zaldadex.util.particle.ParticleUtils;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1750;
import net.minecraft.class_1937;
import net.minecraft.class_2237;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_5558;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class RitualBlock extends class_2237 {

    /**
     * Built from the settings-only constructor and returned by method_53969.
     */
    public static final MapCodec<RitualBlock> CODEC = method_54094(RitualBlock::new);

    public RitualBlock(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected MapCodec<? extends class_2237> method_53969() {
        return CODEC;
    }

    @Nullable
    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new RitualBlockEntity(pos, state);
    }

    @Override
    public class_2464 method_9604(class_2680 state) {
        return class_2464.field_11458;
    }

    @Nullable
    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // Returned for every world and type without checks. The cast relies on the block entity
        // here being the one method_10123 creates, and the side check is left to
        // RitualBlockEntity.tick.
        return (tickWorld, pos, tickState, blockEntity) -> RitualBlockEntity.tick(tickWorld, pos, tickState, (RitualBlockEntity) blockEntity);
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(class_2741.field_12481);
    }

    @Nullable
    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // field_11036 and field_11033 are replaced by field_11043 before method_10153 is applied,
        // so placing from either of those is treated like field_11043.
        class_2350 dir = ctx.method_7715();

        if(dir == class_2350.field_11036 || dir == class_2350.field_11033) dir = class_2350.field_11043;

        dir = dir.method_10153();

        return this.method_9564().method_11657(class_2741.field_12481, dir);
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {

        if(!world.field_9236) {

            RitualBlockEntity blockEntity = (RitualBlockEntity) world.method_8321(pos);

            if (blockEntity == null) {
                ProjectJJK.LOGGER.error("Ritual block entity is null");
                return class_1269.field_5814;
            }

            // Checked before anything is scheduled, and the flag is set at once. Clicks during the
            // delays below therefore return field_5814 instead of starting a second ritual.
            if (blockEntity.isTriggered()) return class_1269.field_5814;

            blockEntity.setTriggered(true);

            blockEntity.triggerOpenAnim();
            // The open animation starts at the click. The sound and particles come 250 ms later,
            // and then the timer runs every 50 ms with its counter starting at 0.
            new ScheduledTask() {
                @Override
                public void run() {

                    world.method_8396(null, pos, class_3417.field_15163, class_3419.field_15245, 2f, 1f);

                    ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558(), new Vector3f(0, 0, 0), class_2398.field_23114, 0.25f, 50);

                    new ScheduledTask() {
                        int t = 0;
                        @Override
                        public void run() {
                            // t is tested before it is incremented, so the run where t equals n
                            // comes n × 50 ms after the timer starts. That puts the active
                            // animation at 250 ms, the arena at 500 ms and the block removal at
                            // 1500 ms, about 1.75 s after the click. The t == 30 branch returns
                            // before the others and cancels the timer.
                            if(t == 30) {
                                world.method_8501(pos, class_2246.field_10124.method_9564());
                                ParticleUtils.spawnParticleForAll((class_3218) world, pos.method_46558(), new Vector3f(0, 0, 0), class_2398.field_27783, 0.25f, 50);
                                world.method_8396(null, pos, class_3417.field_14956, class_3419.field_15245, 2f, 1f);

                                cancel();
                                return;
                            }
                            if(t == 10) {
                                // Created on the single run where t is 10, centred on the block.
                                new ChallengeArena(30, (class_3218) world, pos.method_46558());
                            }
                            if(t == 5) {
                                blockEntity.triggerActiveAnim();
                            }
                            t = t + 1;
                        }
                    }.runTaskTimer(0, 50, TimeUnit.MILLISECONDS);

                }
            }.runTaskLater(250, TimeUnit.MILLISECONDS);
        }

        // The client side skips everything above and returns field_5812 directly.
        return class_1269.field_5812;
    }
}
