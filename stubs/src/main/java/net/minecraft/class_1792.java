package net.minecraft;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's Item (yarn name), enough for the mod's code to run: max count, rarity,
 * name, and the use hooks items override (use in the air, use on a block), which pass by default.
 */
public class class_1792 implements class_1935 {
    /** BLOCK_ITEMS: the item form of each block, filled by BlockItem. */
    public static final Map<class_2248, class_1792> field_8003 = new HashMap<>();

    private final int maxCount;
    private final int maxDamage;
    private final class_1814 rarity;

    public class_1792(class_1793 settings) {
        this.maxCount = settings.field_8020;
        this.maxDamage = settings.field_8019;
        this.rarity = settings.field_8016;
    }

    @Override
    public class_1792 method_8389() {
        return this;
    }

    /** getMaxCount */
    public int method_7882() {
        return maxCount;
    }

    /** getMaxDamage */
    public int method_7841() {
        return maxDamage;
    }

    /** getRarity of a stack of this item */
    public class_1814 method_7862(class_1799 stack) {
        return rarity;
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

    /** appendTooltip: lines added under the name; none by default. */
    public void method_7851(class_1799 stack, class_1937 world, List<class_2561> tooltip, class_1836 context) {
    }

    /** getTranslationKey: "item.<namespace>.<path>" from the registry id. */
    public String method_7876() {
        class_2960 id = class_7923.field_41178.method_10221(this);
        return "item." + (id == null ? "unregistered" : id.toString().replace(':', '.'));
    }

    /** getName */
    public class_2561 method_7848() {
        return class_2561.method_43471(method_7876());
    }

    /** getName of a stack of this item */
    public class_2561 method_7864(class_1799 stack) {
        return method_7848();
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
        /** rarity */
        public class_1814 field_8016 = class_1814.field_8906;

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

        /** maxDamage: a damageable item stacks to one. */
        public class_1793 method_7895(int maxDamage) {
            this.field_8019 = maxDamage;
            this.field_8020 = 1;
            return this;
        }

        /** rarity */
        public class_1793 method_7894(class_1814 rarity) {
            this.field_8016 = rarity;
            return this;
        }

        /** fireproof: accepted; nothing burns here. */
        public class_1793 method_24359() {
            return this;
        }
    }
}
