package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Stand-in for DataFixerUpper's MapCodec, enough for the mod's code to run: reads a value from a map
 * of named fields and writes it back into one.
 */
public abstract class MapCodec<A> {

    /** Reads a value from the fields. */
    public abstract A read(Map<String, Object> fields);

    /** Writes the value's fields into the map. */
    public abstract void write(A value, Map<String, Object> fields);

    public static <A> MapCodec<A> of(Function<Map<String, Object>, A> reader, BiConsumer<A, Map<String, Object>> writer) {
        return new MapCodec<>() {
            @Override
            public A read(Map<String, Object> fields) {
                return reader.apply(fields);
            }

            @Override
            public void write(A value, Map<String, Object> fields) {
                writer.accept(value, fields);
            }
        };
    }

    /** A codec with no fields that builds its value from the supplier. */
    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return of(fields -> value.get(), (v, fields) -> { });
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return of(fields -> to.apply(self.read(fields)), (value, fields) -> self.write(from.apply(value), fields));
    }

    /** This codec over a map value. */
    @SuppressWarnings("unchecked")
    public Codec<A> codec() {
        MapCodec<A> self = this;
        // Data that is not a map fails with a ClassCastException here, whereas DataFixerUpper's
        // codec returns an error result.
        return Codec.of(data -> self.read((Map<String, Object>) data), value -> {
            Map<String, Object> fields = new LinkedHashMap<>();
            self.write(value, fields);
            return fields;
        });
    }
}
