package net.minecraft;

/** Stand-in for Minecraft's WalkTarget (yarn name): where to walk, how fast, and how close is close enough. */
public class class_4142 {
    private final class_4115 field_18460;
    private final float field_18461;
    private final int field_18462;

    public class_4142(class_4115 lookTarget, float speed, int completionRange) {
        this.field_18460 = lookTarget;
        this.field_18461 = speed;
        this.field_18462 = completionRange;
    }

    public class_4142(class_243 pos, float speed, int completionRange) {
        this(new class_4099(pos), speed, completionRange);
    }

    /** getLookTarget */
    public class_4115 method_19094() {
        return field_18460;
    }

    /** getSpeed */
    public float method_19095() {
        return field_18461;
    }

    /** getCompletionRange */
    public int method_19096() {
        return field_18462;
    }
}
