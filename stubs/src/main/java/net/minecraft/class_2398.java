package net.minecraft;

/**
 * Stand-in for Minecraft's ParticleTypes (yarn name): the particle types the code names. Particles
 * are accepted and dropped, so only their identity matters.
 */
public class class_2398 {
    public static final class_2400 field_11204 = simple("field_11204");
    public static final class_2400 field_11208 = simple("field_11208");
    public static final class_2400 field_11214 = simple("field_11214");
    public static final class_2400 field_11229 = simple("field_11229");
    public static final class_2400 field_11236 = simple("field_11236");
    public static final class_2400 field_11251 = simple("field_11251");
    public static final class_2400 field_17430 = simple("field_17430");
    public static final class_2400 field_17909 = simple("field_17909");
    public static final class_2400 field_22246 = simple("field_22246");
    public static final class_2400 field_23114 = simple("field_23114");
    public static final class_2400 field_27783 = simple("field_27783");
    public static final class_2400 field_38002 = simple("field_38002");

    private class_2398() {
    }

    /**
     * Names print as "minecraft:" plus the field name, not the real particle ids.
     */
    private static class_2400 simple(String name) {
        return new class_2400(name, false);
    }
}
