package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft's ButtonWidget (yarn name): a pressable widget that runs its press action. */
public class class_4185 extends class_4264 {
    /** onPress */
    protected final class_4241 field_22767;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress,
            class_7841 narrationSupplier) {
        // The narration supplier is dropped here, unlike the game, which narrates the button with
        // it.
        super(x, y, width, height, message);
        this.field_22767 = onPress;
    }

    @Override
    public void method_25306() {
        field_22767.onPress(this);
    }

    /** Stand-in for ButtonWidget.PressAction. */
    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    /** Stand-in for ButtonWidget.NarrationSupplier. */
    @FunctionalInterface
    public interface class_7841 {
        class_5250 createNarrationMessage(Supplier<class_5250> textSupplier);
    }
}
