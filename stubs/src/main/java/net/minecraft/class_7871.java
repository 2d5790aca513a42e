package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's RegistryEntryLookup (yarn name): finds registry entries by key. */
public interface class_7871<T> {
    /** getOptional. */
    Optional<class_6880.class_6883<T>> method_46746(class_5321<T> key);
}
