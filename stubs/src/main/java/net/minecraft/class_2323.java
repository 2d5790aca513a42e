/*
 * Lacks the game's half, hinge and powered states.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's DoorBlock (yarn name): a one-block door with a facing and an open flag;
 * using it toggles the flag unless its set type cannot open by hand.
 */
public class class_2323 extends class_2248 {
    /** FACING */
    public static final class_2753 field_10938 = class_2741.field_12481;
    /** OPEN */
    public static final class_2746 field_10945 = class_2741.field_12537;

    private final class_8177 field_42757;

    public class_2323(class_8177 type, class_4970.class_2251 settings) {
        super(settings);
        this.field_42757 = type;
        this.method_9590(method_9564().method_11657(field_10938, class_2350.field_11043).method_11657(field_10945, false));
    }

    @Override
    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
        builder.method_11667(field_10938, field_10945);
    }

    /** isOpen */
    public static boolean method_30841(class_2680 state) {
        return state.method_28498(field_10945) && state.method_11654(field_10945);
    }

    @Override
    public class_2680 method_9605(class_1750 ctx) {
        // Facing comes from the clicked side, not from the player's facing as in the game.
        return method_9564().method_11657(field_10938, horizontal(ctx.method_7715()));
    }

    private static class_2350 horizontal(class_2350 direction) {
        return direction == class_2350.field_11036 || direction == class_2350.field_11033 ? class_2350.field_11043 : direction;
    }

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        if (!field_42757.canOpenByHand()) {
            return class_1269.field_5811;
        }
        // No sound or game event, unlike the game's door.
        world.method_8652(pos, state.method_11657(field_10945, !state.method_11654(field_10945)), 10);
        return class_1269.field_5812;
    }

    @Override
    public boolean blocksMotion(class_2680 state) {
        return !method_30841(state) && super.blocksMotion(state);
    }

    /** setOpen: sets the open flag of the door at pos when it differs. */
    public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
        if (state.method_27852(this) && state.method_11654(field_10945) != open) {
            world.method_8652(pos, state.method_11657(field_10945, open), 10);
        }
    }
}
