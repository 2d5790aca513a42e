package net.minecraft;

/** Stand-in for Minecraft's Activity (yarn name): the named mode a brain's tasks run in. */
public class class_4168 {
    /** CORE: runs whatever else is active. */
    public static final class_4168 field_18594 = new class_4168("core");
    /** IDLE */
    public static final class_4168 field_18595 = new class_4168("idle");
    /** FIGHT */
    public static final class_4168 field_22396 = new class_4168("fight");

    private final String id;

    public class_4168(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
