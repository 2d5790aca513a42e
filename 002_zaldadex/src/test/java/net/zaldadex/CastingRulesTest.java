package net.zaldadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import host.Host;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.loader.impl.Knot;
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

/** The casting pipeline (jobs 6.1): the server's refusals, and the energy spent and refunded. */
class CastingRulesTest {
    private static final String IN_LOADER = CastingRulesTest.class.getName() + "$InLoader";

    @Test
    void castsAreRefusedWithTheirMessage(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "castsAreRefusedWithTheirMessage", dir.toString());
    }

    @Test
    void energyIsSpentAndRefunded(@TempDir Path dir) {
        Knot.callStatic(IN_LOADER, "energyIsSpentAndRefunded", dir.toString());
    }

    public static final class InLoader {
        public static void castsAreRefusedWithTheirMessage(String dir) {
            class_3222 player = JobHost.start(dir, "black_flash", "nail_bind_curse");
            JobHost.run("/projectjjk teachability heavy_blow", "/projectjjk setmaxce 1000");
            CursedEnergyData.setEnergy((IEntityDataSaver) player, 100);
            CursedEnergyData.setBaseRegenRate((IEntityDataSaver) player, 0);
            JobHost.combatMode();

            assertTrue(JobHost.cast(1, 1).contains("Not enough Cursed Energy!"));
            assertEquals(100, JobHost.energy());

            send("heavy_blow");
            assertFalse(ProjectJJK.cooldownManager.isOnCooldown(player, "heavy_blow"), "learned but not slotted");
            assertEquals(100, JobHost.energy());

            player.method_6092(new class_1293(ModEffects.SUPPRESSED, 200, 0));
            assertTrue(JobHost.cast(2, 1).contains("You cannot use innate abilities while suppressed!"));
            assertEquals(100, JobHost.energy());

            CursedEnergyData.setEnergy((IEntityDataSaver) player, 1000);
            JobHost.cast(1, 1);
            assertEquals(750, JobHost.energy(), "a learned ability casts while suppressed");
            assertTrue(send("black_flash").contains("That ability is on cooldown!"));
            assertEquals(750, JobHost.energy());
            JobHost.run("quit");
        }

        public static void energyIsSpentAndRefunded(String dir) {
            class_3222 player = JobHost.start(dir, "power_punch", "uppercut", "pummel_barrage");
            JobHost.run("/projectjjk setmaxce 1000");
            CursedEnergyData.setEnergy((IEntityDataSaver) player, 1000);
            JobHost.combatMode();

            JobHost.cast(1, 3);
            assertEquals(995, JobHost.energy(), "spent, and no regeneration during the timeout after a spend");

            JobHost.run("/projectjjk toggleop");
            JobHost.cast(2, 1);
            assertEquals(995, JobHost.energy(), "OP mode refunds in full");
            assertTrue(JobHost.clientCooldownLeft("uppercut") <= 0, "OP mode casts without cooldown");
            JobHost.run("/projectjjk toggleop");

            InnateClassData.setClass((IEntityDataSaver) player, "limitless");
            player.method_6092(new class_1293(ModEffects.SIX_EYES, 200, 0));
            JobHost.cast(3, 1);
            assertEquals(995 - 15 + 7, JobHost.energy(), "Six Eyes refunds half, rounded down");
            JobHost.run("quit");
        }

        /** Sends a cast as the client sends it for a slotted ability, bypassing the client's own checks. */
        static String send(String id) {
            Ability ability = AbilityRegistry.getAbilityByIdentifier(id);
            class_2540 buf = PacketByteBufs.create();
            buf.method_10814(id);
            buf.method_10797(JobHost.player.method_5667());
            buf.method_52974(0L);
            buf.method_52941(ability.getCost());
            buf.method_53002(ability.getType().ordinal());
            buf.method_52941(ability.getCooldown());
            ClientPlayNetworking.send(ModPackets.ABILITY_USE_ID, buf);
            return JobHost.run("wait 2");
        }
    }
}
