package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.loader.impl.Knot;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.data.StunData;
import net.zaldadex.util.IEntityDataSaver;

/** The key and mouse jobs (K1-K6, K8) through the host's key, mouse and scroll lines. */
class KeyMouseJobsTest {
    private static final String IN_LOADER = KeyMouseJobsTest.class.getName() + "$InLoader";

    private static void in(String test, Path dir) {
        Knot.callStatic(IN_LOADER, test, dir.toString());
    }

    @Test void combatModeKey(@TempDir Path dir) { in("combatModeKey", dir); }
    @Test void numberKeySelectsHudSlot(@TempDir Path dir) { in("numberKeySelectsHudSlot", dir); }
    @Test void wheelMovesHudPointer(@TempDir Path dir) { in("wheelMovesHudPointer", dir); }
    @Test void abilityKeysNeedCombatModeAndNoScreen(@TempDir Path dir) { in("abilityKeysNeedCombatModeAndNoScreen", dir); }
    @Test void rightClickCastsHudAbility(@TempDir Path dir) { in("rightClickCastsHudAbility", dir); }
    @Test void rightClickRefusals(@TempDir Path dir) { in("rightClickRefusals", dir); }
    @Test void keySlotCastsOnRelease(@TempDir Path dir) { in("keySlotCastsOnRelease", dir); }
    @Test void doubleJumpDashes(@TempDir Path dir) { in("doubleJumpDashes", dir); }
    @Test void holdingBloodControlChoosesFromPopUp(@TempDir Path dir) { in("holdingBloodControlChoosesFromPopUp", dir); }

    public static final class InLoader {
        /**
         * Starts the host as after a game start: combat mode off, no cooldowns (the client's state and the server's
         * cooldown map are static, so they outlive a host session).
         */
        static Host start(String dir) {
            ClientData.isUsingAbilityHud = false;
            ClientData.abilityCooldowns.clear();
            Host host = Host.start(Path.of(dir));
            for (String id : new String[] {"power_punch", "blood_control", "dash", "six_eyes"}) {
                ProjectJJK.cooldownManager.removeCooldown(host.player(), id);
            }
            return host;
        }

        /** Teaches an ability and puts it in a slot through the inventory screen (1-8 HUD, 9-12 Z X C V). */
        static void slot(String ability, int slot) {
            Host.run("/projectjjk teachability " + ability);
            Host.run("key G");
            Host.run("wait 1");
            Host.run("click slot " + slot);
            Host.run("click " + ability);
            Host.run("key G");
        }

        /** Gives the player 100 of 100 cursed energy and spawns a dummy 2 blocks ahead. */
        static void energyAndTarget(Host host) {
            Host.run("/projectjjk setmaxce 100");
            CursedEnergyData.setEnergy((IEntityDataSaver) host.player(), 100);
            Host.run("spawn projectjjk:dummy_entity 0 64 2");
        }

        /** R: combat mode toggles at the end of the client tick. */
        static void combatMode() {
            Host.run("key R");
            Host.run("wait 1");
        }

        /** The hotbar slot the client selected (the keys 1-9 and the wheel move it outside combat mode). */
        static int hotbarSlot(Host host) {
            return host.clientPlayer().method_31548().field_7545;
        }

        static String state() {
            return Host.run("state");
        }

        public static void combatModeKey(String dir) {
            Host host = start(dir);
            combatMode();
            String on = state();
            assertTrue(on.contains("effect minecraft:speed level 1") && on.contains("effect projectjjk:zenith_focus")
                    && on.contains("combat_mode:1b"), on);
            Host.run("tp 0 70 0");
            Host.run("wait 15");
            assertTrue(state().contains("Dev at 0.00 64.00 0.00 health 20.0/20.0"));
            combatMode();
            String off = state();
            assertTrue(!off.contains("effect ") && off.contains("combat_mode:0b"), off);
            Host.run("tp 0 70 0");
            Host.run("wait 15");
            assertTrue(state().contains("Dev at 0.00 64.00 0.00 health 17.0/20.0"));
            RankData.setRank(host.player(), Rank.GRADE_1);
            combatMode();
            String grade1 = state();
            assertTrue(grade1.contains("effect minecraft:speed level 2") && grade1.contains("jump_boost level 2"), grade1);
            Host.run("quit");
        }

        public static void numberKeySelectsHudSlot(String dir) {
            Host host = start(dir);
            combatMode();
            Host.run("key 3");
            Host.run("wait 1");
            assertTrue(state().contains("ability_hud_pointer:2"));
            assertTrue(Host.run("hud").contains("slot_selected.png at 122,190"));
            assertEquals(0, hotbarSlot(host));
            Host.run("quit");
        }

