/*
 * Four tests check single rules under the mobs' brains by calling behaviours and helpers directly
 * rather than waiting for a brain to pick them, each body living in the same-named InLoader
 * method. A move is started with method_18922, which must return true, then advanced with
 * method_18923 at a later time. drive does both after aiming the mob at the player, and lost wraps
 * drive to measure what the player loses. Spirits get ModEffects.STUN where their own brain must
 * stay out of a check, and shot builds CurseEnergyEntity balls by hand with a poison hit effect.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.tslat.smartbrainlib.api.core.behaviour.ExtendedBehaviour;
import net.tslat.smartbrainlib.util.BrainUtils;
import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.projectile.CurseEnergyEntity;
import net.zaldadex.entity.custom.vfx.laser_effect.LaserBeamVFX;
import net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1.LaserBeamSummonMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.grade1.semigrade1.SwarmBeamSummonMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy.PoisonShootMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.grade2.koguy.StingMoveset;
import net.zaldadex.entity.movesets.cursed_spirits.special.finger_bearer.JumpScareMoveset;
import net.zaldadex.game.system.effect.ModEffects;
import net.zenbeno.SmartBrainLib.movesets.generic.LeapAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.MaintainTargetDistanceTPMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.PummelBarrageAttackMoveset;
import net.zenbeno.SmartBrainLib.movesets.generic.SlamAttackMoveset;

/**
 * The rules the mobs' brains rest on: who a spirit or an NPC takes as target, the grade 1 spirit's keep-distance
 * teleport, what the mobs' shots and beams hit, and what the moves that the grade 2 spirit picks at random (poison
 * shot, sting, slam, leap) and the special grade's jump scare do, each driven on its own.
 */
