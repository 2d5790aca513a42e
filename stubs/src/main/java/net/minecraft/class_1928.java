/*
 * Rules are made on first lookup, not all registered up front as in the game's GameRules.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

/** Stand-in for Minecraft's GameRules (yarn name): boolean rules by key, with their defaults. */
public class class_1928 {
    public static final class_4313<class_4310> field_19388 = new class_4313<>("mobGriefing", true);
    /** DO_MOB_SPAWNING: whether the server world spawns monsters by itself. */
    public static final class_4313<class_4310> field_19390 = new class_4313<>("doMobSpawning", true);

    private final Map<class_4313<class_4310>, class_4310> rules = new HashMap<>();

    /** get: the rule's holder in this world, made with its default on first use. */
    public class_4310 method_20746(class_4313<class_4310> key) {
        return rules.computeIfAbsent(key, k -> new class_4310(k.defaultValue));
    }

    /** getBoolean. */
    public boolean method_8355(class_4313<class_4310> key) {
        return method_20746(key).method_20753();
    }

    /** Stand-in for GameRules.Key: a rule name with its default. */
    public static final class class_4313<T> {
        private final String name;
        private final boolean defaultValue;

        public class_4313(String name, boolean defaultValue) {
            this.name = name;
            this.defaultValue = defaultValue;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    /** Stand-in for GameRules.BooleanRule: the current value of a boolean rule. */
    public static final class class_4310 {
        private boolean value;

        public class_4310(boolean value) {
            this.value = value;
        }

        /** get. */
        public boolean method_20753() {
            return value;
        }

        /** set. */
        public void method_20758(boolean value, MinecraftServer server) {
            // server is ignored; the game's rule passes it to its change callback.
            this.value = value;
        }
    }
}
