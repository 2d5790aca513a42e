package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

/**
 * Stand-in for Minecraft's DrawContext (yarn name): nothing reaches a screen; every text, texture and fill is recorded
 * (at its position on screen after the matrix stack, with its colour) so the host can print what was drawn.
 */
public class class_332 {
    private final class_310 client;
    private final class_4587 matrices = new class_4587();
    private final List<Drawn> drawn = new ArrayList<>();
    private final float[] shaderColor = {1.0f, 1.0f, 1.0f, 1.0f};

    public class_332(class_310 client) {
        this.client = client;
    }

    /** One recorded draw call. Kind is "text", "texture" or "fill"; x and y are on-screen, after the matrices. */
    public record Drawn(String kind, String text, class_2960 texture, int x, int y, int width, int height, int color,
            float scale) {

        @Override
        public String toString() {
            String where = "at " + x + "," + y + (scale != 1.0f ? String.format(" scale %.2f", scale) : "");
            return switch (kind) {
                case "text" -> String.format("text \"%s\" %s color #%06X", text, where, color & 0xFFFFFF);
                case "texture" -> "texture " + texture + " " + where + " size " + width + "x" + height
                        + (color != -1 ? String.format(" tint #%08X", color) : "");
                default -> String.format("fill %s size %dx%d color #%08X", where, width, height, color);
            };
        }
    }

    /** Everything drawn so far, in order. */
    public List<Drawn> getDrawn() {
        return new ArrayList<>(drawn);
    }

    /** What was drawn, one line per call. */
    public List<String> describe() {
        List<String> lines = new ArrayList<>();
        for (Drawn d : drawn) {
            lines.add(d.toString());
        }
        return lines;
    }

    /** getMatrices */
    public class_4587 method_51448() {
        return matrices;
    }

    /** getScaledWindowWidth */
    public int method_51421() {
        return client.method_22683().method_4486();
    }

    /** getScaledWindowHeight */
    public int method_51443() {
        return client.method_22683().method_4502();
    }

    /** setShaderColor: tints the textures drawn after it. */
    public void method_51422(float red, float green, float blue, float alpha) {
        shaderColor[0] = red;
        shaderColor[1] = green;
        shaderColor[2] = blue;
        shaderColor[3] = alpha;
    }

    // ---- textures ----

    /** drawTexture(texture, x, y, u, v, width, height, textureWidth, textureHeight) */
    public void method_25290(class_2960 texture, int x, int y, float u, float v, int width, int height,
            int textureWidth, int textureHeight) {
        // u, v, textureWidth and textureHeight are ignored here; Minecraft uses them to pick the
        // part of the texture drawn.
        recordTexture(texture, x, y, width, height);
    }

    /** drawGuiTexture(sprite, x, y, width, height) */
    public void method_52706(class_2960 texture, int x, int y, int width, int height) {
        recordTexture(texture, x, y, width, height);
    }

    // ---- fills ----

    /** fill(x1, y1, x2, y2, color) */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        recordFill(x1, y1, x2, y2, color);
    }

    /** fillGradient(x1, y1, x2, y2, colorStart, colorEnd): recorded with the start colour. */
    public void method_25296(int x1, int y1, int x2, int y2, int colorStart, int colorEnd) {
        // No gradient is kept, unlike Minecraft, which blends from colorStart at the top to
        // colorEnd at the bottom.
        recordFill(x1, y1, x2, y2, colorStart);
    }

    // ---- text ----

    /** drawText(textRenderer, text, x, y, color, shadow): returns the x after the text. */
    public int method_51433(class_327 textRenderer, String text, int x, int y, int color, boolean shadow) {
        if (text == null) {
            return 0;
        }
        recordText(text, x, y, color);
        return x + textRenderer.method_1727(text) + (shadow ? 1 : 0);
    }

    /** drawText(textRenderer, text, x, y, color, shadow) */
    public int method_51439(class_327 textRenderer, class_2561 text, int x, int y, int color, boolean shadow) {
        return method_51433(textRenderer, text.getString(), x, y, color, shadow);
    }

    /** drawTextWithShadow */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        return method_51433(textRenderer, text, x, y, color, true);
    }

    /** drawTextWithShadow */
    public int method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        return method_51439(textRenderer, text, x, y, color, true);
    }

    /** drawCenteredTextWithShadow: centred on centerX. */
    public void method_25300(class_327 textRenderer, String text, int centerX, int y, int color) {
        method_25303(textRenderer, text, centerX - textRenderer.method_1727(text) / 2, y, color);
    }

    /** drawCenteredTextWithShadow: centred on centerX. */
    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        method_25300(textRenderer, text.getString(), centerX, y, color);
    }

    /** drawTextWrapped: broken into lines no wider than width, one font height apart. */
    public void method_51440(class_327 textRenderer, class_5348 text, int x, int y, int width, int color) {
        int lineY = y;
        for (String line : textRenderer.wrap(text.getString(), width)) {
            method_51433(textRenderer, line, x, lineY, color, false);
            lineY += textRenderer.field_2000;
        }
    }

    /** drawTooltip: lines of text beside the cursor. */
    public void method_51434(class_327 textRenderer, List<class_2561> text, int x, int y) {
        // Only the text lines are recorded, 10 apart; Minecraft also draws a background and border
        // and moves the tooltip so it stays on screen.
        int lineY = y - 12;
        for (class_2561 line : text) {
            method_51433(textRenderer, line.getString(), x + 12, lineY, 0xFFFFFF, true);
            lineY += 10;
        }
    }

    // ---- recording ----

    private void recordText(String text, int x, int y, int color) {
        Vector3f at = onScreen(x, y);
        drawn.add(new Drawn("text", text, null, Math.round(at.x), Math.round(at.y), 0, 0, color, scale()));
    }

    private void recordTexture(class_2960 texture, int x, int y, int width, int height) {
        Vector3f at = onScreen(x, y);
        float s = scale();
        int tint = shaderColor[0] == 1.0f && shaderColor[1] == 1.0f && shaderColor[2] == 1.0f && shaderColor[3] == 1.0f
                ? -1
                : argb(shaderColor);
        drawn.add(new Drawn("texture", null, texture, Math.round(at.x), Math.round(at.y),
                Math.round(width * s), Math.round(height * s), tint, s));
    }

    private void recordFill(int x1, int y1, int x2, int y2, int color) {
        // Only the corner is passed through the matrices, so a rotation on the stack is not
        // reflected in the recorded size.
        Vector3f at = onScreen(Math.min(x1, x2), Math.min(y1, y2));
        float s = scale();
        drawn.add(new Drawn("fill", null, null, Math.round(at.x), Math.round(at.y),
                Math.round(Math.abs(x2 - x1) * s), Math.round(Math.abs(y2 - y1) * s), color, s));
    }

    private Vector3f onScreen(int x, int y) {
        return matrices.getPositionMatrix().transformPosition(new Vector3f(x, y, 0));
    }

    private float scale() {
        return matrices.getPositionMatrix().getScale(new Vector3f()).x;
    }

    private static int argb(float[] color) {
        return Math.round(color[3] * 255) << 24 | Math.round(color[0] * 255) << 16
                | Math.round(color[1] * 255) << 8 | Math.round(color[2] * 255);
    }
}
