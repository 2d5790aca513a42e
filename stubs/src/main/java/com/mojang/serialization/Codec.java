package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;

/**
 * Stand-in for DataFixerUpper's Codec, enough for the mod's code to run: turns a value into plain
 * Java data (strings, numbers, booleans, maps of fields) and back.
 */
public interface Codec<A> {
    /**
     * Data that is not a String fails with a ClassCastException here, whereas DataFixerUpper's
     * string codec reports an error result.
     */
    Codec<String> STRING = of(data -> (String) data, value -> value);

    /** Reads a value from plain data. */
    A read(Object data);

    /** Writes a value as plain data. */
    Object write(A value);

    static <A> Codec<A> of(Function<Object, A> reader, Function<A, Object> writer) {
        return new Codec<>() {
            @Override
            public A read(Object data) {
                return reader.apply(data);
            }

            @Override
            public Object write(A value) {
                return writer.apply(value);
            }
        };
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(data -> to.apply(self.read(data)), value -> self.write(from.apply(value)));
    }

    /** The value as one named field that may be absent. */
    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        Codec<A> self = this;
        return MapCodec.of(fields -> fields.containsKey(name) ? Optional.of(self.read(fields.get(name))) : Optional.empty(),
                (value, fields) -> value.ifPresent(v -> fields.put(name, self.write(v))));
    }
}
