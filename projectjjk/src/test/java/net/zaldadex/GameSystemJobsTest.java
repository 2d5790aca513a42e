/*
 * Five tests drive player-side systems through the host: the first-join setup, cursed energy
 * regeneration, the guard and counter of combat mode, stun, and flash step. Each session begins
 * with start(dir), sometimes with ability ids. Helpers such as energy, combatMode, cast and
 * clientCooldownLeft set or read the player's state, while ClientData and host.clientPlayer() show
 * what reached the client. relics counts the join gift across the whole inventory.
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CounterData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.StunData;
import net.zaldadex.data.interfaces.IPlayerEntityData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.item.ModItems;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;

/** The game systems through the host; combat mode is in KeyMouseJobsTest. */
class GameSystemJobsTest {
    @Test void joinSetsUpANewcomer(@TempDir Path dir) { inLoader(dir); }
    @Test void cursedEnergyRegeneratesFasterAtRest(@TempDir Path dir) { inLoader(dir); }
    @Test void combatModeGuardsAndCounters(@TempDir Path dir) { inLoader(dir); }
    @Test void stunBlocksCastingUntilItWearsOff(@TempDir Path dir) { inLoader(dir); }
    @Test void flashStepFollowsTheCombatTag(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void joinSetsUpANewcomer(String dir) {
            // Clearing the static field first means the 50 read below must have been synced during
            // this session, not left over from an earlier test.
            ClientData.restRegenCE = 0;
            class_3222 player = start(dir);
            String data = run("wait 1", "state");
            assertTrue(data.contains("ce_regen_timeout:4,ce_regen_rate:1,ce_rest_regen_rate:50"), data);
            assertTrue(data.contains("damage_multiplier:1.0f"), data);
            assertEquals(50, ClientData.restRegenCE, "synced to the client");
            assertEquals(1, relics(player));
            run("quit");
            // A second start on the same directory must not add another relic.
            assertEquals(1, relics(start(dir)), "not given twice");
            run("quit");
        }

        public static void cursedEnergyRegeneratesFasterAtRest(String dir) {
            class_3222 player = start(dir);
            // A spend by an earlier session of this player may still hold the regeneration timeout.
            CursedEnergyData.setRegenTimeout((IEntityDataSaver) player, 0);
            run("/projectjjk setmaxce 250", "wait 20");
            // The join rates are 1 per tick and 50 at rest, so 20 ticks give 20 + 50 = 70, and the
            // 250 maximum leaves room for that.
            assertEquals(20 + 50, energy(), "base rate every tick, rest rate once a second");
            combatMode();
            int energy = energy();
            run("wait 20");
            // Combat mode drops the rest payout, leaving 20 ticks at 1 each.
            assertEquals(energy + 20, energy(), "no rest rate in combat mode");
            run("quit");
        }

        public static void combatModeGuardsAndCounters(String dir) {
            class_3222 player = start(dir, "counter");
            energy(100);
            combatMode();
            run("sneak on", "wait 1");
            // Sneaking in combat mode applies class_1294.field_5909 with a method_5578 of 3.
            assertEquals(3, player.method_6112(class_1294.field_5909).method_5578());
            class_1309 pig = entity(spawn("projectjjk:cursed_pig_entity", 0, 64, 1.5));
            // The pig stands 1.5 away, and the loop waits up to 8 times 5 ticks for its first hit.
            for (int i = 0; i < 8 && player.method_6032() == 20f; i++) {
                run("wait 5");
            }
            // The loss must stay within 3 times 0.4, which is 1.2, with 1e-4 slack for float
            // rounding, so 18.8 still passes.
            assertTrue(player.method_6032() < 20f && player.method_6032() >= 20f - 3 * 0.4f - 1e-4f, "guarded hit");

            cast(1, 1);
            assertFalse(((IPlayerEntityData) player).isGuarding(), "casting ends the guard");
            // The guard cooldown must read 3000, give or take 500.
            assertEquals(3000, clientCooldownLeft("guard"), 500);
            float health = player.method_6032();
            waitFor("the countered attacker is stunned", () -> pig.method_6059(ModEffects.STUN), 20);
            // The countered hit leaves the player where it stood before the cast. The pig ends at
            // 19.5 with method_26825 of field_23719 at 0, and the player's counter state is
            // cleared.
            assertEquals(health, player.method_6032(), "the countered hit is cancelled");
            assertEquals(19.5f, pig.method_6032());
            assertEquals(0.0, pig.method_26825(class_5134.field_23719), "a stunned mob cannot move");
            assertFalse(CounterData.isCounterState((IEntityDataSaver) player));
            assertTrue(state(pig.method_5628()).contains("effect projectjjk:stun"));
            run("quit");
        }

        public static void stunBlocksCastingUntilItWearsOff(String dir) {
            class_3222 player = start(dir, "power_punch");
            energy(100);
            combatMode();
            PlayerManager.stunPlayer(player, 1);
            assertTrue(cast(1, 1).contains("You cannot use abilities while stunned!"));
            assertTrue(player.method_6059(ModEffects.STUN));
            // A refused cast must not start the power_punch cooldown.
            assertFalse(ProjectJJK.cooldownManager.isOnCooldown(player, "power_punch"));
            // Zeroing method_18800 before method_6043 makes field_1351 afterward depend only on
            // the method_6043 call.
            player.method_18800(0, 0, 0);
            player.method_6043();
            assertEquals(0.0, player.method_18798().field_1351, "no jump while stunned (PlayerEntityMixin.onJump)");
            run("wait 20");
            // After 20 ticks the stun is gone on both server and client, and method_6043 then
            // gives a positive field_1351.
            assertFalse(StunData.isStunned((IEntityDataSaver) player));
            assertFalse(StunData.isStunned((IEntityDataSaver) host.clientPlayer()), "synced to the client");
            player.method_6043();
            assertTrue(player.method_18798().field_1351 > 0);
            run("quit");
        }

        public static void flashStepFollowsTheCombatTag(String dir) {
            class_3222 player = start(dir, "flash_step");
            energy(100);
            combatMode();
            class_1309 dummy = target(0, 3);
            assertTrue(cast(1, 1).contains("No tagged target found!"));
            // The attack supplies the tag, and the stone placed at 0 64 0 then makes the cast fail
            // for space.
            run("attack " + dummy.method_5628(), "block minecraft:stone 0 64 0");
            assertTrue(cast(1, 1).contains("Not enough space to flash step!"));
            run("block minecraft:air 0 64 0", "tp 5 64 5");
            cast(1, 1);
            // With the block cleared and the player moved to 5 64 5, the cast leaves method_23317
            // at 0 and method_23321 three less than the dummy's.
            assertEquals(0.0, player.method_23317(), 0.01);
            assertEquals(dummy.method_23321() - 3, player.method_23321(), 0.01);
            run("quit");
        }

        private static int relics(class_3222 player) {
            class_1661 inventory = player.method_31548();
            int count = 0;
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (inventory.method_5438(i).method_7909() == ModItems.CURSED_RELIC_OF_AFFINITY) {
                    // The method_7947 of each matching slot is added, so a stack of two counts as
                    // two.
                    count += inventory.method_5438(i).method_7947();
                }
            }
            return count;
        }
    }
}
