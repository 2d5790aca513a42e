package net.minecraft;

/** Stand-in for Minecraft's EntityLookTarget (yarn name): follows an entity's position. */
public class class_4102 implements class_4115 {
    private final class_1297 field_18342;
    private final boolean field_24382;

    public class_4102(class_1297 entity, boolean useEyeHeight) {
        this.field_18342 = entity;
        this.field_24382 = useEyeHeight;
    }

    /** getEntity */
    public class_1297 method_35066() {
        return field_18342;
    }

    @Override
    public class_243 method_18991() {
        return field_24382 ? field_18342.method_33571() : field_18342.method_19538();
    }

    @Override
    public boolean method_18990(class_1309 entity) {
        // Only aliveness is checked here; the game also requires a living target to be among the
        // viewer's visible mobs.
        return field_18342 instanceof class_1309 living ? living.method_5805() : field_18342.method_5805();
    }
}
