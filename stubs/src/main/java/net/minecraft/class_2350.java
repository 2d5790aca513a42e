package net.minecraft;

/** Stand-in for Minecraft's Direction (yarn name): the six faces with their unit offsets. */
public enum class_2350 {
    field_11033("down", 0, -1, 0),
    field_11036("up", 0, 1, 0),
    field_11043("north", 0, 0, -1),
    field_11035("south", 0, 0, 1),
    field_11039("west", -1, 0, 0),
    field_11034("east", 1, 0, 0);

    private final String name;
    private final int offsetX;
    private final int offsetY;
    private final int offsetZ;

    class_2350(String name, int offsetX, int offsetY, int offsetZ) {
        this.name = name;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.offsetZ = offsetZ;
    }

    /** getOpposite. */
    public class_2350 method_10153() {
        for (class_2350 d : values()) {
            if (d.offsetX == -offsetX && d.offsetY == -offsetY && d.offsetZ == -offsetZ) {
                return d;
            }
        }
        throw new IllegalStateException();
    }

    /** getOffsetX. */
    public int method_10148() {
        return offsetX;
    }

    /** getOffsetY. */
    public int method_10164() {
        return offsetY;
    }

    /** getOffsetZ. */
    public int method_10165() {
        return offsetZ;
    }

    /** getName. */
    public String method_10151() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
