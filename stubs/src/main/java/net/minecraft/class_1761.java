/*
 * Builds a tab from a name, an icon supplier and an entry collector, and it lists stacks only
 * after updateEntries runs the collector. It has no row, column, search list or texture.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Stand-in for Minecraft's ItemGroup (yarn name): a creative tab made by its builder, with its name, icon and
 * the stacks its entry collector lists (collected by updateEntries).
 */
public class class_1761 {
    private final class_2561 displayName;
    private final Supplier<class_1799> iconSupplier;
    private final class_7914 entryCollector;
    private final List<class_1799> displayStacks = new ArrayList<>();

    protected class_1761(class_2561 displayName, Supplier<class_1799> iconSupplier, class_7914 entryCollector) {
        this.displayName = displayName;
        this.iconSupplier = iconSupplier;
        this.entryCollector = entryCollector;
    }

    /** getDisplayName */
    public class_2561 method_7737() {
        return displayName;
    }

    /** getIcon */
    public class_1799 method_7747() {
        return iconSupplier.get();
    }

    /** updateEntries: runs the entry collector again. */
    public void method_47306(class_8128 displayContext) {
        displayStacks.clear();
        // Keeps every stack the collector passes, including duplicates and counts other than one,
        // where the game rejects both with an exception.
        entryCollector.accept(displayContext, displayStacks::add);
    }

    /** getDisplayStacks: what the last updateEntries collected. */
    public List<class_1799> method_47313() {
        return displayStacks;
    }

    /** Stand-in for ItemGroup.DisplayContext: what the tab is being shown to. */
    public record class_8128(boolean hasPermissions) {
    }

    /** Stand-in for ItemGroup.Entries: receives the stacks a tab lists. */
    @FunctionalInterface
    public interface class_7704 {

        /** add */
        void method_45420(class_1799 stack);

        /** add */
        default void method_45421(class_1935 item) {
            method_45420(new class_1799(item));
        }
    }

    /** Stand-in for ItemGroup.EntryCollector. */
    @FunctionalInterface
    public interface class_7914 {
        void accept(class_8128 displayContext, class_7704 entries);
    }

    /** Stand-in for ItemGroup.Builder. */
    public static class class_7913 {
        private class_2561 displayName = class_2561.method_43473();
        private Supplier<class_1799> iconSupplier = () -> class_1799.field_8037;
        private class_7914 entryCollector = (context, entries) -> { };

        public class_7913() {
        }

        /** displayName */
        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        /** icon */
        public class_7913 method_47320(Supplier<class_1799> iconSupplier) {
            this.iconSupplier = iconSupplier;
            return this;
        }

        /** entries */
        public class_7913 method_47317(class_7914 entryCollector) {
            this.entryCollector = entryCollector;
            return this;
        }

        /** build */
        public class_1761 method_47324() {
            return new class_1761(displayName, iconSupplier, entryCollector);
        }
    }
}
