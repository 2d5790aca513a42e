/*
 * Bundles who used which stack on which block face, taking the world and the held stack from the
 * player when built from one.
 */
package net.minecraft;

/** Stand-in for Minecraft's ItemUsageContext (yarn name): who used which stack on which block face. */
public class class_1838 {
    protected final class_1657 field_8942;
    protected final class_1268 field_19176;
    protected final class_3965 field_17543;
    protected final class_1937 field_8945;
    protected final class_1799 field_8941;

    public class_1838(class_1657 player, class_1268 hand, class_3965 hit) {
        this(player.method_37908(), player, hand, player.method_5998(hand), hit);
    }

    protected class_1838(class_1937 world, class_1657 player, class_1268 hand, class_1799 stack, class_3965 hit) {
        this.field_8945 = world;
        this.field_8942 = player;
        this.field_19176 = hand;
        this.field_8941 = stack;
        this.field_17543 = hit;
    }

    /** getHitResult */
    public class_3965 method_30344() {
        return field_17543;
    }

    /** getBlockPos: the block that was clicked. */
    public class_2338 method_8037() {
        return field_17543.method_17777();
    }

    /** getSide: the face that was clicked. */
    public class_2350 method_8038() {
        return field_17543.method_17780();
    }

    /** getStack */
    public class_1799 method_8041() {
        return field_8941;
    }

    /** getPlayer */
    public class_1657 method_8036() {
        return field_8942;
    }

    /** getHand */
    public class_1268 method_20287() {
        return field_19176;
    }

    /** getWorld */
    public class_1937 method_8045() {
        return field_8945;
    }
}
