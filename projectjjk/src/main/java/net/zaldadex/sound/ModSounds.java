/*
 * Creates the mod's sound events under the "projectjjk" namespace and registers them. Each static
 * field is filled by registerSound when the class is initialized, in declaration order, so every
 * sound is registered the first time anything touches this class. registerSounds only logs a line,
 * and calling it is what triggers that initialization.
 */
package net.zaldadex.sound;

import net.zaldadex.ProjectJJK;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class ModSounds {

    /**
     * The fields are public, static and not final; each holds the value returned by the registry
     * call for the id string given here, and for SPLASH that string differs from the field name.
     */
    public static class_3414 BLACK_FLASH_IMPACT = registerSound("black_flash_impact");
    public static class_3414 EXPLODE = registerSound("explode");
    public static class_3414 IMPLODE = registerSound("implode");
    public static class_3414 SIZZLE = registerSound("sizzle");
    public static class_3414 GOO_FOLEY = registerSound("goo_foley");
    public static class_3414 CLAP = registerSound("clap");
    public static class_3414 CLAP2 = registerSound("clap2");
    public static class_3414 SPLASH = registerSound("splash_liquid");
    public static class_3414 CURSED_SPEECH_SCREECH = registerSound("cursed_speech_screech");
    public static class_3414 SNAP = registerSound("snap");
    public static class_3414 SPIRIT_SOUND1 = registerSound("spirit_sound1");
    public static class_3414 SPIRIT_SOUND2 = registerSound("spirit_sound2");
    public static class_3414 SPIRIT_SOUND3 = registerSound("spirit_sound3");
    public static class_3414 SPIRIT_SOUND4 = registerSound("spirit_sound4");
    public static class_3414 SPIRIT_SOUND5 = registerSound("spirit_sound5");
    public static class_3414 SPIRIT_SOUND6 = registerSound("spirit_sound6");
    public static class_3414 SPIRIT_SOUND7 = registerSound("spirit_sound7");
    public static class_3414 SPIRIT_SOUND8 = registerSound("spirit_sound8");
    public static class_3414 SPIRIT_SOUND9 = registerSound("spirit_sound9");
    public static class_3414 SPIRIT_SCREAM = registerSound("spirit_scream");
    public static class_3414 WHOOSH_HIT = registerSound("whoosh_hit");
    public static class_3414 WHOOSH1 = registerSound("whoosh1");
    public static class_3414 LASER_BLAST = registerSound("laser_blast");
    public static class_3414 CINEMATIC_WHOOSH = registerSound("cinematic_whoosh");
    public static class_3414 LONG_WHOOSH= registerSound("long_whoosh");

    /**
     * Builds the sound event from the identifier projectjjk:id, then registers it in
     * class_7923.field_41172 under an equal identifier and returns the registered value, so the id
     * must be unique within this class.
     */
    static class_3414 registerSound(String id) {
        class_3414 sound = class_3414.method_47908(new class_2960("projectjjk", id));
        return class_2378.method_10230(class_7923.field_41172, new class_2960("projectjjk", id), sound);
    }

    public static void registerSounds() {
        ProjectJJK.LOGGER.info("Initializing sounds...");
    }
}
