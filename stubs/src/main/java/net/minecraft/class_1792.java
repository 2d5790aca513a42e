/*
 * Keeps only the maximum count from its settings, so durability and rarity are lost.
 */
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Minecraft's Item (yarn name), enough for the mod's code to run: max count and
 * the use hooks items override (use in the air, use on a block), which pass by default.
 */
public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: the item form of each block, filled by BlockItem. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.field_8020;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    /** getDefaultStack: one of this item. */
    public class_1799 method_7854() {
        return new class_1799(this);
    }

    /** use: right-click in the air; passes with the held stack by default. */
    public class_1271<class_1799> method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        return class_1271.method_22430(user.method_5998(hand));
    }

    /** useOnBlock: right-click on a block; passes by default. */
    public class_1269 method_7884(class_1838 context) {
        return class_1269.field_5811;
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return id == null ? getClass().getSimpleName() : id.toString();
    }

    /** Stand-in for Item.Settings: max stack size, durability and rarity. */
    public static class class_1793 {
        /** maxCount */
        public int field_8020 = 64;
        /** maxDamage */
        public int field_8019;

        public class_1793() {
        }

        /** maxCount */
        public class_1793 method_7889(int maxCount) {
            if (field_8019 > 0) {
                throw new RuntimeException("Unable to have damage AND stack.");
            }
            this.field_8020 = maxCount;
            return this;
        }

        /** rarity */
        public class_1793 method_7894(class_1814 rarity) {
            // Ignores the rarity, where the game stores it on the settings.
            return this;
        }
    }
}
