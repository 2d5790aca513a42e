package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.minecraft.class_1297;
import net.minecraft.class_3222;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.util.IEntityDataSaver;

/** Boogie Woogie (jobs §6.3), cast with right-click from HUD slots set up through the inventory screen. */
class BoogieWoogieJobsTest {
    private static final String IN_LOADER = BoogieWoogieJobsTest.class.getName() + "$InLoader";

    @Test
    void boogieWoogieAbilitiesRunFromTheHost(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "boogieWoogieAbilitiesRunFromTheHost", dir.toString());
    }

    @Test
    void castsWithoutAValidTargetSpendNothing(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "castsWithoutAValidTargetSpendNothing", dir.toString());
    }

    public static final class InLoader {
        public static void boogieWoogieAbilitiesRunFromTheHost(String dir) {
            class_3222 player = AbilityHost.start(dir,
                    "spatial_swap", "displacement_burst", "showmaker", "phantom_applause", "sixth_sense");
            int target = AbilityHost.spawn("minecraft:villager 0 64 5");
            int partner = AbilityHost.spawn("minecraft:villager 3 64 0");

            AbilityHost.cast(0, 3); // spatial swap: caster and target change places, the target is blinded
            assertArrayEquals(new double[] {0, 64, 5}, AbilityHost.pos(AbilityHost.PLAYER), 0.01);
            assertArrayEquals(new double[] {0, 64, 0}, AbilityHost.pos(target), 0.01);
            assertTrue(Host.run("state " + target).contains("effect minecraft:blindness"));

            Host.run("tp 0 64 -2 0 0");
            AbilityHost.cast(1, 3); // displacement burst: the target swaps with the entity nearest the caster
            assertArrayEquals(new double[] {3, 64, 0}, AbilityHost.pos(target), 0.01);
            assertArrayEquals(new double[] {0, 64, 0}, AbilityHost.pos(partner), 0.01);

            Host.run("tp 3 64 -3 0 0");
            AbilityHost.cast(2, 3); // showmaker: the target is lifted 8 blocks, the caster follows above it
            assertEquals(72, AbilityHost.pos(target)[1], 0.2);
            Host.run("wait 12"); // heavy blow slams it down; the landing hurts it and the bystander
            assertTrue(AbilityHost.health(target) <= 20 - 12);
            assertTrue(AbilityHost.health(partner) <= 20 - 12);
            assertTrue(Host.run("state " + target).contains("effect projectjjk:stun"));

            int cursed = AbilityHost.spawn("minecraft:villager 10 64 15");
            Host.run("tp 10 64 10 0 0");
            assertTrue(AbilityHost.cast(3, 1).contains("You have cast Phantom Applause on"));
            assertTrue(Host.run("state " + cursed).contains("effect projectjjk:phantom_applause level 1 for 29"));

            AbilityHost.cast(4, 1); // sixth sense: melee hits may be dodged behind the attacker with a punch
            assertTrue(Host.run("state").contains("effect projectjjk:sixth_sense"));
            class_1297 attacker = Host.current().server().method_30002().method_8469(cursed);
            for (int i = 0; i < 60 && AbilityHost.pos(AbilityHost.PLAYER)[2] == 10; i++) {
                player.method_5643(player.method_48923().method_48812((net.minecraft.class_1309) attacker), 1);
            }
            assertArrayEquals(new double[] {10, 64, 12}, AbilityHost.pos(AbilityHost.PLAYER), 0.01);
            assertTrue(AbilityHost.health(cursed) < 20);
            Host.run("quit");
        }

        public static void castsWithoutAValidTargetSpendNothing(String dir) {
            class_3222 player = AbilityHost.start(dir,
                    "spatial_swap", "displacement_burst", "showmaker", "phantom_applause");
            IEntityDataSaver data = (IEntityDataSaver) player;
            Host.run("block minecraft:obsidian 0 65 2"); // too hard to swap places with
            Host.run("tp 0 64 0 0 0");
            AbilityHost.cast(0, 3);
            assertArrayEquals(new double[] {0, 64, 0}, AbilityHost.pos(AbilityHost.PLAYER), 0.01);
            assertTrue(AbilityHost.cast(1, 1).contains("No nearby entity to swap with!"));
            assertTrue(AbilityHost.cast(3, 1).contains("No entity found!"));
            int target = AbilityHost.spawn("minecraft:villager 5 64 4");
            Host.run("block minecraft:stone 5 75 4"); // in the column the target would be lifted into
            Host.run("tp 5 64 0 0 0");
            assertTrue(AbilityHost.cast(2, 1).contains("The area is not clear!"));
            assertEquals(64, AbilityHost.pos(target)[1], 0.01);
            assertEquals(1000, CursedEnergyData.getEnergy(data));
            Host.run("quit");
        }
    }
}
