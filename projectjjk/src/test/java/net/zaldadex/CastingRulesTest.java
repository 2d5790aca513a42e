/*
 * Drives the casting rules through the host's player: refusals for missing energy, an unslotted
 * ability, suppression and cooldown, then OP-mode refunds, server-side cost and cooldown, and the
 * Six Eyes refund. Energy is read before and after each attempt, so any spend or regeneration in
 * between shows up as a wrong number. The two send helpers write the ability packet by hand, so
 * the server's checks run without the client's checks in front of them.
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
import net.minecraft.class_1293;
import net.minecraft.class_2540;
import net.minecraft.class_3222;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.InnateClassData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;

/** The casting pipeline: the server's refusals, and the energy spent and refunded. */
class CastingRulesTest {
    /**
     * Each JUnit test only hands its temporary directory to inLoader; the steps sit in the
     * InLoader method of the same name.
     */
    @Test void castsAreRefusedWithTheirMessage(@TempDir Path dir) { inLoader(dir); }
    @Test void energyIsSpentAndRefunded(@TempDir Path dir) { inLoader(dir); }

    public static final class InLoader {
        public static void castsAreRefusedWithTheirMessage(String dir) {
            class_3222 player = start(dir, "black_flash", "nail_bind_curse");
            teach("heavy_blow");
            run("/projectjjk setmaxce 1000");
            energy(100);
            // Regeneration is set to zero so energy stays at exactly 100 across the refused casts
            // below.
            CursedEnergyData.setBaseRegenRate((IEntityDataSaver) player, 0);
            combatMode();

            // Refused at 100 energy; the same cast at 1000 further down leaves 750, so it costs
            // 250.
            assertTrue(cast(1, 1).contains("Not enough Cursed Energy!"));
            assertEquals(100, energy());

            send("heavy_blow");
            assertFalse(ProjectJJK.cooldownManager.isOnCooldown(player, "heavy_blow"), "learned but not slotted");
            assertEquals(100, energy());

            player.method_6092(new class_1293(ModEffects.SUPPRESSED, 200, 0));
            assertTrue(cast(2, 1).contains("You cannot use innate abilities while suppressed!"));
            // The packet claims a learned ability with a cost of -100 and no cooldown. The refusal
            // and the unchanged 100 show the server ignores both values.
            assertTrue(send("nail_bind_curse", -100, Ability.AbilityType.LEARNED, 0).contains("You cannot use innate abilities while suppressed!"),
                    "the server takes the type from the ability, not from the packet");
            assertEquals(100, energy());

            energy(1000);
            cast(1, 1);
            assertEquals(750, energy(), "a learned ability casts while suppressed");
            // The slot is now on cooldown, so the client stops the click itself; send then skips
            // the client to show the server refuses as well.
            assertTrue(run("mouse right").contains("[actionbar] That ability is on cooldown!"), "refused by the client");
            assertTrue(send("black_flash").contains("That ability is on cooldown!"), "and by the server");
            assertEquals(750, energy());
            run("quit");
        }

        public static void energyIsSpentAndRefunded(String dir) {
            class_3222 player = start(dir, "uppercut", "pummel_barrage");
            energy(1000);
            combatMode();

            run("/projectjjk toggleop");
            cast(1, 1);
            // With OP mode on, the cast leaves energy at 1000 and no client cooldown; the second
            // toggle turns it off for the rest of the test.
            assertEquals(1000, energy(), "OP mode refunds in full");
            assertTrue(clientCooldownLeft("uppercut") <= 0, "OP mode casts without cooldown");
            run("/projectjjk toggleop");

            // A cost of -100 would raise energy if the server used it. The assertions expect the
            // registry's cost and a cooldown despite the packet's 0.
            send("uppercut", -100, Ability.AbilityType.LEARNED, 0);
            assertEquals(1000 - AbilityRegistry.getAbilityByIdentifier("uppercut").getCost(), energy(), "the server's own cost");
            assertTrue(ProjectJJK.cooldownManager.isOnCooldown(player, "uppercut"), "and its own cooldown");
            energy(1000);

            InnateClassData.setClass((IEntityDataSaver) player, "limitless");
            player.method_6092(new class_1293(ModEffects.SIX_EYES, 200, 0));
            cast(2, 3);
            // Worked through: the cast spends 15, half of that is 7.5, which rounds down to 7 and
            // comes back, giving 992 with no regeneration added.
            assertEquals(1000 - 15 + 7, energy(), "Six Eyes refunds half, rounded down; no regeneration after a spend");
            run("quit");
        }

        /** Sends a cast as the client sends it for a slotted ability, bypassing the client's own checks. */
        static String send(String id) {
            Ability ability = AbilityRegistry.getAbilityByIdentifier(id);
            return send(id, ability.getCost(), ability.getType(), ability.getCooldown());
        }

        /** The same with the cost, type and cooldown that the packet carries chosen. */
        static String send(String id, float cost, Ability.AbilityType type, float cooldown) {
            // The write order has to match the reader of ABILITY_USE_ID: id, player UUID, a zero
            // long, cost, type ordinal, then cooldown. Any shift moves every later field.
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(id);
            buf.method_10797(player.method_5667());
            buf.method_52974(0L);
            buf.method_52941(cost);
            // The type travels as its ordinal, so reordering AbilityType changes what each number
            // means.
            buf.method_53002(type.ordinal());
            buf.method_52941(cooldown);
            ClientPlayNetworking.send(ModPackets.ABILITY_USE_ID, buf);
            // Returns what run prints while waiting, which is where callers look for the server's
            // refusal message.
            return run("wait 2");
        }
    }
}
