/*
 * Provides a nail-throwing ability with three hold stages, registered at thresholds 0, 300 and
 * 800: a single shot, a three-nail fan and a ten-nail burst. Every stage creates its nails through
 * summonNail, which places a gravity-free nail owned by the caster that carries the caster's HP
 * damage. The stage then gives each nail a velocity, turns gravity back on and flags the velocity
 * change. shootNail and tripleNails hold their nails still for 100 ms before launching, while
 * nailBarrage launches each nail as soon as it is made.
 */
package net.zaldadex.game.system.ability.technique.innate.straw_doll_technique;

import java.util.List;
import java.util.concurrent.TimeUnit;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.projectile.NailEntity;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.VectorUtils;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.zaldadex.util.scheduler.ScheduledTask;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3545;

public class PiercingNail extends Ability {
    /**
     * Scales the look vector, which has unit length. At 1 the nails appear one block in front of
     * the eyes and leave at one block per tick.
     */
    private final double nailBaseSpeed = 1D;
    public static final int bodyPartDropChance = 5;


    public PiercingNail() {
        super("piercing_nail",
                new class_2960("projectjjk", "textures/abilities/innate/straw_doll/piercing_nail.png"),
                "",
                class_2561.method_43470("Piercing Nail"),
                List.of(),
                0.5f,
                1f,
                5f,
                AbilityType.INNATE
        );

        setDisplayName(class_2561.method_43470("Piercing Nail").method_27692(class_124.field_1068));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1068, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(class_2561.method_43470("\uE007").method_54663(0xffffff).method_10852(
                        class_2561.method_43470(" Nail Shot:").method_27692(class_124.field_1075)).method_10852(
                                class_2561.method_43470(" Fires a single nail towards a targeted direction, ideal for precise strikes against individual foes.\n\n").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("\uE007").method_54663(0xffffff).method_10852(
                        class_2561.method_43470(" Triple Nails:").method_27692(class_124.field_1075)).method_10852(
                        class_2561.method_43470(" Launches three nails in a cone formation, covering a wider area and suitable for engaging multiple adversaries.\n\n").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("\uE007").method_54663(0xffffff).method_10852(
                        class_2561.method_43470(" Nail Barrage:").method_27692(class_124.field_1075)).method_10852(
                        class_2561.method_43470(" Unleashes a volley of ten nails in rapid succession, overwhelming targets in the chosen direction with a hail of piercing attacks.").method_27692(class_124.field_1080))))
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }


    @Override
    public void addHoldFunctions() {
        // Names are added in the same order as the hold functions below, so index 0 is Nail Shot,
        // 1 is Triple Nails and 2 is Nail Barrage.
        holdFunctionNames.add(class_2561.method_43470("Nail Shot").method_54663(0x2ce8f5));
        holdFunctionNames.add(class_2561.method_43470("Triple Nails").method_54663(0x2ce8f5));
        holdFunctionNames.add(class_2561.method_43470("Nail Barrage").method_54663(0x2ce8f5));
        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(0),
                        this::shootNail
                )
        );

        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(300),
                        this::tripleNails
                )
        );

        holdFunctions.add(
                new ThresholdFunctionPair(
                        new IntervalThreshold(800),
                        this::nailBarrage
                )
        );
        super.addHoldFunctions();
    }

    /**
     * Spawns one nail one block ahead of the eyes. It is launched along the look direction
     * captured at activation, so turning during the 100 ms delay does not change its path.
     */
    public class_3545<Boolean, Long> shootNail(class_3222 player){
        class_3218 world = player.method_51469();

        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 scaledLookVec = lookVec.method_1021(nailBaseSpeed);
        class_243 nailPos = eyePos.method_1019(scaledLookVec);

        NailEntity nail = summonNail(player, nailPos, world);
        shootNailSound(player, player.method_24515(), world);

        new ScheduledTask(){
            @Override
            public void run() {
                // Set the nail's velocity in the direction the player is looking
                nail.method_18799(scaledLookVec.method_1021(1d));
                // The velocity-changed flag makes the new velocity reach clients; gravity returns
                // only at launch, so until then the nail hangs where it spawned.
                nail.field_6037 = true;
                nail.method_5875(false);
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 0L);
    }

    /**
     * Places three nails side by side and fans them out 100 ms later. summonNail plays the summon
     * sound for each nail, and the sound is also played once before the loop, so it sounds four
     * times.
     */
    public class_3545<Boolean, Long> tripleNails(class_3222 player){
        class_3218 world = player.method_51469();

        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 scaledLookVec = lookVec.method_1021(nailBaseSpeed);
        class_243 nailPos2 = eyePos.method_1019(scaledLookVec);

        // Adjust the positions of the outer nails
        class_243 rightOffset = VectorUtils.rotateAroundY(new class_243(1, 0, 0), -player.method_36454());
        class_243 leftOffset = VectorUtils.rotateAroundY(new class_243(-1, 0, 0), -player.method_36454());

        class_243 nailPos1 = nailPos2.method_1019(rightOffset); // Shift to the right
        class_243 nailPos3 = nailPos2.method_1019(leftOffset);  // Shift to the left

        NailEntity[] nails = new NailEntity[3];
        summonNailSound(player, player.method_24515(), world);

        for(int t=0;t<3;t++) {
            // nails[0] is placed at nailPos3, nails[1] at the centre and nails[2] at nailPos1; the
            // task below pairs the same indexes with the -15, 0 and +15 turns.
            nails[t] = summonNail(player, t == 0 ? nailPos3 : t == 1 ? nailPos2 : nailPos1, world);
        }

        new ScheduledTask() {
            // i is a field of this one-shot task and rises once per nail, so it always matches the
            // array index of the nail being launched.
            int i = 0;
            @Override
            public void run() {
                shootNailSound(player, player.method_24515(), world);

                for(NailEntity nail : nails) {
                    // Spread the nails in a cone
                    class_243 targetDirection = i == 0 ? VectorUtils.rotateAroundY(scaledLookVec, -15f) :
                            i == 1 ? scaledLookVec :
                                    VectorUtils.rotateAroundY(scaledLookVec, 15f);

                    nail.method_18799(targetDirection.method_1021(1d));
                    nail.field_6037 = true;
                    nail.method_5875(false);
                    i++;
                }
            }
        }.runTaskLater(100, TimeUnit.MILLISECONDS);
        return new class_3545<>(true, 0L);
    }

    /**
     * Origin and aim are captured once at activation, so all ten nails start from the same point
     * with the same base aim even if the caster moves during the burst.
     */
    public class_3545<Boolean, Long> nailBarrage(class_3222 player){

        class_3218 world = player.method_51469();
        class_243 eyePos = player.method_33571();
        class_243 lookVec = player.method_5720();
        class_243 scaledLookVec = lookVec.method_1021(nailBaseSpeed);

        // Runs at once and then every 20 ms. The counter t lives in the task, so ten runs each
        // fire one nail and the eleventh, at 200 ms, cancels.
        new ScheduledTask(){
            int t = 0;
            final int totalNails = 10;
            @Override
            public void run() {
                if(t >= totalNails){
                    cancel();
                    return;
                }

                shootNailSound(player, player.method_24515(), world);
                NailEntity nail = summonNail(player, eyePos.method_1019(scaledLookVec), world);

                // Speed is the base times a random factor from 1 to just under 1.4. The direction
                // is turned by random amounts below 10 and below 5 through
                // VectorUtils.rotateVector, which scatters the burst.
                nail.method_18799(VectorUtils.rotateVector(scaledLookVec.method_1021(1d + (float) (Math.random() * 0.4d)), (float) (Math.random() * 10f), (float) (Math.random() * 5f)));
                nail.field_6037 = true;
                nail.method_5875(false);
                t++;

            }
        }.runTaskTimer(0, 20, TimeUnit.MILLISECONDS);

        return new class_3545<>(true, 2L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos){
        // Empty, so playSound does nothing for this ability; its sounds come only from
        // summonNailSound and shootNailSound.
        return;
    }

    /**
     * Sets the nail's rotation from the caster's yaw and negated pitch. The caster becomes its
     * owner and the caster's HP damage its damage. Gravity is turned off before it enters the
     * world, so it stays in place until a caller launches it. Every call also plays the summon
     * sound.
     */
    public NailEntity summonNail(class_3222 player, class_243 nailPos, class_3218 world){
        summonNailSound(player, player.method_24515(), world);

        // Create a new NailEntity instance
        NailEntity nail = new NailEntity(ModEntities.NAIL_ENTITY, player, world);

        // Set nail attributes
        nail.method_23327(nailPos.field_1352, nailPos.field_1351, nailPos.field_1350);
        nail.setRot(player.method_36454(), -player.method_36455());
        nail.method_7432(player);
        nail.method_7438(getHPDamage(player));

        // Add nail entity to the world
        nail.method_5875(true);
        world.method_8649(nail);
        return nail;
    }

    public void summonNailSound(class_3222 player, class_2338 pos, class_3218 world){
        world.method_8396(null, pos, class_3417.field_24063, player.method_5634(), 2f, 1.5f);
    }

    public void shootNailSound(class_3222 player, class_2338 pos, class_3218 world){
        world.method_8396(null, pos, class_3417.field_15001, player.method_5634(), 1.5f, 1.5f);
    }
}
