package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import com.google.gson.JsonParser;
import net.fabricmc.loader.impl.Knot;

/**
 * Stand-in for Minecraft's MutableText (yarn name): literal or translatable content, a style, and siblings. A
 * translatable text shows the key's entry in the language files on the class path (assets/<namespace>/lang/en_us.json,
 * read once), or the key itself where none has it.
 */
public class class_5250 implements class_2561 {
    private static Map<String, String> language;
    private final String content;
    private final boolean translatable;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    public class_5250(String content, boolean translatable) {
        this.content = content == null ? "" : content;
        this.translatable = translatable;
    }

    @Override
    public String contentString() {
        // Minecraft resolves a key through the current language, which a resource reload can
        // replace; here only the en_us files are read, on first lookup, and then kept.
        return translatable ? language().getOrDefault(content, content) : content;
    }

    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            for (String file : Knot.listResources("assets")) {
                if (file.endsWith("/lang/en_us.json")) {
                    try (Reader in = new InputStreamReader(
                            class_5250.class.getClassLoader().getResourceAsStream("assets/" + file), StandardCharsets.UTF_8)) {
                        JsonParser.parseReader(in).getAsJsonObject().entrySet()
                                .forEach(e -> language.put(e.getKey(), e.getValue().getAsString()));
                    } catch (IOException e) {
                        throw new IllegalStateException("Cannot read " + file, e);
                    }
                }
            }
        }
        return language;
    }

    @Override
    public List<class_2561> method_10855() {
        return siblings;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(content, translatable);
        copy.style = style;
        copy.siblings.addAll(siblings);
        return copy;
    }

    /** append. */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** setStyle. */
    public class_5250 method_10862(class_2583 newStyle) {
        this.style = newStyle;
        return this;
    }

    /** fillStyle: the given style's set values on top of this text's style. */
    public class_5250 method_27696(class_2583 override) {
        return method_10862(override.method_27702(style));
    }

    /** formatted. */
    public class_5250 method_27692(class_124 formatting) {
        return method_10862(style.method_10977(formatting));
    }

    /** withColor. */
    public class_5250 method_54663(int rgb) {
        return method_10862(style.method_36139(rgb));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_5250 t && t.content.equals(content) && t.translatable == translatable
                && t.style.equals(style) && t.siblings.equals(siblings);
    }

    @Override
    public int hashCode() {
        return Objects.hash(content, translatable, style, siblings);
    }

    @Override
    public String toString() {
        // Gives only the plain displayed string, unlike Minecraft's MutableText, whose toString
        // shows the content, style and siblings.
        return getString();
    }
}
