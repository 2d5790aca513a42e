package net.minecraft;

/** Stand-in for Minecraft's SoundCategory (yarn name): the sound channels. */
public enum class_3419 {
    field_15250("master"),
    field_15245("block"),
    field_15251("hostile"),
    field_15254("neutral"),
    field_15248("player");

    private final String name;

    class_3419(String name) {
        this.name = name;
    }

    /** getName. */
    public String method_14840() {
        return name;
    }
}
