package net.minecraft;

import org.joml.Vector3f;

/** Stand-in for Minecraft's DustParticleEffect (yarn name): a dust particle; its colour and scale are not kept. */
public class class_2390 implements class_2394 {
    public class_2390(Vector3f color, float scale) {
    }

    @Override
    public String toString() {
        return "minecraft:dust";
    }
}
