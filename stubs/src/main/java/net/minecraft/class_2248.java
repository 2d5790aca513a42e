/*
 * Most of the game's Block hooks are absent here.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's Block (yarn name), enough for the mod's code to run: builds its states
 * from the properties that method_9515 adds, keeps a default state, and has the overridable hooks.
 */
public class class_2248 extends class_4970 implements class_1935 {
    protected final class_2689<class_2248, class_2680> field_10647;
    private class_2680 defaultState;

    public class_2248(class_4970.class_2251 settings) {
        super(settings);
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
        this.method_9515(builder);
        this.field_10647 = builder.method_11668(class_2680::new);
        this.defaultState = field_10647.method_11664();
    }

    /** appendProperties: subclasses add their properties here (runs inside the constructor). */
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
    }

    /** getStateManager */
    public class_2689<class_2248, class_2680> method_9595() {
        return field_10647;
    }

    /** getDefaultState */
    public final class_2680 method_9564() {
        return defaultState;
    }

    /** setDefaultState */
    protected final void method_9590(class_2680 state) {
        this.defaultState = state;
    }

    /** getPlacementState: the state to place for a placement; the default state here. */
    public class_2680 method_9605(class_1750 ctx) {
        return method_9564();
    }

    /** randomDisplayTick: client-side decoration; nothing by default. */
    public void method_9496(class_2680 state, class_1937 world, class_2338 pos, class_5819 random) {
    }

    /** onBreak: called before a player breaks the block; returns the state being broken. */
    public class_2680 method_9576(class_1937 world, class_2338 pos, class_2680 state, class_1657 player) {
        // No break particles or game event here, unlike the game's onBreak.
        return state;
    }

    /** onPlaced: called after the block is placed by an entity. */
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 stack) {
    }

    @Override
    public class_1792 method_8389() {
        // A block with no item gives null here, where the game's asItem gives air.
        return class_1792.field_8003.get(this);
    }

    @Override
    public String toString() {
        class_2960 id = class_7923.field_41175.method_10221(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
