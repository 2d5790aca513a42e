/*
 * Registers /toggleoverlay, open at method_9259(0). It flips the executing player's tooltips flag
 * in TooltipsData and tells the player the resulting value, matching the toggleoverlay subcommand
 * of ProjectJJKCommand. A source without a player gets an error through method_9213, and the
 * command returns 1 either way.
 */
package net.zaldadex.command;

import com.mojang.brigadier.CommandDispatcher;

import net.zaldadex.data.TooltipsData;
import net.zaldadex.util.IEntityDataSaver;
import net.zenbeno.SimpleText;
import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

public class ToggleTooltipsCommand {
    public static void register(CommandDispatcher<class_2168> dispatcher,
                                class_7157 commandRegistryAccess,
                                class_2170.class_5364 registrationEnvironment) {
        dispatcher.register(class_2170.method_9247("toggleoverlay")
                .requires((serverCommandSource -> serverCommandSource.method_9259(0)))
                .executes(context -> {
                    class_2168 source = context.getSource();
                    class_3222 player = source.method_44023();

                    if (player != null) {
                        // The toggle runs before the read, so the message reports the new value.
                        // The cast requires the player to implement IEntityDataSaver, or it throws
                        // ClassCastException.
                        TooltipsData.toggleTooltips((IEntityDataSaver) player);
                        boolean state = TooltipsData.getTooltipsState((IEntityDataSaver) player);

                        // The text shows the player's new state: green when on, red when off.
                        player.method_43496(SimpleText.consolidateArray(
                                SimpleText.colorString(0xFFFFFF,"Overlay Mode : "),
                                SimpleText.colorString(state ? 0x63C74D : 0xE43B44, String.valueOf(state))));
                    } else source.method_9213(class_2561.method_43470("Error: Must be a player to use this command!").method_27692(class_124.field_1061));

                    return 1;
                }));
    }
}
