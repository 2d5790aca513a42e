/*
 * Registers /selectclass, gated by method_9259(2). It sends the executing player
 * SHOW_CLASS_SELECTION_SCREEN_ID through ServerPlayNetworking with an empty buffer, so the packet
 * id alone carries the request. When the source has no player, nothing is sent, no error is
 * reported and the command still returns 1.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ClassSelectionCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {

        dispatcher.register(class_2170.method_9247("selectclass")
                .requires((serverCommandSource -> serverCommandSource.method_9259(2)))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    class_3222 player = source.method_44023();

                    if (player != null) {
                        ServerPlayNetworking.send(player, ModPackets.SHOW_CLASS_SELECTION_SCREEN_ID, PacketByteBufs.create());
                    }

                    return 1;
                }));

    }
}
