package net.minecraft;

/**
 * Stand-in for Minecraft's SoundEvents (yarn name): the vanilla sounds the code names, registered in
 * the sound registry. The code names them by intermediary field only, so their ids are made from
 * those names. Sounds are accepted and dropped.
 */
public class class_3417 {
    public static final class_3414 field_14545 = register("field_14545");
    public static final class_3414 field_14606 = register("field_14606");
    public static final class_3414 field_14610 = register("field_14610");
    public static final class_3414 field_14627 = register("field_14627");
    public static final class_3414 field_14633 = register("field_14633");
    public static final class_3414 field_14698 = register("field_14698");
    public static final class_3414 field_14701 = register("field_14701");
    public static final class_3414 field_14706 = register("field_14706");
    public static final class_3414 field_14709 = register("field_14709");
    public static final class_3414 field_14713 = register("field_14713");
    public static final class_3414 field_14833 = register("field_14833");
    public static final class_3414 field_14858 = register("field_14858");
    public static final class_3414 field_14865 = register("field_14865");
    public static final class_3414 field_14876 = register("field_14876");
    public static final class_3414 field_14891 = register("field_14891");
    public static final class_3414 field_14896 = register("field_14896");
    public static final class_3414 field_14914 = register("field_14914");
    public static final class_3414 field_14956 = register("field_14956");
    public static final class_3414 field_14970 = register("field_14970");
    public static final class_3414 field_14999 = register("field_14999");
    public static final class_3414 field_15001 = register("field_15001");
    public static final class_3414 field_15016 = register("field_15016");
    public static final class_3414 field_15069 = register("field_15069");
    public static final class_3414 field_15104 = register("field_15104");
    public static final class_3414 field_15141 = register("field_15141");
    public static final class_3414 field_15152 = register("field_15152");
    public static final class_3414 field_15163 = register("field_15163");
    public static final class_3414 field_15172 = register("field_15172");
    public static final class_3414 field_19197 = register("field_19197");
    public static final class_3414 field_23116 = register("field_23116");
    public static final class_3414 field_24063 = register("field_24063");
    public static final class_3414 field_28288 = register("field_28288");
    public static final class_3414 field_38069 = register("field_38069");
    public static final class_3414 field_38366 = register("field_38366");
    public static final class_3414 field_38371 = register("field_38371");
    public static final class_3414 field_38831 = register("field_38831");
    /** A sound the code reaches through its registry entry. */
    public static final class_6880.class_6883<class_3414> field_23117 = registerReference("field_23117");

    private class_3417() {
    }

    private static class_3414 register(String name) {
        // Ids here are minecraft:sound. plus the field name, so they never match Minecraft's own
        // sound ids used by commands and resource packs.
        class_2960 id = new class_2960("minecraft", "sound." + name);
        return class_2378.method_10230(class_7923.field_41172, id, class_3414.method_47908(id));
    }

    private static class_6880.class_6883<class_3414> registerReference(String name) {
        class_2960 id = new class_2960("minecraft", "sound." + name);
        return class_2378.method_47985(class_7923.field_41172, id, class_3414.method_47908(id));
    }
}
