/*
 * Places the block's state and uses up one item outside creative, without the game's sound,
 * block-entity data or advancement trigger.
 */
package net.minecraft;

/** Stand-in for Minecraft's BlockItem (yarn name): the item form of a block; using it on a block places it. */
public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) {
        super(settings);
        this.block = block;
        class_1792.field_8003.put(block, this);
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        return method_7712(new class_1750(context));
    }

    /** place: sets the placement state at the placement position and uses up one item. */
    public class_1269 method_7712(class_1750 context) {
        if (!context.method_7716()) {
            return class_1269.field_5814;
        }
        class_2680 state = method_7707(context);
        if (state == null) {
            return class_1269.field_5814;
        }
        class_1937 world = context.method_8045();
        class_2338 pos = context.method_8037();
        if (!world.method_8652(pos, state, 11)) {
            return class_1269.field_5814;
        }
        class_1657 player = context.method_8036();
        block.method_9567(world, pos, state, player, context.method_8041());
        if (player == null || !player.method_7337()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_5812;
    }

    /** getPlacementState */
    protected class_2680 method_7707(class_1750 context) {
        return block.method_9605(context);
    }
}
