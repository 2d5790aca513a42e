/*
 * Checks how key presses, key releases, mouse-wheel scrolls and jump presses reach the combat HUD,
 * abilities and dash. Each check feeds text commands to the host through run and reads its "state"
 * and "hud" output as plain strings. Each outer test passes only its temporary directory to
 * inLoader, and InLoader has a static method of the same name that takes that directory as a
 * String. Every InLoader method opens with start(dir) and ends with run("quit").
 */
package net.zaldadex;

import static net.zaldadex.JobHost.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.minecraft.class_5134;
import net.zaldadex.data.Rank;
import net.zaldadex.data.RankData;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.EntityUtils;

/**
 * The key and mouse jobs through the host's key, mouse and scroll lines; right-click casts are
 * in the ability tests.
 */
class KeyMouseJobsTest {
    @Test void combatModeKey(@TempDir Path dir) { inLoader(dir); }
    @Test void numberKeySelectsHudSlot(@TempDir Path dir) { inLoader(dir); }
    @Test void wheelMovesHudPointer(@TempDir Path dir) { inLoader(dir); }
    @Test void abilityKeysNeedCombatModeAndNoScreen(@TempDir Path dir) { inLoader(dir); }
    @Test void keySlotCastsOnRelease(@TempDir Path dir) { inLoader(dir); }
    @Test void doubleJumpDashes(@TempDir Path dir) { inLoader(dir); }
    @Test void holdingBloodControlChoosesFromPopUp(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        /** The hotbar slot the client selected (the keys 1-9 and the wheel move it outside combat mode). */
        static int hotbarSlot() {
            return host.clientPlayer().method_31548().field_7545;
        }

        public static void combatModeKey(String dir) {
            start(dir);
            combatMode();
            String on = run("state");
            assertTrue(on.contains("effect minecraft:speed level 1") && on.contains("effect projectjjk:zenith_focus")
                    && on.contains("combat_mode:1b"), on);
            // Falling from y 70 to the ground at 64 over 15 ticks costs nothing while combat mode
            // is on.
            run("tp 0 70 0", "wait 15");
            assertTrue(run("state").contains("Dev at 0.00 64.00 0.00 health 20.0/20.0"));
            combatMode();
            String off = run("state");
            assertTrue(!off.contains("effect ") && off.contains("combat_mode:0b"), off);
            run("tp 0 70 0", "wait 15");
            // The same fall with combat mode off costs 3 health, from 20.0 down to 17.0.
            assertTrue(run("state").contains("Dev at 0.00 64.00 0.00 health 17.0/20.0"));
            // The rank is set while combat mode is off, so this third combatMode() call turns it
            // back on and the effects come out at the higher level.
            RankData.setRank(player, Rank.GRADE_1);
            combatMode();
            String grade1 = run("state");
            assertTrue(grade1.contains("effect minecraft:speed level 2") && grade1.contains("jump_boost level 2"), grade1);

            // The value 8 means a full hit was taken, and the loop runs while that holds. Each
            // round waits 11 ticks, deals an 8-point hit and works out lost as 20 minus the health
            // left. A hit that is cancelled and taken again at half strength gives at most 4. With
            // a 30 % chance per round, all 60 rounds miss with a chance of about 0.7^60, which is
            // about 5e-10.
            float lost = 8; // Zenith Focus: now and then (30 %) a hit is cancelled and taken again at half strength
            for (int i = 0; i < 60 && lost == 8; i++) {
                run("wait 11");
                player.method_6033(20);
                player.method_5643(player.method_48923().method_48830(), 8);
                lost = 20 - player.method_6032();
            }
            assertTrue(lost > 0 && lost <= 4, "lost " + lost);
            run("quit");
        }

        public static void numberKeySelectsHudSlot(String dir) {
            start(dir);
            combatMode();
            // Key 3 points to HUD index 2, so the keys count from zero, and the hotbar stays at 0
            // because combat mode takes the number keys.
            run("key 3", "wait 1");
            assertTrue(run("state").contains("ability_hud_pointer:2"));
            assertTrue(run("hud").contains("slot_selected.png at 122,190"));
            assertEquals(0, hotbarSlot());
            run("quit");
        }

        public static void wheelMovesHudPointer(String dir) {
            start(dir);
            combatMode();
            // From pointer 0, scroll 1 wraps the pointer to 7.
            run("scroll 1", "wait 1");
            assertTrue(run("state").contains("ability_hud_pointer:7"));
            assertEquals(0, hotbarSlot());
            // Half a wheel step does not move the pointer. The second half-step completes a whole
            // step and moves it from 7 to 0.
            run("scroll -0.5", "wait 1");
            assertTrue(run("state").contains("ability_hud_pointer:7"));
            run("scroll -0.5", "wait 1");
            assertTrue(run("state").contains("ability_hud_pointer:0"));
            run("quit");
        }

        public static void abilityKeysNeedCombatModeAndNoScreen(String dir) {
            start(dir);
            teach("power_punch");
            slot(9, "power_punch");
            energy(100);
            target(0, 2);
            // Without combat mode, key 3 puts the hotbar on 2 and scroll 1 moves it back to 1. Z,
            // which casts slot 9 in the tests below, spends no energy and no HUD pointer is
            // recorded.
            run("key 3", "wait 1", "scroll 1", "key Z", "wait 1");
            String off = run("state");
            assertTrue(off.contains("cursed_energy:100") && !off.contains("ability_hud_pointer:"), off);
            assertEquals(1, hotbarSlot());
            combatMode();
            // G comes before the other keys here, and with it the same keys leave the energy and
            // the pointer untouched.
            run("key G", "wait 1", "key 3", "key Z", "wait 1");
            String inScreen = run("state");
            assertTrue(inScreen.contains("cursed_energy:100") && !inScreen.contains("ability_hud_pointer:"), inScreen);
            run("quit");
        }

        public static void keySlotCastsOnRelease(String dir) {
            start(dir);
            teach("power_punch");
            slot(9, "power_punch");
            energy(100);
            target(0, 2);
            combatMode();
            // Pressing Z alone spends nothing. Releasing it casts, spending 5 energy (100 down to
            // 95) and taking 1.5 from the target's 1000 health.
            run("key Z press", "wait 1");
            assertTrue(run("state").contains("cursed_energy:100"));
            run("key Z release", "wait 1");
            String cast = run("state");
            assertTrue(cast.contains("cursed_energy:95") && cast.contains("health 998.5/1000.0"), cast);
            run("quit");
        }

        public static void doubleJumpDashes(String dir) {
            start(dir);
            // Two jumps before combat mode is on do not dash.
            run("key SPACE", "key SPACE");
            combatMode();
            // Presses 6 ticks apart do not count as a double jump, and the player stays at the
            // start position. The next press comes 2 ticks after the last one and does dash.
            run("key SPACE", "wait 6", "key SPACE", "wait 2");
            assertTrue(run("state").contains("Dev at 0.00 64.00 0.00"));
            run("key SPACE", "wait 4");
            assertTrue(run("state").contains("effect minecraft:speed level 5"));
            assertTrue(pos(PLAYER)[2] > 2, "dashed forward");
            // The cooldown left must be within 700 of 10000.
            assertEquals(10000, clientCooldownLeft("dash"), 700);
            run("wait 60"); // the dash's Speed V ends; combat mode's Speed I, hidden under it, comes back
            assertTrue(run("state").contains("effect minecraft:speed level 1"));
            assertEquals((float) player.method_26825(class_5134.field_23719), EntityUtils.getEffectiveMovementSpeed(player),
                    "the attribute already counts the speed effect");
            run("quit");
        }

        public static void holdingBloodControlChoosesFromPopUp(String dir) {
            start(dir);
            pickClass("previous_button");
            // The hold packet names blood_control before it is learned, so no pop-up may appear.
            ClientPlayNetworking.send(ModPackets.TRIGGER_ON_HOLD_FUNCTION_ID, PacketByteBufs.create().method_10814("blood_control"));
            assertFalse(run("wait 2", "hud").contains("popup_menu.png"), "no hold of an ability not learned");
            teach("blood_control");
            slot(9, "blood_control");
            energy(100);
            combatMode();
            // Holding the key shows the first choice, and scroll 1 moves the choice on. Releasing
            // the key stores the shown choice and closes the pop-up.
            run("key Z press", "wait 1");
            assertTrue(run("hud").contains("text \"<Flowing Red Scale>\""));
            run("scroll 1", "wait 1");
            assertTrue(run("hud").contains("text \"<Convergence>\""));
            run("key Z release", "wait 1");
            assertTrue(run("state").contains("blood_control_type:\"convergence\""));
            assertFalse(run("hud").contains("popup_menu.png"));
            run("quit");
        }
    }
}
