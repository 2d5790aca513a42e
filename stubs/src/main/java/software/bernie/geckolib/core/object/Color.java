package software.bernie.geckolib.core.object;

/** Stand-in for GeckoLib's Color: an ARGB colour packed in an int. */
public record Color(int argbInt) {
    public static final Color WHITE = new Color(0xFFFFFFFF);

    public static Color ofARGB(int alpha, int red, int green, int blue) {
        return new Color((alpha & 0xFF) << 24 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF);
    }

    public static Color ofRGBA(int red, int green, int blue, int alpha) {
        return ofARGB(alpha, red, green, blue);
    }
}
