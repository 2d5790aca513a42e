/*
 * A spark particle that differs from SparkParticle only in field_17867, which is set to 0.5
 * instead of 1. Its Factory builds one particle per spawn request and gives every particle the
 * same sprite provider it was constructed with.
 */
package net.zaldadex.particle.custom;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2400;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_703;
import net.minecraft.class_707;

/**
 * The spark particle at half its size (field_17867 of 0.5).
 */
public class RedSparkParticle extends SparkParticle {

    protected RedSparkParticle(class_638 clientWorld, double x, double y, double z,
                               double velocityX, class_4002 spriteProvider) {
        super(clientWorld, x, y, z, velocityX, spriteProvider);
        // This must follow the super call: SparkParticle's constructor sets field_17867 to 1f, and
        // this line overwrites that value.
        this.field_17867 = 0.5f;
    }

    @Environment(value = EnvType.CLIENT)
    public static class Factory implements class_707<class_2400> {
        /**
         * Kept from construction and shared by every particle this factory creates.
         */
        private final class_4002 spriteProvider;
        public Factory(class_4002 spriteProvider) {
            this.spriteProvider = spriteProvider;
        }

        /**
         * Each call builds a new RedSparkParticle at x, y, z, using the clientWorld passed in and
         * this factory's sprite provider.
         */
        public class_703 method_3090(class_2400 defaultParticleType, class_638 clientWorld,
                                       double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
            return new RedSparkParticle(clientWorld, x, y, z, velocityX, this.spriteProvider);
        }
    }
}