class EntityRulesTest {
    @Test void targetsFollowTheSides(@TempDir Path dir) { inLoader(dir); }
    @Test void grade1SpiritTeleportsToKeepItsDistance(@TempDir Path dir) { inLoader(dir); }
    @Test void shotsAndBeamsHitWhatTheyShould(@TempDir Path dir) { inLoader(dir); }
    @Test void spiritMovesActOnTheirTarget(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void targetsFollowTheSides(String dir) {
            start(dir);
            JJKEntity owned = entity(spawn("projectjjk:grade_3_cursed_spirit_1_entity", 3, 64, 0));
            owned.setOwner(player);
            class_1309 kento = entity(spawn("projectjjk:kento_nanami_entity", 0, 64, 3));
            class_1309 spirit = entity(spawn("projectjjk:grade_2_cursed_spirit_1_entity", 40, 64, 0));
            // The stun lasts 200 ticks, which covers both the 3- and 15-tick waits that follow.
            spirit.method_6092(new class_1293(ModEffects.STUN, 200, 0));
            run("wait 3");
            // The nearest is the owner, whom the spirit passes over for the NPC; the NPC takes the spirit.
            assertSame(kento, BrainUtils.getTargetOfEntity(owned));
            assertSame(owned, BrainUtils.getTargetOfEntity(kento));
            // The player, owner of the grade 3 spirit, is still at 20.
            assertEquals(20.0f, player.method_6032());

            // A stunned spirit with the player in reach does not fight.
            run("tp 38 64 0");
            // Forcing the target leaves the stun as the only thing that can hold the spirit back
            // over the 15 ticks.
            BrainUtils.setTargetOfEntity(spirit, player);
            run("wait 15");
            assertSame(player, BrainUtils.getTargetOfEntity(spirit));
            assertEquals(20.0f, player.method_6032());

            // Nor does a move that runs over time keep running once its caster is stunned.
            for (ExtendedBehaviour<class_1309> move : List.<ExtendedBehaviour<class_1309>>of(new PoisonShootMoveset<>(0, 0, 4),
                    new SwarmBeamSummonMoveset<>(0, 16, 1, 1), new PummelBarrageAttackMoveset<>(spirit))) {
                // Each move must still accept its start while its caster is stunned; the next
                // method_18923, at time 1, must then leave it not running.
                assertTrue(move.method_18922(world(), spirit, 0));
                move.method_18923(world(), spirit, 1);
                assertFalse(move.isRunning(), move.toString());
            }
            run("quit");
        }

        public static void grade1SpiritTeleportsToKeepItsDistance(String dir) {
            start(dir);
            class_1309 spirit = entity(spawn("projectjjk:grade_1_cursed_spirit_1_entity", 10, 64, 0));
            BrainUtils.setTargetOfEntity(spirit, player);
            MaintainTargetDistanceTPMoveset<class_1309> teleport = new MaintainTargetDistanceTPMoveset<>(16, 8);
            // With the spirit at 10, method_18922 refuses and the spirit is left where it was.
            assertFalse(teleport.method_18922(world(), spirit, 0));
            assertEquals(10.0, spirit.method_23317());

            spirit.method_5814(5, 64, 0);
            // From 5 it accepts and moves the spirit to a distance from 0,0 between 7.2 and 16.8.
            // That range is 0.8 either side of the 8 and 16 given to the constructor, and the
            // height stays 64.
            assertTrue(teleport.method_18922(world(), spirit, 0));
            double distance = Math.hypot(spirit.method_23317(), spirit.method_23321());
            assertTrue(distance >= 7.2 && distance <= 16.8, "distance " + distance);
            assertEquals(64.0, spirit.method_23318());
            run("quit");
        }

        public static void shotsAndBeamsHitWhatTheyShould(String dir) {
            start(dir);
            class_1309 spirit = entity(spawn("projectjjk:grade_2_cursed_spirit_1_entity", 0, 64, 30));
            spirit.method_6092(new class_1293(ModEffects.STUN, 200, 0));
            // Three balls are fired: one moving at -0.5 along z from z 2, one left at the stunned
            // spirit's own position with field_6012 set to 100, and one moving down from 10 65 30.
            CurseEnergyEntity ball = shot(spirit, new class_243(0, 64.5, 2), new class_243(0, 0, -0.5));
            CurseEnergyEntity stray = shot(spirit, spirit.method_19538().method_1031(0, 0.5, 0), class_243.field_1353);
            CurseEnergyEntity sunk = shot(spirit, new class_243(10, 65, 30), new class_243(0, -1, 0));
            stray.field_6012 = 100;
            run("wait 5");
            // After 5 ticks all three are gone, and the player has lost 4 of 20 and carries the
            // balls' hit effect. The spirit that owns them still has its 50.
            assertTrue(ball.method_31481() && stray.method_31481() && sunk.method_31481());
            assertEquals(16.0f, player.method_6032());
            assertTrue(player.method_6059(class_1294.field_5899));
            assertEquals(50.0f, spirit.method_6032());

            class_1309 near = entity(spawn("projectjjk:dummy_entity", 20, 64, 1.5));
            class_1309 far = entity(spawn("projectjjk:dummy_entity", 20, 64, 3));
            spirit.method_5814(20, 64, 0);
            // The blast, centred on the spirit's own spot, takes 10 from the dummy 1.5 away,
            // nothing from the one 3 away, and nothing from the spirit itself.
            LaserBeamSummonMoveset.blast(spirit, new class_243(20, 64, 0));
            assertEquals(990.0f, near.method_6032());
            assertEquals(1000.0f, far.method_6032());
            assertEquals(50.0f, spirit.method_6032());

            // The beam itself breaks the ground when it fires and is gone when its time is up.
            LaserBeamVFX beam = LaserBeamSummonMoveset.summonBeam(spirit, new class_243(30.5, 64, 30.5));
            // A 1-tick delay and a 3-tick life keep the beam's whole run inside the 4 ticks
            // waited. The block checked lies just under the beam's point at 30.5 64 30.5.
            beam.setAnimDelay(1);
            beam.setTicks(3);
            run("wait 4");
            assertTrue(beam.method_31481());
            assertTrue(world().method_8320(new class_2338(30, 63, 30)).method_26215());
            run("quit");
        }

        public static void spiritMovesActOnTheirTarget(String dir) {
            start(dir);
            class_1309 spirit = entity(spawn("projectjjk:grade_2_cursed_spirit_1_entity", 0, 64, 6));
            drive(new PoisonShootMoveset<>(10, 4.0, 4.0f), spirit);
            spirit.method_6092(new class_1293(ModEffects.STUN, 1000, 0)); // from here its own brain stays out of it
            // Exactly one curse_energy_entity exists, so the poison shot made a single ball.
            assertEquals(1, count("projectjjk:curse_energy_entity"), "a poison ball");
            waitFor("the ball poisons the target", () -> player.method_6059(class_1294.field_5899), 20);

            // The villager at 1 64 0 sits next to 0 64 0, where lost puts the player before each
            // move.
            int bystander = spawn("minecraft:villager", 1, 64, 0);
            spirit.method_5814(0, 64, 2);
            // lost returns 20 minus what is left, so a sting leaving the player at 5 gives the
            // expected 15.
            assertEquals(15.0f, lost(new StingMoveset<>(10), spirit), "1.5 times its attack damage");
            assertTrue(state(PLAYER).contains("effect minecraft:poison"));
            assertEquals(15.0f, lost(new SlamAttackMoveset<>(10, spirit), spirit));
            assertTrue(state(PLAYER).contains("effect projectjjk:stun"));
            run("wait 2");
            assertTrue(pos(bystander)[1] > 64.5, "the slam throws up what stands by the target");

            spirit.method_5814(0, 64, 8);
            drive(new LeapAttackMoveset<>(2.5f, 4.0), spirit);
            class_243 leap = spirit.method_18798();
            // With spirit and player both at x 0, the leap velocity must rise, point toward -z
            // where the player stands, and be exactly 0 along x.
            assertTrue(leap.field_1351 > 0.6 && leap.field_1350 < -0.9 && leap.field_1352 == 0, "a leap at the target");

            // The special grade spirit's jump scare: in front of the target's eyes, which it blinds.
            int scarer = spawn("projectjjk:grade_special_cursed_spirit_1_entity", 0, 64, 10);
            run("tp 0 64 0 90 0", "wait 1"); // looking along -x; both on the ground
            drive(new JumpScareMoveset<>(100), entity(scarer));
            // The scarer lands two blocks along -x from the player at 0 64 0, matching the
            // direction the player was turned to face.
            assertArrayEquals(new double[] {-2, 64, 0}, pos(scarer), 0.01);
            assertTrue(state(PLAYER).contains("effect minecraft:blindness"));
            run("quit");
        }

        /** Starts a move of the mob on the player and runs it to its delayed action. */
        private static void drive(ExtendedBehaviour<class_1309> move, class_1309 mob) {
            BrainUtils.setTargetOfEntity(mob, player);
            assertTrue(move.method_18922(world(), mob, 0), move.toString());
            // Only one method_18923 call follows, at time 10, with no world ticks in between.
            move.method_18923(world(), mob, 10);
        }

        /** The health the player loses to a move, at 0 64 0 with full health, no effects and no hurt time left. */
        private static float lost(ExtendedBehaviour<class_1309> move, class_1309 mob) {
            // method_6012, the wait, the teleport and the reset to 20 all come before drive, so
            // each call measures one move from the same starting point.
            player.method_6012();
            run("wait 11", "tp 0 64 0 90 0");
            player.method_6033(20.0f);
            drive(move, mob);
            return 20.0f - player.method_6032();
        }

        private static CurseEnergyEntity shot(class_1309 owner, class_243 from, class_243 velocity) {
            CurseEnergyEntity ball = new CurseEnergyEntity(ModEntities.CURSE_ENERGY_ENTITY, world());
            // Each ball gets its owner through method_7432 and the field_5899 hit effect for 60
            // ticks, which is what the tests later find on the player.
            ball.method_7432(owner);
            ball.method_23327(from.field_1352, from.field_1351, from.field_1350);
            ball.method_18799(velocity);
            ball.setHitEffect(new class_1293(class_1294.field_5899, 60, 0));
            world().method_8649(ball);
            return ball;
        }
    }
}
