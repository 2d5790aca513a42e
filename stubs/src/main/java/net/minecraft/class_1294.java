package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Stand-in for Minecraft's StatusEffects (yarn name), enough for the mod's code to run. Speed,
 * slowness and weakness change attributes; regeneration heals; poison hurts; slow falling and jump
 * boost are read by the living entity's motion; the rest are stored only.
 */
public final class class_1294 {
    private static final class_5321<class_8110> MAGIC = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "magic"));
    private static final java.util.Map<String, class_1291> BY_ID = new java.util.HashMap<>();

    /** SPEED */
    public static final class_1291 field_5904 = new class_1291(class_4081.field_18271, 0x7CAFC6)
            .method_5566(class_5134.field_23719, id("speed"), 0.2, class_1322.class_1323.field_6331);
    /** SLOWNESS */
    public static final class_1291 field_5909 = new class_1291(class_4081.field_18272, 0x5A6C81)
            .method_5566(class_5134.field_23719, id("slowness"), -0.15, class_1322.class_1323.field_6331);
    /** JUMP_BOOST */
    public static final class_1291 field_5913 = new class_1291(class_4081.field_18271, 0x22FF4C);
    /** WEAKNESS */
    public static final class_1291 field_5911 = new class_1291(class_4081.field_18272, 0x484D48)
            .method_5566(class_5134.field_23721, id("weakness"), -4.0, class_1322.class_1323.field_6328);
    /** POISON: one point of magic damage every (25 >> amplifier) ticks, never below 1 health. */
    public static final class_1291 field_5899 = new class_1291(class_4081.field_18272, 0x87A363) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            int every = 25 >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() > 1.0f) {
                entity.method_5643(entity.method_48923().method_48795(MAGIC), 1.0f);
            }
        }
    };
    /** BLINDNESS */
    public static final class_1291 field_5919 = new class_1291(class_4081.field_18272, 0x1F1F23);
    /** REGENERATION: one health point every (50 >> amplifier) ticks while hurt. */
    public static final class_1291 field_5924 = new class_1291(class_4081.field_18271, 0xCD5CAB) {
        @Override
        public boolean method_5552(int duration, int amplifier) {
            int every = 50 >> amplifier;
            return every <= 0 || duration % every == 0;
        }

        @Override
        public void method_5572(class_1309 entity, int amplifier) {
            if (entity.method_6032() < entity.method_6063()) {
                entity.method_6025(1.0f);
            }
        }
    };
    /** SATURATION (there is no hunger here, so it does nothing). */
    public static final class_1291 field_5922 = new class_1291(class_4081.field_18271, 0xF82423);
    /** SLOW_FALLING */
    public static final class_1291 field_5906 = new class_1291(class_4081.field_18271, 0xF3CFB9);
    /** DARKNESS */
    public static final class_1291 field_38092 = new class_1291(class_4081.field_18272, 0x292721);

    static {
        name(field_5904, "speed");
        name(field_5909, "slowness");
        name(field_5913, "jump_boost");
        name(field_5911, "weakness");
        name(field_5899, "poison");
        name(field_5919, "blindness");
        name(field_5924, "regeneration");
        name(field_5922, "saturation");
        name(field_5906, "slow_falling");
        name(field_38092, "darkness");
    }

    private class_1294() {
    }

    private static void name(class_1291 effect, String path) {
        effect.setRegistryId(new class_2960("minecraft", path));
        class_2378.method_10230(class_7923.field_41174, new class_2960("minecraft", path), effect);
        BY_ID.put("minecraft:" + path, effect);
    }

    /** The effect with this id: a registered one, else one of the constants here; null if none. */
    public static class_1291 byId(String id) {
        class_2960 identifier = new class_2960(id);
        class_1291 registered = class_7923.field_41174.method_10223(identifier);
        return registered != null ? registered : BY_ID.get(identifier.toString());
    }

    private static String id(String name) {
        // Minecraft gives each of these modifiers a fixed UUID string. Here it is a name-based
        // UUID made from "status_effect." and the effect name, so the UUIDs differ from the
        // game's.
        return UUID.nameUUIDFromBytes(("status_effect." + name).getBytes(StandardCharsets.UTF_8)).toString();
    }
}
