package software.bernie.geckolib.core.object;

/** Stand-in for GeckoLib's Color: an ARGB colour packed in an int. */
public record Color(int argbInt) {
    public static final Color WHITE = new Color(0xFFFFFFFF);
    public static final Color BLACK = new Color(0xFF000000);

    public static Color ofOpaque(int color) {
        return new Color(0xFF000000 | color);
    }

    public static Color ofTransparent(int color) {
        return new Color(color);
    }

    public static Color ofARGB(int alpha, int red, int green, int blue) {
        return new Color((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
    }

    public static Color ofRGBA(int red, int green, int blue, int alpha) {
        return ofARGB(alpha, red, green, blue);
    }

    public static Color ofRGB(int red, int green, int blue) {
        return ofARGB(255, red, green, blue);
    }

    public static Color ofRGBA(float red, float green, float blue, float alpha) {
        return ofRGBA((int) (red * 255 + 0.5f), (int) (green * 255 + 0.5f), (int) (blue * 255 + 0.5f), (int) (alpha * 255 + 0.5f));
    }

    public int getColor() {
        return argbInt;
    }

    public int getAlpha() {
        return argbInt >>> 24;
    }

    public int getRed() {
        return argbInt >> 16 & 0xFF;
    }

    public int getGreen() {
        return argbInt >> 8 & 0xFF;
    }

    public int getBlue() {
        return argbInt & 0xFF;
    }

    public float getAlphaFloat() {
        return getAlpha() / 255f;
    }

    public float getRedFloat() {
        return getRed() / 255f;
    }

    public float getGreenFloat() {
        return getGreen() / 255f;
    }

    public float getBlueFloat() {
        return getBlue() / 255f;
    }
}
