package net.minecraft;

import com.mojang.serialization.Codec;

/** Stand-in for Minecraft's Criterion (yarn name): an advancement trigger with its conditions type. */
public interface class_179<T extends class_184> {

    /** getConditionsCodec */
    Codec<T> method_54937();
}
