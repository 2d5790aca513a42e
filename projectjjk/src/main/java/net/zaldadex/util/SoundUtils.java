/*
 * Plays the same note sound for different audiences. error uses a fixed pitch of 0.5 and category
 * class_3419.field_15248, while ping takes its pitch from the caller and its category from the
 * entity.
 */
package net.zaldadex.util;

import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

/**
 * Short feedback sounds built from the vanilla note-block pling.
 */
public class SoundUtils {
    /**
     * A low pling telling the player an action was refused. With broadcast false only the player
     * hears it (on the server it is sent to that player alone); with true everyone nearby does.
     */
    public static void error(class_1657 player, float volume, boolean broadcast) {
        if (broadcast) {
            // The null first argument leaves no player out, so the player who triggered the sound
            // hears it along with everyone nearby.
            player.method_37908().method_8396(null, player.method_24515(), class_3417.field_14627, class_3419.field_15248, volume, 0.5f);
        } else {
            player.method_17356(class_3417.field_14627, class_3419.field_15248, volume, 0.5f);
        }
    }

    /**
     * A pling at the entity, heard by everyone nearby.
     */
    public static void ping(class_1309 entity, float pitch) {
        // Volume is fixed at 1.0; only the pitch varies per call.
        entity.method_37908().method_8396(null, entity.method_24515(), class_3417.field_14627, entity.method_5634(), 1.0f, pitch);
    }
}
