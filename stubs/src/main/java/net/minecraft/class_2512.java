package net.minecraft;

import java.util.Optional;
import java.util.UUID;

/** Stand-in for Minecraft's NbtHelper (yarn name): UUIDs, block positions and block states to and from NBT. */
public final class class_2512 {
    private class_2512() {
    }

    /** fromUuid: the four ints of a UUID, most significant first. */
    public static class_2495 method_25929(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new class_2495(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
    }

    /** toUuid: the UUID of an int array of four; fails for anything else. */
    public static UUID method_25930(class_2520 element) {
        if (!(element instanceof class_2495 array) || array.method_10588().length != 4) {
            throw new IllegalArgumentException("Expected UUID-Array to be of length 4, but found " + element);
        }
        int[] v = array.method_10588();
        long most = (long) v[0] << 32 | v[1] & 0xFFFFFFFFL;
        long least = (long) v[2] << 32 | v[3] & 0xFFFFFFFFL;
        return new UUID(most, least);
    }

    /** fromBlockState: {Name: block id, Properties: {name: value}}. */
    public static class_2487 method_10686(class_2680 state) {
        class_2487 nbt = new class_2487();
        class_2960 id = class_7923.field_41175.method_10221(state.method_26204());
        nbt.method_10582("Name", id == null ? "minecraft:air" : id.toString());
        if (!state.method_28501().isEmpty()) {
            class_2487 properties = new class_2487();
            for (class_2769<?> property : state.method_28501()) {
                properties.method_10582(property.method_11899(), valueName(state, property));
            }
            nbt.method_10566("Properties", properties);
        }
        return nbt;
    }

    /**
     * toBlockState: the block named in the compound with the properties it lists; unknown values
     * keep the default. An unknown block gives the default state of air (when air is registered).
     */
    public static class_2680 method_10681(class_7871<class_2248> blockLookup, class_2487 nbt) {
        if (!nbt.method_10573("Name", class_2520.field_33258)) {
            return airState();
        }
        class_2960 id = new class_2960(nbt.method_10558("Name"));
        class_5321<class_2248> key = class_5321.method_29179(class_7924.field_41254, id);
        Optional<class_6880.class_6883<class_2248>> entry = blockLookup.method_46746(key);
        if (entry.isEmpty()) {
            return airState();
        }
        class_2680 state = entry.get().comp_349().method_9564();
        if (nbt.method_10573("Properties", class_2520.field_33260)) {
            class_2487 properties = nbt.method_10562("Properties");
            // Walks the state's own properties and silently skips values it cannot parse or that
            // are not strings, whereas the game walks the keys of the Properties compound and logs
            // values it cannot read.
            for (class_2769<?> property : state.method_28501()) {
                if (properties.method_10573(property.method_11899(), class_2520.field_33258)) {
                    state = withValue(state, property, properties.method_10558(property.method_11899()));
                }
            }
        }
        return state;
    }

    private static <T extends Comparable<T>> String valueName(class_2680 state, class_2769<T> property) {
        return property.method_11901(state.method_11654(property));
    }

    private static <T extends Comparable<T>> class_2680 withValue(class_2680 state, class_2769<T> property, String name) {
        Optional<T> value = property.method_11900(name);
        return value.isPresent() ? state.method_11657(property, value.get()) : state;
    }

    private static class_2680 airState() {
        class_2248 air = class_7923.field_41175.method_10223(new class_2960("minecraft", "air"));
        // Gives null when air is not registered; the game always has the default state of air to
        // return.
        return air == null ? null : air.method_9564();
    }
}