        public static void wheelMovesHudPointer(String dir) {
            Host host = start(dir);
            combatMode();
            Host.run("scroll 1");
            assertTrue(state().contains("ability_hud_pointer:7"));
            assertEquals(0, hotbarSlot(host));
            Host.run("scroll -0.5");
            assertTrue(state().contains("ability_hud_pointer:7"));
            Host.run("scroll -0.5");
            assertTrue(state().contains("ability_hud_pointer:0"));
            Host.run("quit");
        }

        public static void abilityKeysNeedCombatModeAndNoScreen(String dir) {
            Host host = start(dir);
            slot("power_punch", 9);
            energyAndTarget(host);
            Host.run("key 3");
            Host.run("wait 1");
            Host.run("scroll 1");
            Host.run("key Z");
            Host.run("wait 1");
            String off = state();
            assertTrue(off.contains("cursed_energy:100") && !off.contains("ability_hud_pointer:"), off);
            assertEquals(1, hotbarSlot(host));
            combatMode();
            Host.run("key G");
            Host.run("wait 1");
            Host.run("key 3");
            Host.run("key Z");
            Host.run("wait 1");
            String inScreen = state();
            assertTrue(inScreen.contains("cursed_energy:100") && !inScreen.contains("ability_hud_pointer:"), inScreen);
            Host.run("quit");
        }

        public static void rightClickCastsHudAbility(String dir) {
            Host host = start(dir);
            slot("power_punch", 1);
            energyAndTarget(host);
            combatMode();
            Host.run("mouse right");
            Host.run("wait 1");
            String cast = state();
            assertTrue(cast.contains("cursed_energy:95") && cast.contains("dummy_entity at 0.00 64.00")
                    && cast.contains("health 998.5/1000.0"), cast);
            Host.run("quit");
        }

        public static void rightClickRefusals(String dir) {
            Host host = start(dir);
            slot("power_punch", 1);
            energyAndTarget(host);
            combatMode();
            CursedEnergyData.setEnergy((IEntityDataSaver) host.player(), 2);
            Host.run("mouse right");
            assertTrue(Host.run("wait 1").contains("[actionbar] Not enough Cursed Energy!"));
            CursedEnergyData.setEnergy((IEntityDataSaver) host.player(), 100);
            Host.run("mouse right");
            Host.run("wait 1");
            assertTrue(Host.run("mouse right").contains("[actionbar] That ability is on cooldown!"));
            StunData.setStun((IEntityDataSaver) host.player(), true);
            Host.run("wait 1");
            assertTrue(Host.run("mouse right").contains("[actionbar] You cannot use abilities while stunned!"));
            assertTrue(state().contains("cursed_energy:95"));
            Host.run("quit");
        }

        public static void keySlotCastsOnRelease(String dir) {
            Host host = start(dir);
            slot("power_punch", 9);
            energyAndTarget(host);
            combatMode();
            Host.run("key Z press");
            Host.run("wait 1");
            assertTrue(state().contains("cursed_energy:100"));
            Host.run("key Z release");
            Host.run("wait 1");
            String cast = state();
            assertTrue(cast.contains("cursed_energy:95") && cast.contains("health 998.5/1000.0"), cast);
            Host.run("quit");
        }

        public static void doubleJumpDashes(String dir) {
            start(dir);
            Host.run("key SPACE");
            Host.run("key SPACE");
            combatMode();
            Host.run("key SPACE");
            Host.run("wait 6");
            Host.run("key SPACE");
            Host.run("wait 2");
            assertTrue(state().contains("Dev at 0.00 64.00 0.00"));
            Host.run("key SPACE");
            Host.run("wait 4");
            String dashed = state();
            assertTrue(dashed.contains("effect minecraft:speed level 5") && !dashed.contains("Dev at 0.00 64.00 0.00"),
                    dashed);
            Host.run("quit");
        }

        public static void holdingBloodControlChoosesFromPopUp(String dir) {
            Host host = start(dir);
            Host.run("/projectjjk selectclass");
            Host.run("wait 2");
            Host.run("click previous_button");
            Host.run("click select_button");
            Host.run("wait 1");
            slot("blood_control", 9);
            CursedEnergyData.setEnergy((IEntityDataSaver) host.player(), 100);
            combatMode();
            Host.run("key Z press");
            Host.run("wait 1");
            assertTrue(Host.run("hud").contains("text \"<Flowing Red Scale>\""));
            Host.run("scroll 1");
            Host.run("wait 1");
            assertTrue(Host.run("hud").contains("text \"<Convergence>\""));
            Host.run("key Z release");
            Host.run("wait 1");
            assertTrue(state().contains("blood_control_type:\"convergence\""));
            assertFalse(Host.run("hud").contains("popup_menu.png"));
            Host.run("quit");
        }
    }
}
