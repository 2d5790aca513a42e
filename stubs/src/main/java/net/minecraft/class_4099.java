package net.minecraft;

/** Stand-in for Minecraft's BlockPosLookTarget (yarn name): a fixed position. */
public class class_4099 implements class_4115 {
    private final class_243 field_18341;

    public class_4099(class_243 pos) {
        this.field_18341 = pos;
    }

    @Override
    public class_243 method_18991() {
        // Returns the position as given; the game snaps it to the centre of its block.
        return field_18341;
    }

    @Override
    public boolean method_18990(class_1309 entity) {
        return true;
    }
}
