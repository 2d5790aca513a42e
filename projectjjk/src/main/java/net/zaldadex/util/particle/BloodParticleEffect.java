/*
 * Does all its work in the constructor: one call hands the world, position, spread, particle type,
 * speed and count to ParticleUtils.spawnParticleForAll, and the instance keeps no state
 * afterwards.
 */
package net.zaldadex.util.particle;

import net.zaldadex.particle.ModParticles;
import net.minecraft.class_243;
import net.minecraft.class_3218;

/**
 * A burst of blood splash particles, sent to every player near it as soon as it is created.
 */
public class BloodParticleEffect {
    /**
     * How fast the particles fly apart.
     */
    private static final float SPEED = 0.25f;

    /**
     * offset is the spread of the particle positions around pos on each axis.
     */
    public BloodParticleEffect(int count, class_243 offset, class_243 pos, class_3218 world) {
        // offset goes through method_46409 before it is passed as the spread argument.
        ParticleUtils.spawnParticleForAll(world, pos, offset.method_46409(), ModParticles.BLOOD_SPLASH, SPEED, count);
    }
}
