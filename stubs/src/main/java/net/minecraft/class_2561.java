package net.minecraft;

import java.util.List;

/** Stand-in for Minecraft's Text (yarn name): a styled piece of text with appended siblings. */
public interface class_2561 extends class_5348 {
    /** literal. */
    static class_5250 method_43470(String text) {
        return new class_5250(text, false);
    }

    /** empty. */
    static class_5250 method_43473() {
        return new class_5250("", false);
    }

    /** translatable: the key's English text from the language files, or the key where none has it. */
    static class_5250 method_43471(String key) {
        return new class_5250(key, true);
    }

    /** of: a literal text, or the empty text for null. */
    static class_2561 method_30163(String text) {
        return text == null ? method_43473() : method_43470(text);
    }

    /** getSiblings: the texts appended after this one. */
    List<class_2561> method_10855();

    /** The text of this node alone: the literal string or the translated key. */
    String contentString();

    /** copy: a mutable copy with the same content, style and siblings. */
    class_5250 method_27661();

    /** The plain text of this text followed by its siblings, without any formatting. */
    default String getString() {
        StringBuilder out = new StringBuilder(contentString());
        for (class_2561 sibling : method_10855()) {
            out.append(sibling.getString());
        }
        return out.toString();
    }
}
