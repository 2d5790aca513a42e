package net.minecraft;

/** Stand-in for Minecraft's BlockEntity (yarn name): data attached to a block. */
public abstract class class_2586 {
    protected final class_2591<?> field_11864;
    protected final class_2338 field_11867;
    protected boolean field_11865;

    /**
     * The state argument is dropped; the game's block entity keeps it as its cached state.
     */
    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
    }

    /** getType */
    public class_2591<?> method_11017() {
        return field_11864;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** isRemoved */
    public boolean method_11015() {
        return field_11865;
    }

    /** markRemoved */
    public void method_11012() {
        this.field_11865 = true;
    }
}
