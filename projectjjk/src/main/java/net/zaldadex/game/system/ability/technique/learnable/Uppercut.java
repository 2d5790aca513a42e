/*
 * Implements an uppercut that launches targets. cast gathers every hit within 4 blocks using a
 * 2-block radius. It damages each living entity hit and gives it a 20-tick status effect at
 * amplifier 10, sends the player straight up and plays the swing and sounds. A task scheduled 100
 * ms later spawns impact effects and sends the same entities straight up. Both steps share the hit
 * list and impact point fixed at cast time, so the delayed launch reaches exactly the targets that
 * were damaged.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.vfx.flash_effect.Flash32VFX;
import net.zaldadex.entity.custom.vfx.spark_effect.SparkVFX;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.RaycastUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.damage_type.ModDamageTypes;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

import org.joml.Vector3f;

public class Uppercut extends Ability {

    public Uppercut() {
        super("uppercut", new class_2960("projectjjk","textures/abilities/learnable/uppercut.png"), "", class_2561.method_43470(""),
                new ArrayList<>(), 0.5f, 3f, 10f, AbilityType.LEARNED);

        //set display name
        this.setDisplayName(class_2561.method_43470("Uppercut")
                .method_10862(class_2583.field_24360.method_10977(class_124.field_1068)));
        //set description
        this.setDescription(
                new DescriptionBuilder()
                        .addTitle("Uppercut", class_124.field_1068, AbilityType.LEARNED, true)
                        .addDamage(this.getDamage()).addEmptyLine()
                        .addDescription("Unleash a powerful uppercut to launch enemies into the air with formidable strength and precision.")
                        .addEffect("EFFECT", "Launches target into the air and immobilizes them for 1 second").addEmptyLine()
                        .addCost(this.getCost())
                        .addCooldown(this.getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions(){
        this.holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player){
        final class_3218 world = player.method_51469();
        final double rayCastRange = 4;

        // Eye position plus (look × 4 + (0, 3, 0)). Looking level along +x from an eye at y = 65
        // gives a point 4 blocks ahead at y = 68. It is fixed now, so the delayed effects appear
        // there even if the player moves in the meantime.
        final class_243 impact_pos = player.method_33571().method_1019(player.method_5720().method_1021(4).method_1031(0, 3, 0));

        // The 2.0 radius is twice that of PowerPunch and PummelBarrage, so targets slightly
        // off-centre are still caught.
        final List<RaycastUtils.HitResult> hitResults = RaycastUtils.performRaycastList(player, world, player.method_33571(), player.method_5720(), rayCastRange, 2f);

        // Sets the player's velocity to (0, 1, 0), replacing it rather than adding to it, so any
        // horizontal motion stops, and marks it changed so the jump reaches the client.
        player.method_18800(0,1,0);
        player.field_6037 = true;
        for (RaycastUtils.HitResult hitResult : hitResults) {
            if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                class_1297 entity = hitResult.getEntity();
                if (entity instanceof class_1309 e) {
                    e.method_5643(ModDamageTypes.of(player.method_37908(), ModDamageTypes.UPPERCUT, player), this.getHPDamage(player));
                    // 20 ticks is 1 second at 20 ticks per second; amplifier 10, no particles,
                    // icon shown.
                    e.method_6092(new class_1293(class_1294.field_5906, 20, 10, false, false, true));
                }
            }
        }

        player.method_23667(class_1268.field_5808, true);
        playSound(player, player.method_24515());

        // launch the hit targets shortly after the punch lands
        final ScheduledTask task = new ScheduledTask() {
            @Override
            public void run() {
                impact_vfx(player, impact_pos);
                for (RaycastUtils.HitResult hitResult : hitResults) {
                    if (hitResult.getType() == RaycastUtils.HitType.ENTITY) {
                        class_1297 entity = hitResult.getEntity();
                        if (entity instanceof class_1309 e) {
                            // The targets get the same upward velocity the player got, only about
                            // 100 ms later, so they rise after the punch has visibly landed.
                            e.method_18800(0,1,0);
                            e.field_6037 = true;
                        }
                    }
                }
            }
        };

        // One delayed run after 100 ms, about two game ticks; cast returns before it fires.
        task.runTaskLater(100, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    /**
     * Both effects are placed at the impact point given in, not at the player, and the spark's
     * rotation (0, 180) is fixed no matter which way the player faces.
     */
    private void impact_vfx(class_3222 player, class_243 pos) {
        class_3218 world = player.method_51469();

        SparkVFX large_vfx = new SparkVFX(ModEntities.SPARK_VFX, world, new class_243(3,3,3), 0xFFFFFF);
        large_vfx.method_23327(pos.method_10216(), pos.method_10214(), pos.method_10215());
        large_vfx.setRot(0f, 180f);
        world.method_8649(large_vfx);

        class_243 vfxPos = pos.method_1031(0, 0.5, 0);
        // A flash half a block above the spark, starting at scale 1 and growing by 0.2 per axis
        // through setScaleSpeed.
        Flash32VFX impact_vfx = new Flash32VFX(ModEntities.FLASH32_VFX, world, new class_243(1,1,1), 0xFFFFFF);
        impact_vfx.setScaleSpeed(new Vector3f(0.2f, 0.2f, 0.2f));
        impact_vfx.method_23327(vfxPos.method_10216(), vfxPos.method_10214(), vfxPos.method_10215());
        world.method_8649(impact_vfx);

    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        class_3218 world = player.method_51469();
        world.method_8396(null, pos, class_3417.field_15016, player.method_5634(), 0.5f, 2.0f);
        world.method_8396(null, pos, class_3417.field_14706, player.method_5634(), 0.5f, 1.0f);
        world.method_8396(null, pos, class_3417.field_14999, player.method_5634(), 1.0f, 1.0f);
        // A fourth sound repeats the third at volume 2.0, making the uppercut louder than the
        // shared three-sound trio.
        world.method_8396(null, pos, class_3417.field_14999, player.method_5634(), 2.0f, 1.0f);
    }

}
