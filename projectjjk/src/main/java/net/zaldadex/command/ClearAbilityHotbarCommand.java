/*
 * Registers /clearabilityhotbar, open at method_9259(0). It empties both the executing player's
 * ability slots (ServerAbilitySlots) and key slots (ServerAbilityKeySlots), then confirms to the
 * player. A source without a player gets an error through method_9213 instead. The command returns
 * 1 in both cases, so its result does not show which branch ran.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ClearAbilityHotbarCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("clearabilityhotbar")
                .requires((serverCommandSource -> serverCommandSource.method_9259(0)))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    class_3222 player = source.method_44023();

                    if (player != null) {
                        // Clear ability hud and ability key hud
                        ServerAbilitySlots.clearAbilities(player);
                        ServerAbilityKeySlots.clearAbilities(player);

                        // The confirmation is sent only after both clears have run, so it follows
                        // the full reset.
                        player.method_43496(class_2561.method_43470("All abilities have been cleared."));
                    } else source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));

                    return 1;
                }));
    }
}
