/*
 * Registers /debug_jjk, gated by method_9259(2). It takes the executing player from the source,
 * calls method_5682 on it and returns 1. The assert checks for a non-null player only when the JVM
 * runs with assertions enabled.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class DebugCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("debug_jjk")
                .requires((serverCommandSource -> serverCommandSource.method_9259(2)))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    class_3222 player = source.method_44023();
                    assert player != null;

                    player.method_5682();

                    return 1;
                }));
    }
}
