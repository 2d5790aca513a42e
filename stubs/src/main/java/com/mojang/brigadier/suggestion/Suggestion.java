package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

/** Stand-in for Brigadier's Suggestion: a text to put over a range of the input. */
public class Suggestion {
    private final StringRange range;
    private final String text;

    public Suggestion(StringRange range, String text) {
        this(range, text, null);
    }

    /**
     * The tooltip is dropped, so it never takes part in equals, unlike Brigadier, which keeps it.
     */
    public Suggestion(StringRange range, String text, Message tooltip) {
        this.range = range;
        this.text = text;
    }

    public StringRange getRange() {
        return range;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion s && s.range.equals(range) && s.text.equals(text);
    }

    @Override
    public int hashCode() {
        return 31 * range.hashCode() + text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
