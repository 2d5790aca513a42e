package net.minecraft;

import com.mojang.serialization.MapCodec;

/** Stand-in for Minecraft's BlockWithEntity (yarn name): a block whose placement creates a block entity. */
public abstract class class_2237 extends class_2248 implements class_2343 {

    protected class_2237(class_4970.class_2251 settings) {
        super(settings);
    }

    @Override
    protected abstract MapCodec<? extends class_2237> method_53969();

    /** validateTicker: the ticker when the given type is the expected one, else null. */
    @SuppressWarnings("unchecked")
    protected static <E extends class_2586, A extends class_2586> class_5558<A> method_31618(class_2591<A> givenType, class_2591<E> expectedType, class_5558<? super E> ticker) {
        return expectedType == givenType ? (class_5558<A>) ticker : null;
    }
}
