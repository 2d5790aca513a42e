/*
 * Lacks the game's validateTicker helper.
 */
package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's BlockWithEntity (yarn name): a block whose placement creates a block entity. */
public abstract class class_2237 extends class_2248 implements class_2343 {

    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2237> method_53969();
}
