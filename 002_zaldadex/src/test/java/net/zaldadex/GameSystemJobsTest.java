package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Optional;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_3222;
import net.minecraft.class_5134;
import net.zaldadex.advancement.criterions.RankUpCriterion;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CounterData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.StunData;
import net.zaldadex.data.interfaces.IPlayerEntityData;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.item.ModItems;
import net.zaldadex.util.IEntityDataSaver;
import net.zaldadex.util.PlayerManager;

/** The game systems (jobs 7: G1-G5, G7, G9, G10, G18) through the host. */
class GameSystemJobsTest {
    @Test void joinSetsUpANewcomer(@TempDir Path dir) { inLoader(dir); }
    @Test void cursedEnergyRegeneratesFasterAtRest(@TempDir Path dir) { inLoader(dir); }
    @Test void combatModeGuardsAndCounters(@TempDir Path dir) { inLoader(dir); }
    @Test void stunBlocksCastingUntilItWearsOff(@TempDir Path dir) { inLoader(dir); }
    @Test void flashStepFollowsTheCombatTag(@TempDir Path dir) { inLoader(dir); }
    @Test void promotionLetterRanksUpAndFiresTheCriterion(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void joinSetsUpANewcomer(String dir) {
            ClientData.restRegenCE = 0;
            class_3222 player = start(dir);
            String data = run("wait 1", "state");
            assertTrue(data.contains("ce_regen_timeout:4,ce_regen_rate:1,ce_rest_regen_rate:50"), data);
            assertTrue(data.contains("damage_multiplier:1.0f"), data);
            assertEquals(50, ClientData.restRegenCE, "synced to the client");
            assertEquals(1, relics(player));
            run("quit");
            assertEquals(1, relics(start(dir)), "not given twice");
            run("quit");
        }

        public static void cursedEnergyRegeneratesFasterAtRest(String dir) {
            class_3222 player = start(dir);
            // A spend by an earlier session of this player may still hold the regeneration timeout.
            CursedEnergyData.setRegenTimeout((IEntityDataSaver) player, 0);
            run("/projectjjk setmaxce 250", "wait 20");
            assertEquals(20 + 50, energy(), "base rate every tick, rest rate once a second");
            combatMode();
            int energy = energy();
            run("wait 20");
            assertEquals(energy + 20, energy(), "no rest rate in combat mode");
            run("quit");
        }

        public static void combatModeGuardsAndCounters(String dir) {
            class_3222 player = start(dir, "counter");
            energy(100);
            combatMode();
            assertEquals(0, player.method_6112(class_1294.field_5904).method_5578());
            assertTrue(player.method_6059(ModEffects.ZENITH_FOCUS));
            run("tp 0 68 0", "wait 15");
            assertEquals(20f, player.method_6032(), "no fall damage in combat mode");

            run("sneak on", "wait 1");
            assertEquals(3, player.method_6112(class_1294.field_5909).method_5578());
            class_1309 pig = entity(spawn("projectjjk:cursed_pig_entity", 0, 64, 1.5));
            for (int i = 0; i < 8 && player.method_6032() == 20f; i++) {
                run("wait 5");
            }
            assertTrue(player.method_6032() < 20f && player.method_6032() >= 20f - 3 * 0.4f - 1e-4f, "guarded hit");

            cast(1, 1);
            assertFalse(((IPlayerEntityData) player).isGuarding(), "casting ends the guard");
            assertEquals(3000, clientCooldownLeft("guard"), 500);
            float health = player.method_6032();
            waitFor("the countered attacker is stunned", () -> pig.method_6059(ModEffects.STUN), 20);
            assertEquals(health, player.method_6032(), "the countered hit is cancelled");
            assertEquals(19.5f, pig.method_6032());
            assertEquals(0.0, pig.method_26825(class_5134.field_23719), "a stunned mob cannot move");
            assertFalse(CounterData.isCounterState((IEntityDataSaver) player));
            assertTrue(state(pig.method_5628()).contains("effect projectjjk:stun"));

            combatMode();
            assertFalse(player.method_6059(ModEffects.ZENITH_FOCUS), "combat mode off");
            run("quit");
        }

        public static void stunBlocksCastingUntilItWearsOff(String dir) {
            class_3222 player = start(dir, "power_punch");
            energy(100);
            combatMode();
            PlayerManager.stunPlayer(player, 1);
            assertTrue(cast(1, 1).contains("You cannot use abilities while stunned!"));
            assertTrue(player.method_6059(ModEffects.STUN));
            assertFalse(ProjectJJK.cooldownManager.isOnCooldown(player, "power_punch"));
            run("wait 20");
            assertFalse(StunData.isStunned((IEntityDataSaver) player));
            assertFalse(StunData.isStunned((IEntityDataSaver) host.clientPlayer()), "synced to the client");
            run("quit");
        }

        public static void flashStepFollowsTheCombatTag(String dir) {
            class_3222 player = start(dir, "flash_step");
            energy(100);
            combatMode();
            class_1309 dummy = target(0, 3);
            assertTrue(cast(1, 1).contains("No tagged target found!"));
            run("attack " + dummy.method_5628(), "block minecraft:stone 0 64 0");
            assertTrue(cast(1, 1).contains("Not enough space to flash step!"));
            run("block minecraft:air 0 64 0", "tp 5 64 5");
            cast(1, 1);
            assertEquals(0.0, player.method_23317(), 0.01);
            assertEquals(dummy.method_23321() - 3, player.method_23321(), 0.01);
            run("quit");
        }

        public static void promotionLetterRanksUpAndFiresTheCriterion(String dir) {
            class_3222 player = start(dir);
            RankUpCriterion.Conditions grade3 = new RankUpCriterion.Conditions(Optional.of(Rank.GRADE_3));
            RankUpCriterion.Conditions grade2 = new RankUpCriterion.Conditions(Optional.of(Rank.GRADE_2));
            ProjectJJK.RANK_UP_CRITERION.beginTracking(player.method_5667(), grade3);
            ProjectJJK.RANK_UP_CRITERION.beginTracking(player.method_5667(), grade2);
            int done = ProjectJJK.RANK_UP_CRITERION.getCompleted(player.method_5667()).size();

            run("give projectjjk:jujutsu_promotion_letter");
            assertTrue(run("use").contains("You have been promoted to [Grade 3]!"));
            assertEquals(Rank.GRADE_3, RankData.getRank((IEntityDataSaver) player));
            assertEquals(400, CursedEnergyData.getMaxEnergy((IEntityDataSaver) player));
            assertEquals(30f, player.method_6063());
            String data = run("state");
            assertTrue(data.contains("pummel_barrage") && data.contains("counter"), data);
            assertEquals(done + 1, ProjectJJK.RANK_UP_CRITERION.getCompleted(player.method_5667()).size());
            assertTrue(ProjectJJK.RANK_UP_CRITERION.getCompleted(player.method_5667()).contains(grade3));
            run("quit");
        }

        private static int relics(class_3222 player) {
            class_1661 inventory = player.method_31548();
            int count = 0;
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (inventory.method_5438(i).method_7909() == ModItems.CURSED_RELIC_OF_AFFINITY) {
                    count += inventory.method_5438(i).method_7947();
                }
            }
            return count;
        }
    }
}
