/*
 * Adds the mod's commands as listeners on Fabric's command registration event. registerModStuffs
 * is the one entry point, and it must run before that event fires for the commands to be
 * registered.
 */
package net.zaldadex.util;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.zaldadex.command.ClassSelectionCommand;
import net.zaldadex.command.ClearAbilityHotbarCommand;
import net.zaldadex.command.DebugCommand;
import net.zaldadex.command.ProjectJJKCommand;
import net.zaldadex.command.TeachAbilityCommand;
import net.zaldadex.command.ToggleTooltipsCommand;

/**
 * Registrations that nothing else makes. ModWorldGen.generateWorldGen is not called here: it only
 * adds the entity spawns, which ProjectJJK already adds through ModEntitySpawn, and adding them
 * twice would double every spawn entry.
 */
public class ModRegistries {

    public static void registerModStuffs() {
        registerCommands();
    }

    private static void registerCommands() {
        // Each register call only adds a listener, and the commands are built when the event
        // fires. Calling registerCommands a second time would add every listener again.
        CommandRegistrationCallback.EVENT.register(ProjectJJKCommand::register);
        CommandRegistrationCallback.EVENT.register(ClassSelectionCommand::register);
        CommandRegistrationCallback.EVENT.register(ClearAbilityHotbarCommand::register);
        CommandRegistrationCallback.EVENT.register(DebugCommand::register);
        CommandRegistrationCallback.EVENT.register(TeachAbilityCommand::register);
        CommandRegistrationCallback.EVENT.register(ToggleTooltipsCommand::register);
    }
}
