/*
 * Commands exist only once registered on method_9235's dispatcher.
 */
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/**
 * Stand-in for Minecraft's CommandManager (yarn name): the server's command dispatcher (no vanilla
 * commands) and running a command line for a source, with errors sent back to it.
 */
public class class_2170 {
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();

    /**
     * Both arguments are ignored; the game registers its built-in commands with them.
     */
    public class_2170(class_5364 environment, class_7157 registryAccess) {
    }

    /** getDispatcher */
    public CommandDispatcher<class_2168> method_9235() {
        return dispatcher;
    }

    /** literal */
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** argument */
    public static <T> RequiredArgumentBuilder<class_2168, T> method_9244(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /**
     * executeWithPrefix: runs a command line (a leading "/" is dropped). Syntax errors and failures
     * go back to the source as errors; returns the command's result, 0 on failure.
     */
    public int method_44252(class_2168 source, String command) {
        String line = command.startsWith("/") ? command.substring(1) : command;
        try {
            return dispatcher.execute(line, source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
            return 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
            source.method_9213(class_2561.method_43470("An unexpected error occurred trying to execute that command: " + e));
            return 0;
        }
    }

    /** Stand-in for CommandManager.RegistrationEnvironment. */
    public enum class_5364 {
        /** ALL */
        field_25419(true, true),
        /** DEDICATED */
        field_25420(false, true),
        /** INTEGRATED */
        field_25421(true, false);

        /**
         * The flags are dropped; the game's enum keeps them as fields.
         */
        class_5364(boolean integrated, boolean dedicated) {
        }
    }
}
