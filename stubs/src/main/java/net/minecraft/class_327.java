package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Minecraft's TextRenderer (yarn name): a fixed-width font that measures and wraps plain strings. */
public class class_327 {
    /** Width of every character, in scaled pixels. */
    public static final int CHAR_WIDTH = 6;

    /** fontHeight */
    public final int field_2000 = 9;

    /** getWidth */
    public int method_1727(String text) {
        return text == null ? 0 : text.length() * CHAR_WIDTH;
    }

    /** Splits a plain string into lines no wider than width, breaking at spaces where it can. */
    public List<String> wrap(String text, int width) {
        int perLine = Math.max(1, width / CHAR_WIDTH);
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                while (word.length() > perLine) {
                    if (line.length() > 0) {
                        lines.add(line.toString());
                        line.setLength(0);
                    }
                    lines.add(word.substring(0, perLine));
                    word = word.substring(perLine);
                }
                if (line.length() > 0 && line.length() + 1 + word.length() > perLine) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                if (line.length() > 0) {
                    line.append(' ');
                }
                line.append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** getWrappedLinesHeight */
    public int method_44378(class_5348 text, int width) {
        // Only the plain string is wrapped here, so bold or other styles, which widen glyphs in
        // Minecraft, change nothing.
        return field_2000 * wrap(text.getString(), width).size();
    }
}
