/*
 * Stores and syncs which blood control mode a player has selected, keyed by string under
 * blood_control_type. The choice only applies to players whose innate class is blood_manipulation.
 * The enum converts between modes and their string IDs, and the setter sends the mode's ID to the
 * client.
 */
package net.zaldadex.data;

import java.util.Objects;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class BloodControlData {

    public enum BloodControlType {
        BLOOD_HARDENING,
        FLOWING_RED_SCALE,
        CONVERGENCE,
        NONE;

        /**
         * NONE has no dedicated ID and falls through to Unknown.
         */
        public String getID() {
            return switch (this) {
                case BLOOD_HARDENING -> "blood_hardening";
                case FLOWING_RED_SCALE -> "flowing_red_scale";
                case CONVERGENCE -> "convergence";
                default -> "Unknown";
            };
        }

        /**
         * Inverse of getID: any unmatched string, Unknown included, maps to NONE.
         */
        public static BloodControlType value(String id) {
            return switch (id) {
                case "blood_hardening" -> BLOOD_HARDENING;
                case "flowing_red_scale" -> FLOWING_RED_SCALE;
                case "convergence" -> CONVERGENCE;
                default -> NONE;
            };
        }
    }

    public static void setBloodControlType(IEntityDataSaver player, BloodControlType type) {
        // For any other innate class, the NONE ID is stored instead of the requested type.
        if (!Objects.equals(InnateClassData.getClass(player), "blood_manipulation")) {
            player.getPersistentData().method_10582("blood_control_type", BloodControlType.NONE.getID());
            syncBloodControlType(type, (class_3222) player);
            return;
        }
        player.getPersistentData().method_10582("blood_control_type", type.getID());
        syncBloodControlType(type, (class_3222) player);
    }

    public static BloodControlType getBloodControlType(IEntityDataSaver player) {
        String id = player.getPersistentData().method_10558("blood_control_type");

        // The class check overrides the stored value, so players outside blood_manipulation get
        // NONE whatever is stored.
        if (!Objects.equals(InnateClassData.getClass(player), "blood_manipulation")) {
            return BloodControlType.NONE;
        }

        // Falls back to BLOOD_HARDENING for any other stored ID, including Unknown, unlike
        // value(), which yields NONE.
        return switch (id) {
            case "flowing_red_scale" -> BloodControlType.FLOWING_RED_SCALE;
            case "convergence" -> BloodControlType.CONVERGENCE;
            default -> BloodControlType.BLOOD_HARDENING;
        };
    }

    /**
     * The payload is one string, the result of the type's getID().
     */
    public static void syncBloodControlType(BloodControlType type, class_3222 player) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_10814(type.getID());

        ServerPlayNetworking.send(player, ModPackets.SYNC_BLOOD_CONTROL_TYPE, buf);
    }
}
