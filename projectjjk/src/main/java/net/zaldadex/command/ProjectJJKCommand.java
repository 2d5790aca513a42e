/*
 * Builds the /projectjjk command tree with Brigadier and routes each subcommand to a private
 * static handler that reads the executing player from the context source. The root's requires
 * predicate passes method_9259(0). The selectclass, teachability, setmaxce and toggleop children
 * add method_9259(4) on their own nodes, so a source must pass both checks to reach them. Player
 * state changes go through AbilityInventoryData, CursedEnergyData, TooltipsData, OpData and the
 * slot classes. Only the teachAbility and setMaxCursedEnergy error paths return -1; the other
 * handlers return 1 even after reporting an error.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.concurrent.CompletableFuture;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.data.CursedEnergyData;
import net.zaldadex.data.OpData;
import net.zaldadex.data.TooltipsData;
import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.game.system.ability.ServerAbilityKeySlots;
import net.zaldadex.game.system.ability.ServerAbilitySlots;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ProjectJJKCommand {
    private static final String SELECT_CLASS = "selectclass";
    private static final String TEACH_ABILITY = "teachability";
    private static final String CLEAR_ABILITY_HOTBAR = "clearabilityhotbar";
    /**
     * CLEAR_ABILITY_HOTBAR, SET_MAX_CURSED_ENERGY, TOGGLE_OVERLAY and OP are passed into the tree
     * below, so renaming one of them changes what players must type.
     */
    private static final String SET_MAX_CURSED_ENERGY = "setmaxce";
    private static final String TOGGLE_OVERLAY = "toggleoverlay";

    private static final String OP = "toggleop";

    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("projectjjk")
                .requires((serverCommandSource -> serverCommandSource.method_9259(0)))
                .executes(context -> {
                    class_2168 source = context.getSource();

                    source.method_9213(class_2561.method_43470("Error: Invalid Command! Usage: /projectjjk <type>")
                            .method_27692(class_124.field_1061));
                    return 1;
                }).then(class_2170.method_9247("selectclass")
                        .requires((serverCommandSource -> serverCommandSource.method_9259(4)))
                        .executes(ProjectJJKCommand::selectClass))
                .then(class_2170.method_9247("teachability")
                        .requires((serverCommandSource) -> serverCommandSource.method_9259(4))
                        .then(class_2170.method_9244("ability_id", StringArgumentType.string())
                                .suggests((context, builder) -> suggestAbilityIds(builder))
                                .executes(context -> {
                                    String abilityId = StringArgumentType.getString(context, "ability_id");
                                    return teachAbility(context, abilityId);
                                })))
                .then(class_2170.method_9247(CLEAR_ABILITY_HOTBAR)
                        .requires((serverCommandSource -> serverCommandSource.method_9259(0)))
                        .executes(ProjectJJKCommand::clearAbilityHotbar))
                .then(class_2170.method_9247(SET_MAX_CURSED_ENERGY)
                        .requires((serverCommandSource -> serverCommandSource.method_9259(4)))
                        .then(class_2170.method_9244("value", IntegerArgumentType.integer(1))
                                .executes(context -> {
                                    int value = IntegerArgumentType.getInteger(context, "value");
                                    return setMaxCursedEnergy(context, value);
                                })))
                .then(class_2170.method_9247(TOGGLE_OVERLAY)
                        .requires((serverCommandSource -> serverCommandSource.method_9259(0)))
                        .executes(ProjectJJKCommand::toggleOverlay))
                .then(class_2170.method_9247(OP)
                        .requires((serverCommandSource -> serverCommandSource.method_9259(4)))
                        .executes(ProjectJJKCommand::toggleOP))
        );
    }

    /**
     * Offers "all" first, then every key of AbilityRegistry's map, which matches the two cases
     * teachAbility handles. The list is rebuilt from the registry on each suggestion request, so
     * newly registered abilities appear without any change here.
     */
    private static CompletableFuture<Suggestions> suggestAbilityIds(SuggestionsBuilder builder) {
        builder.suggest("all");
        for (String id : AbilityRegistry.getAbilityMap().keySet()) {
            builder.suggest(id);
        }
        return builder.buildFuture();
    }

    /**
     * Sends an empty SHOW_CLASS_SELECTION_SCREEN_ID packet to the executing player. A source
     * without a player gets no packet and no message, and the result is still 1.
     */
    private static int selectClass(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            ServerPlayNetworking.send(player, ModPackets.SHOW_CLASS_SELECTION_SCREEN_ID, PacketByteBufs.create());
        }

        return 1;
    }

    /**
     * The instanceof test is also false for a null player, so a source without a player gets the
     * IEntityDataSaver error and -1. "all" is checked before the registry lookup: it teaches every
     * registered key and returns 1 early. Any other id must pass abilityExists, or nothing is
     * taught and -1 is returned. For example, teachability unknown_id with no such key reports the
     * error and leaves the inventory unchanged.
     */
    private static int teachAbility(CommandContext<class_2168> context, String abilityId) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player instanceof IEntityDataSaver) {
            if (abilityId.equals("all")) {
                for (String id : AbilityRegistry.getAbilityMap().keySet()) {
                    AbilityInventoryData.teachAbility(player, id);
                }
                player.method_43496(class_2561.method_43470("Learned all abilities from the database!"));
                return 1;
            }

            if (!AbilityRegistry.abilityExists(abilityId)) {
                source.method_9213(class_2561.method_43470("Error: ability does not exist!").method_27692(class_124.field_1061));
                return -1;
            }

            AbilityInventoryData.teachAbility(player, abilityId);
            player.method_43496(class_2561.method_43470("Ability Learned!"));

        } else {
            source.method_9213(class_2561.method_43470("Error: player is not an instance of IEntityDataSaver").method_27692(class_124.field_1061));
            return -1;
        }

        return 1;
    }

    /**
     * Clears both the ability slots and the key slots before confirming. With no player, it
     * reports an error through method_9213 but still returns 1.
     */
    private static int clearAbilityHotbar(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            // Clear ability hud and ability key hud
            ServerAbilitySlots.clearAbilities(player);
            ServerAbilityKeySlots.clearAbilities(player);

            player.method_43496(class_2561.method_43470("All abilities have been cleared."));
        } else source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));

        return 1;
    }

    private static int toggleOverlay(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            // The toggle runs first and the stored value is read back afterwards, so the message
            // shows the new state rather than the old one. The cast requires the player to
            // implement IEntityDataSaver, or it throws ClassCastException.
            TooltipsData.toggleTooltips((IEntityDataSaver) player);
            boolean state = TooltipsData.getTooltipsState((IEntityDataSaver) player);

            // The message shows the player's new state: green when on, red when off.
            player.method_43496(SimpleText.consolidateArray(
                    SimpleText.colorString(0xFFFFFF,"Overlay Mode : "),
                    SimpleText.colorString(state ? 0x63C74D : 0xE43B44, String.valueOf(state))));
        } else source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));

        return 1;
    }

    /**
     * The pattern binding supplies the cast player, and a source without a player falls to the
     * error branch and returns -1. value is already at least 1 because of the argument's bound.
     * The confirmation goes to the source through method_45068, not to the player through
     * method_43496.
     */
    private static int setMaxCursedEnergy(CommandContext<class_2168> context, int value) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player instanceof IEntityDataSaver entityDataSaver) {
            CursedEnergyData.setMaxEnergy(entityDataSaver, value);

            source.method_45068(class_2561.method_43470("Max Cursed Energy set to " + value));
        } else {
            source.method_9213(class_2561.method_43470("Error: player is not an instance of IEntityDataSaver").method_27692(class_124.field_1061));
            return -1;
        }

        return 1;
    }

    private static int toggleOP(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        if (player != null) {
            // Uses the same toggle-then-read order and the same cast precondition as
            // toggleOverlay, applied to OpData.
            OpData.toggleOp((IEntityDataSaver) player);
            boolean state = OpData.getOpState((IEntityDataSaver) player);

            // This follows the same display rule as toggleOverlay, for the player's op state.
            player.method_43496(SimpleText.consolidateArray(
                    SimpleText.colorString(0xFFFFFF,"Op Mode : "),
                    SimpleText.colorString(state ? 0x63C74D : 0xE43B44, String.valueOf(state))));
        } else source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));

        return 1;
    }
}
