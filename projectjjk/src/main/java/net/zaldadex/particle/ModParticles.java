/*
 * Declares the mod's ten particle types and registers each under the projectjjk namespace. The
 * types are built when the class loads, so registerParticles only binds existing objects to ids;
 * until it runs none of them can be found by id, for example SPARK only becomes reachable as
 * projectjjk:spark after the call.
 */
package net.zaldadex.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.class_2378;
import net.minecraft.class_2400;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModParticles {
    /**
     * simple(true) asks Fabric for a parameterless particle type with its always-spawn flag set;
     * every constant here uses the same setting.
     */
    public static final class_2400 BLOOM = FabricParticleTypes.simple(true);
    public static final class_2400 SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 BF_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 RED_BOOM = FabricParticleTypes.simple(true);
    public static final class_2400 PURPLE_BOOM = FabricParticleTypes.simple(true);
    public static final class_2400 BLUE_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 RED_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 PURPLE_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 CE_SPARK = FabricParticleTypes.simple(true);
    public static final class_2400 BLOOD_SPLASH = FabricParticleTypes.simple(true);

    /**
     * Registers into class_7923.field_41180; the id given to each constant does not depend on
     * field order, and BLOOM through BLOOD_SPLASH each get exactly one entry.
     */
    public static void registerParticles() {
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "bloom"), BLOOM);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "spark"), SPARK);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "bf_spark"), BF_SPARK);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "red_boom"), RED_BOOM);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "blue_spark"), BLUE_SPARK);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "red_spark"), RED_SPARK);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "purple_boom"), PURPLE_BOOM);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "purple_spark"), PURPLE_SPARK);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "ce_spark"), CE_SPARK);
        class_2378.method_10230(class_7923.field_41180, new class_2960("projectjjk", "blood_splash"), BLOOD_SPLASH);
    }
}
