package net.minecraft;

/**
 * Stand-in for Minecraft's DisplayEntity (yarn name), enough for the mod's code to run: an entity that
 * does not move by itself or take damage. When field_43185 (renderingDataSet) is raised, the next tick
 * calls method_49776 (refreshData) once.
 */
public abstract class class_8113 extends class_1297 {
    public boolean field_43185; // renderingDataSet

    public class_8113(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    @Override
    protected boolean movesWithVelocity() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Refreshes on either side and never lerps here; Minecraft refreshes only on the client
        // and may lerp.
        if (field_43185) {
            field_43185 = false;
            method_49776(false, 1.0f);
        }
    }

    /** refreshData: rebuilds what is drawn from the tracked data. */
    protected void method_49776(boolean shouldLerp, float lerpProgress) {
    }

    /** Stand-in for DisplayEntity.BlockDisplayEntity. */
    public static class class_8115 extends class_8113 {
        public class_8115(class_1299<?> type, class_1937 world) {
            super(type, world);
        }

        @Override
        protected void method_49776(boolean shouldLerp, float lerpProgress) {
        }

        /** Stand-in for DisplayEntity.BlockDisplayEntity.Data. */
        public record class_8225(class_2680 blockState) {
        }
    }
}
