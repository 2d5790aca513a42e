package net.minecraft;

/** Stand-in for Minecraft's RaycastContext (yarn name): the ends of a ray. */
public class class_3959 {
    private final class_243 start;
    private final class_243 end;

    /**
     * Shape type, fluid handling and entity are ignored here, though the game's raycast uses them.
     */
    public class_3959(class_243 start, class_243 end, class_3960 shapeType, class_242 fluidHandling, class_1297 entity) {
        this.start = start;
        this.end = end;
    }

    /** getStart. */
    public class_243 method_17750() {
        return start;
    }

    /** getEnd. */
    public class_243 method_17747() {
        return end;
    }

    /** Stand-in for RaycastContext.FluidHandling. */
    public enum class_242 {
        field_1348,
        field_1347;
    }

    /** Stand-in for RaycastContext.ShapeType. */
    public enum class_3960 {
        field_17558,
        field_17559;
    }
}
