package net.minecraft;

/** Stand-in for Minecraft's BlockPosLookTarget (yarn name): a fixed position. */
public class class_4099 implements class_4115 {
    private final class_2338 field_18340;
    private final class_243 field_18341;

    public class_4099(class_2338 blockPos) {
        this.field_18340 = blockPos;
        this.field_18341 = blockPos.method_46558();
    }

    public class_4099(class_243 pos) {
        this.field_18340 = class_2338.method_49638(pos);
        this.field_18341 = pos;
    }

    @Override
    public class_243 method_18991() {
        return field_18341;
    }

    @Override
    public class_2338 method_18989() {
        return field_18340;
    }

    @Override
    public boolean method_18990(class_1309 entity) {
        return true;
    }
}
