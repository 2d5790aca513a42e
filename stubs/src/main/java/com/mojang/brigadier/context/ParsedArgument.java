package com.mojang.brigadier.context;

/** Stand-in for Brigadier's ParsedArgument: an argument's value. */
public class ParsedArgument<S, T> {
    private final T result;

    /**
     * Start and end are dropped, unlike Brigadier.
     */
    public ParsedArgument(int start, int end, T result) {
        this.result = result;
    }

    public T getResult() {
        return result;
    }
}
