/*
 * Registers a standalone /teachability command, gated by method_9259(2), that adds abilities to
 * the executing player's inventory through AbilityInventoryData. Typed without an argument, it
 * only reports usage and still returns 1. With an argument it follows the same rules as the
 * teachability subcommand of ProjectJJKCommand: "all" teaches every registered id, any other id
 * must exist in AbilityRegistry, and both failure branches return -1.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class TeachAbilityCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("teachability")
                .requires((serverCommandSource) -> serverCommandSource.method_9259(2))
                .executes(context -> {
                    class_2168 source = context.getSource();

                    source.method_9213(class_2561.method_43470("Error: Must have an ability argument! Usage: /teachability <ability id>")
                            .method_27692(class_124.field_1061));
                    return 1;
                })
                .then(class_2170.method_9244("ability", StringArgumentType.string())
                        .executes(context -> {
                            String arg = StringArgumentType.getString(context, "ability");

                            class_2168 source = context.getSource();
                            class_3222 player = source.method_44023();

                            // instanceof is also false for a null player, so a source without a
                            // player ends in the error branch with -1.
                            if (player instanceof IEntityDataSaver) {
                                // This check comes before abilityExists, so "all" works without
                                // being a registry key. It returns 1 once every key has been
                                // taught.
                                if (arg.equals("all")) {
                                    for (String id : AbilityRegistry.getAbilityMap().keySet()) {
                                        AbilityInventoryData.teachAbility(player, id);
                                    }
                                    player.method_43496(class_2561.method_43470("Learned all abilities from the database!"));
                                    return 1;
                                }

                                if (!AbilityRegistry.abilityExists(arg)) {
                                    source.method_9213(class_2561.method_43470("Error: ability does not exist!").method_27692(class_124.field_1061));
                                    return -1;
                                }

                                AbilityInventoryData.teachAbility(player, arg);
                                player.method_43496(class_2561.method_43470("Ability Learned!"));

                            } else {
                                source.method_9213(class_2561.method_43470("Error: player is not an instance of IEntityDataSaver").method_27692(class_124.field_1061));
                                return -1;
                            }

                            return 1;
                        })));
    }
}
