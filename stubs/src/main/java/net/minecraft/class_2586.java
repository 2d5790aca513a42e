package net.minecraft;

/** Stand-in for Minecraft's BlockEntity (yarn name): data attached to a block in a world. */
public abstract class class_2586 {
    protected final class_2591<?> field_11864;
    protected final class_2338 field_11867;
    private class_2680 cachedState;
    protected class_1937 field_11863;
    protected boolean field_11865;

    public class_2586(class_2591<?> type, class_2338 pos, class_2680 state) {
        this.field_11864 = type;
        this.field_11867 = new class_2338(pos.method_10263(), pos.method_10264(), pos.method_10260());
        this.cachedState = state;
    }

    /** getType */
    public class_2591<?> method_11017() {
        return field_11864;
    }

    /** getPos */
    public class_2338 method_11016() {
        return field_11867;
    }

    /** getWorld */
    public class_1937 method_10997() {
        return field_11863;
    }

    /** setWorld */
    public void method_31662(class_1937 world) {
        this.field_11863 = world;
    }

    /** hasWorld */
    public boolean method_11002() {
        return field_11863 != null;
    }

    /** getCachedState */
    public class_2680 method_11010() {
        return cachedState;
    }

    /** setCachedState */
    public void method_31664(class_2680 state) {
        this.cachedState = state;
    }

    /** markDirty: nothing to save here. */
    public void method_5431() {
    }

    /** isRemoved */
    public boolean method_11015() {
        return field_11865;
    }

    /** markRemoved */
    public void method_11012() {
        this.field_11865 = true;
    }

    /** readNbt */
    public void method_11014(class_2487 nbt) {
    }

    /** writeNbt */
    protected void method_11007(class_2487 nbt) {
    }
}
