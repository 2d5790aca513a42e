/*
 * Drives a game through JobHost with the ability ids passed to start, which the casts below use as
 * HUD slots 1 to 5 in that order. Villagers are placed by coordinates, so where the player stands
 * and looks decides who is targeted, and positions, health and effects are then checked. The
 * second test checks that casts without a valid target change nothing and spend no energy.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1309;
import net.minecraft.class_3222;

/** Boogie Woogie, cast with right-click from HUD slots set up through the inventory screen. */
class BoogieWoogieJobsTest {
    @Test void boogieWoogieAbilitiesRunFromTheHost(@TempDir Path dir) { inLoader(dir); }
    @Test void castsWithoutAValidTargetSpendNothing(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void boogieWoogieAbilitiesRunFromTheHost(String dir) {
            class_3222 player = start(dir,
                    "spatial_swap", "displacement_burst", "showmaker", "phantom_applause", "sixth_sense");
            energy(1000);
            combatMode();
            int target = spawn("minecraft:villager", 0, 64, 5);
            int partner = spawn("minecraft:villager", 3, 64, 0);

            cast(1, 3); // spatial swap: caster and target change places, the target is blinded
            // The player began at the origin: caster and target trade exactly these two positions.
            assertArrayEquals(new double[] {0, 64, 5}, pos(PLAYER), 0.01);
            assertArrayEquals(new double[] {0, 64, 0}, pos(target), 0.01);
            assertTrue(state(target).contains("effect minecraft:blindness"));

            run("tp 0 64 -2 0 0");
            // From z -2, the target at the origin is 2 blocks ahead and the partner at (3, 64, 0)
            // is the nearest other entity, about 3.6 blocks off, so the two trade places.
            cast(2, 3); // displacement burst: the target swaps with the entity nearest the caster
            assertArrayEquals(new double[] {3, 64, 0}, pos(target), 0.01);
            assertArrayEquals(new double[] {0, 64, 0}, pos(partner), 0.01);

            run("tp 3 64 -3 0 0");
            cast(3, 3); // showmaker: the target is lifted 8 blocks, the caster follows above it
            // The target stood at y 64, so 8 blocks up puts it at 72, within 0.2.
            assertEquals(72, pos(target)[1], 0.2);
            run("wait 12"); // heavy blow slams it down; the landing hurts it and the bystander
            // At least 12 of 20 health lost, both by the target and by the partner 3 blocks from
            // it.
            assertTrue(health(target) <= 20 - 12);
            assertTrue(health(partner) <= 20 - 12);
            assertTrue(state(target).contains("effect projectjjk:stun"));

            int cursed = spawn("minecraft:villager", 10, 64, 15);
            class_1309 attacker = entity(cursed);
            // Facing positive z, the player looks at the villager 5 blocks ahead.
            run("tp 10 64 10 0 0");
            assertTrue(cast(4, 1).contains("You have cast Phantom Applause on Villager!"));
            assertTrue(state(cursed).contains("effect projectjjk:phantom_applause level 1 for 29"));

            cast(5, 1); // sixth sense: melee hits may be dodged behind the attacker with a punch
            assertTrue(run("state").contains("effect projectjjk:sixth_sense"));
            // Hits of 1 from the villager repeat until the player's z changes, at most 60 times,
            // so a dodge that never comes fails the next assertion instead of looping forever.
            for (int i = 0; i < 60 && pos(PLAYER)[2] == 10; i++) {
                player.method_5643(player.method_48923().method_48812(attacker), 1);
            }
            assertArrayEquals(new double[] {10, 64, 12}, pos(PLAYER), 0.01);
            assertTrue(health(cursed) < 20);
            run("quit");
        }

        public static void castsWithoutAValidTargetSpendNothing(String dir) {
            start(dir, "spatial_swap", "displacement_burst", "showmaker", "phantom_applause");
            energy(1000);
            combatMode();
            // At eye height, 2 blocks ahead of the player standing at the origin.
            run("block minecraft:obsidian 0 65 2"); // too hard to swap places with
            run("tp 0 64 0 0 0");
            cast(1, 3);
            assertArrayEquals(new double[] {0, 64, 0}, pos(PLAYER), 0.01);
            run("block minecraft:bedrock 0 65 2"); // unbreakable: neither swapped nor removed
            cast(1, 3);
            assertArrayEquals(new double[] {0, 64, 0}, pos(PLAYER), 0.01);
            assertTrue(cast(2, 1).contains("No nearby entity to swap with!"));
            assertTrue(cast(4, 1).contains("No entity found!"));
            int target = spawn("minecraft:villager", 5, 64, 4);
            // 11 blocks above the target; the later block at (8, 72, 4) is exactly 8 above the
            // second target, so both the column and the landing spot must be clear.
            run("block minecraft:stone 5 75 4"); // in the column the target would be lifted into
            run("tp 5 64 0 0 0");
            assertTrue(cast(3, 1).contains("The area is not clear!"));
            assertEquals(64, pos(target)[1], 0.01);
            int covered = spawn("minecraft:villager", 8, 64, 4);
            run("block minecraft:stone 8 72 4", "tp 8 64 0 0 0"); // where the lift would put the target
            assertTrue(cast(3, 1).contains("The area is not clear!"));
            assertEquals(64, pos(covered)[1], 0.01);
            // Still the 1000 set at the start, so no refused cast spent energy.
            assertEquals(1000, energy());
            run("quit");
        }
    }
}
