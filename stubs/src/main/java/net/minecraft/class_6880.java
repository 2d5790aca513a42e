package net.minecraft;

import java.util.Optional;

/** Stand-in for Minecraft's RegistryEntry (yarn name): a value held by a registry. */
public interface class_6880<T> {
    /** value. */
    T comp_349();

    /** getKey: the registry key. */
    Optional<class_5321<T>> method_40230();

    /** Stand-in for RegistryEntry.Reference: a key of a registry; its value is looked up when asked. */
    class class_6883<T> implements class_6880<T> {
        private final class_2378<T> owner;
        private final class_5321<T> key;

        public class_6883(class_2378<T> owner, class_5321<T> key) {
            this.owner = owner;
            this.key = key;
        }

        @Override
        public T comp_349() {
            // Looked up in the owner on every call, rather than bound once at registration as in
            // Minecraft.
            T value = owner.method_29107(key);
            if (value == null) {
                throw new IllegalStateException("Trying to access unbound value '" + key + "' from registry " + owner);
            }
            return value;
        }

        @Override
        public Optional<class_5321<T>> method_40230() {
            return Optional.of(key);
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof class_6883<?> r && r.owner == owner && r.key.equals(key);
        }

        @Override
        public int hashCode() {
            return key.hashCode();
        }

        @Override
        public String toString() {
            return "Reference{" + key + "}";
        }
    }
}
