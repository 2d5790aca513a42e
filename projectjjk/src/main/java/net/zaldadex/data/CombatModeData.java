/*
 * Switches a player's combat mode on or off. Entering grants rank-based status effects and leaving
 * removes them; both then record the flag under combat_mode in persistent data and send it to the
 * client. Rank comes from RankData, and per-rank numbers come from ModConfig through switch-based
 * lookup methods that return 0 for any rank they do not list. The armor and toughness lookups are
 * public, while the jump and speed lookups are private to this flow.
 */
package net.zaldadex.data;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.game.system.effect.ModEffects;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import static net.zaldadex.config.ModConfig.*;

public class CombatModeData {
    public static void setCombatMode(IEntityDataSaver player, boolean state) {
        class_2487 nbt = player.getPersistentData();

        if (state) {
            class_3222 p = (class_3222) player;

            // Rank is read only when entering, and the mapped config values are turned into effect
            // amplifiers below.
            Rank rank = RankData.getRank(player);

            int speedEffect = getSpeedEffect(rank);
            int jumpEffect = getJumpEffect(rank);

            // Config values count from 1 and amplifiers from 0, hence the minus one, and a value
            // of 0 skips the effect. For example, GRADE_1 has jump 2 and speed 2, so both effects
            // are added with amplifier 1, while GRADE_4 gets speed at amplifier 0 and no jump
            // effect.
            if (jumpEffect > 0) {
                p.method_6092(new class_1293(class_1294.field_5913, 999999, jumpEffect - 1, false, false, true));
            }
            if (speedEffect > 0) {
                p.method_6092(new class_1293(class_1294.field_5904, 999999, speedEffect - 1, false, false, true));
            }

            // ZENITH_FOCUS is added at amplifier 0 for every rank.
            p.method_6092(new class_1293(ModEffects.ZENITH_FOCUS, 999999, 0, false, false, true));

        } else {
            // Leaving removes all three effect types whether or not entering added them, such as
            // the jump effect a low grade never received.
            class_3222 p = (class_3222) player;

            p.method_6016(class_1294.field_5913);
            p.method_6016(class_1294.field_5904);
            p.method_6016(ModEffects.ZENITH_FOCUS);
        }

        // The flag is stored and synced on both branches, after the effect changes.
        nbt.method_10556("combat_mode", state);
        syncCombatMode((class_3222) player, state);
    }

    /**
     * Returns ModConfig's toughness for the rank, for example 12 for SPECIAL_GRADE. A rank outside
     * the listed cases keeps the initial 0, and a null rank throws NullPointerException from the
     * switch.
     */
    public static int getArmorToughnessStats(Rank rank) {
        int armorToughnessStats = 0;
        switch (rank) {
            case GRADE_4: armorToughnessStats = GRADE_4_ARMOR_TOUGHNESS;
                break;
            case GRADE_3: armorToughnessStats = GRADE_3_ARMOR_TOUGHNESS;
                break;
            case SEMI_GRADE_2: armorToughnessStats = GRADE_SEMI2_ARMOR_TOUGHNESS;
                break;
            case GRADE_2: armorToughnessStats = GRADE_2_ARMOR_TOUGHNESS;
                break;
            case SEMI_GRADE_1: armorToughnessStats = GRADE_SEMI1_ARMOR_TOUGHNESS;
                break;
            case GRADE_1: armorToughnessStats = GRADE_1_ARMOR_TOUGHNESS;
                break;
            case SPECIAL_GRADE: armorToughnessStats = GRADE_SPECIAL_ARMOR_TOUGHNESS;
                break;
        }
        return armorToughnessStats;
    }

    /**
     * Uses the same mapping pattern for armor, for example 20 for SEMI_GRADE_1.
     */
    public static int getArmorStats(Rank rank) {
        int armorStats = 0;
        switch (rank) {
            case GRADE_4: armorStats = GRADE_4_ARMOR;
                break;
            case GRADE_3: armorStats = GRADE_3_ARMOR;
                break;
            case SEMI_GRADE_2: armorStats = GRADE_SEMI2_ARMOR;
                break;
            case GRADE_2: armorStats = GRADE_2_ARMOR;
                break;
            case SEMI_GRADE_1: armorStats = GRADE_SEMI1_ARMOR;
                break;
            case GRADE_1: armorStats = GRADE_1_ARMOR;
                break;
            case SPECIAL_GRADE: armorStats = GRADE_SPECIAL_ARMOR;
                break;
        }
        return armorStats;
    }

    /**
     * Only setCombatMode calls this, and a result of 0 means no jump effect is applied.
     */
    private static int getJumpEffect(Rank rank) {
        int jumpEffect = 0;
        switch (rank) {
            case GRADE_4: jumpEffect = GRADE_4_JUMP_BOOST_EFFECT;
                break;
            case GRADE_3: jumpEffect = GRADE_3_JUMP_BOOST_EFFECT;
                break;
            case SEMI_GRADE_2: jumpEffect = GRADE_SEMI2_JUMP_BOOST_EFFECT;
                break;
            case GRADE_2: jumpEffect = GRADE_2_JUMP_BOOST_EFFECT;
                break;
            case SEMI_GRADE_1: jumpEffect = GRADE_SEMI1_JUMP_BOOST_EFFECT;
                break;
            case GRADE_1: jumpEffect = GRADE_1_JUMP_BOOST_EFFECT;
                break;
            case SPECIAL_GRADE: jumpEffect = GRADE_SPECIAL_JUMP_BOOST_EFFECT;
                break;
        }
        return jumpEffect;
    }

    /**
     * Every grade has a speed value of at least 1 in ModConfig, so every listed rank gets a speed
     * effect.
     */
    private static int getSpeedEffect(Rank rank) {
        int speedEffect = 0;
        switch (rank) {
            case GRADE_4: speedEffect = GRADE_4_SPEED_EFFECT;
                break;
            case GRADE_3: speedEffect = GRADE_3_SPEED_EFFECT;
                break;
            case SEMI_GRADE_2: speedEffect = GRADE_SEMI2_SPEED_EFFECT;
                break;
            case GRADE_2: speedEffect = GRADE_2_SPEED_EFFECT;
                break;
            case SEMI_GRADE_1: speedEffect = GRADE_SEMI1_SPEED_EFFECT;
                break;
            case GRADE_1: speedEffect = GRADE_1_SPEED_EFFECT;
                break;
            case SPECIAL_GRADE: speedEffect = GRADE_SPECIAL_SPEED_EFFECT;
                break;
        }
        return speedEffect;
    }

    /**
     * Reads the stored flag, which reflects the last setCombatMode call rather than whether the
     * effects are still active.
     */
    public static boolean isInCombatMode(IEntityDataSaver player) {
        class_2487 nbt = player.getPersistentData();
        return nbt.method_10577("combat_mode");
    }

    /**
     * The payload is one boolean, sent on COMBAT_MODE_SYNC_ID.
     */
    public static void syncCombatMode(class_3222 player, boolean state) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_52964(state);

        ServerPlayNetworking.send(player, ModPackets.COMBAT_MODE_SYNC_ID, buf);
    }
}
