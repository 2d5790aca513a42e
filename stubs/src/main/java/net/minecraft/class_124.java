package net.minecraft;

/** Stand-in for Minecraft's Formatting (yarn name): the colours the mod's code uses, with their RGB values. */
public enum class_124 {
    field_1054("YELLOW", 'e', 0xFFFF55),
    field_1060("GREEN", 'a', 0x55FF55),
    field_1061("RED", 'c', 0xFF5555),
    field_1062("DARK_AQUA", '3', 0x00AAAA),
    field_1063("DARK_GRAY", '8', 0x555555),
    field_1065("GOLD", '6', 0xFFAA00),
    field_1068("WHITE", 'f', 0xFFFFFF),
    field_1075("AQUA", 'b', 0x55FFFF),
    field_1076("LIGHT_PURPLE", 'd', 0xFF55FF),
    field_1078("BLUE", '9', 0x5555FF),
    field_1079("DARK_RED", '4', 0xAA0000),
    field_1080("GRAY", '7', 0xAAAAAA);

    private final String formattingName;
    private final char code;
    private final int colorValue;

    class_124(String formattingName, char code, int colorValue) {
        this.formattingName = formattingName;
        this.code = code;
        this.colorValue = colorValue;
    }

    /** getColorValue: the RGB colour of this formatting. */
    public Integer method_532() {
        return colorValue;
    }

    /** getName: the lower-case name, e.g. "red". */
    public String method_537() {
        return formattingName.toLowerCase(java.util.Locale.ROOT);
    }

    /** getCode. */
    public char method_36145() {
        return code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
