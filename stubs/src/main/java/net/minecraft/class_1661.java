/*
 * Holds the 36 main slots as one list, with the selected hotbar slot indexing into it; unlike the
 * game's inventory, there are no armor or offhand slots.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Minecraft's PlayerInventory (yarn name), enough for the mod's code to run: 36 main
 * slots (0-8 are the hotbar) and a selected hotbar slot.
 */
public class class_1661 {
    public static final int MAIN_SIZE = 36;
    public static final int HOTBAR_SIZE = 9;

    public final List<class_1799> field_7547 = new ArrayList<>(Collections.nCopies(MAIN_SIZE, class_1799.field_8037)); // main
    public int field_7545; // selectedSlot

    public class_1661(class_1657 player) {
    }

    /** size */
    public int method_5439() {
        // Gives 36, the main slots only, where the game's inventory also counts its armor and
        // offhand slots.
        return MAIN_SIZE;
    }

    /** getStack: an empty stack outside the slots. */
    public class_1799 method_5438(int slot) {
        return slot >= 0 && slot < MAIN_SIZE ? field_7547.get(slot) : class_1799.field_8037;
    }

    /** setStack */
    public void method_5447(int slot, class_1799 stack) {
        if (slot >= 0 && slot < MAIN_SIZE) {
            field_7547.set(slot, stack == null ? class_1799.field_8037 : stack);
        }
    }

    /** removeStack: takes up to amount items from the slot and returns them. */
    public class_1799 method_5434(int slot, int amount) {
        class_1799 stack = method_5438(slot);
        if (stack.method_7960() || amount <= 0) {
            return class_1799.field_8037;
        }
        class_1799 taken = stack.method_7971(amount);
        if (stack.method_7960()) {
            field_7547.set(slot, class_1799.field_8037);
        }
        return taken;
    }

    /** getMainHandStack: the stack in the selected hotbar slot. */
    public class_1799 method_7391() {
        return method_5438(field_7545);
    }

    /** contains: whether any slot holds the same item as the stack. */
    public boolean method_7379(class_1799 stack) {
        for (class_1799 s : field_7547) {
            if (!s.method_7960() && s.method_7909() == stack.method_7909()) {
                return true;
            }
        }
        return false;
    }

    /** getEmptySlot: the first empty slot, or -1. */
    public int method_7376() {
        for (int i = 0; i < MAIN_SIZE; i++) {
            if (field_7547.get(i).method_7960()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * insertStack: tops up stacks of the same item, then fills the first empty slot. The given stack
     * is emptied by what was taken; returns whether anything was taken.
     */
    public boolean method_7394(class_1799 stack) {
        if (stack.method_7960()) {
            return false;
        }
        int before = stack.method_7947();
        for (class_1799 s : field_7547) {
            if (stack.method_7960()) {
                break;
            }
            if (!s.method_7960() && s.method_7909() == stack.method_7909() && s.method_7947() < s.method_7914()) {
                int moved = Math.min(stack.method_7947(), s.method_7914() - s.method_7947());
                s.method_7939(s.method_7947() + moved);
                stack.method_7934(moved);
            }
        }
        if (!stack.method_7960()) {
            int empty = method_7376();
            if (empty >= 0) {
                field_7547.set(empty, stack.method_7972());
                stack.method_7939(0);
            }
        }
        return stack.method_7960() || stack.method_7947() < before;
    }
}
