package net.minecraft;

/** Stand-in for Minecraft's Formatting (yarn name): the colours the mod's code uses, with their RGB values. */
public enum class_124 {
    /**
     * Ordinals and values() order differ from Minecraft's Formatting, which starts at BLACK and
     * also holds the other colours and the style codes.
     */
    field_1054('e', 0xFFFF55), // YELLOW
    field_1060('a', 0x55FF55), // GREEN
    field_1061('c', 0xFF5555), // RED
    field_1062('3', 0x00AAAA), // DARK_AQUA
    field_1063('8', 0x555555), // DARK_GRAY
    field_1065('6', 0xFFAA00), // GOLD
    field_1068('f', 0xFFFFFF), // WHITE
    field_1075('b', 0x55FFFF), // AQUA
    field_1076('d', 0xFF55FF), // LIGHT_PURPLE
    field_1078('9', 0x5555FF), // BLUE
    field_1079('4', 0xAA0000), // DARK_RED
    field_1080('7', 0xAAAAAA); // GRAY

    private final char code;
    private final int colorValue;

    class_124(char code, int colorValue) {
        this.code = code;
        this.colorValue = colorValue;
    }

    /** getColorValue: the RGB colour of this formatting. */
    public Integer method_532() {
        return colorValue;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
