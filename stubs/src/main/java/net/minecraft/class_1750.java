/*
 * Decides placement by air alone: a clicked air block is replaced, and otherwise the neighbour on
 * the clicked face is used. The game also replaces replaceable blocks such as grass.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's ItemPlacementContext (yarn name): where a block would be placed. A click
 * on air replaces it; a click on a solid block places against the clicked face.
 */
public class class_1750 extends class_1838 {
    private final class_2338 placementPos;
    protected boolean field_7904;

    public class_1750(class_1838 context) {
        this(context.method_8045(), context.method_8036(), context.method_20287(), context.method_8041(), context.method_30344());
    }

    protected class_1750(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        super(world, player, hand, stack, hit);
        this.field_7904 = world.method_8320(hit.method_17777()).method_26215();
        this.placementPos = field_7904 ? hit.method_17777() : hit.method_17777().method_10093(hit.method_17780());
    }

    /** getBlockPos: where the block goes. */
    @Override
    public class_2338 method_8037() {
        return placementPos;
    }

    /** canPlace: the target is air. */
    public boolean method_7716() {
        return field_7904 || method_8045().method_8320(placementPos).method_26215();
    }

    /** getPlayerLookDirection: the direction the player looks along most. */
    public class_2350 method_7715() {
        if (field_8942 == null) {
            return class_2350.field_11043;
        }
        class_243 look = field_8942.method_5720();
        double ax = Math.abs(look.field_1352);
        double ay = Math.abs(look.field_1351);
        double az = Math.abs(look.field_1350);
        if (ay >= ax && ay >= az) {
            return look.field_1351 < 0 ? class_2350.field_11033 : class_2350.field_11036;
        }
        if (ax >= az) {
            return look.field_1352 < 0 ? class_2350.field_11039 : class_2350.field_11034;
        }
        return look.field_1350 < 0 ? class_2350.field_11043 : class_2350.field_11035;
    }
}
