package net.minecraft;

import java.util.function.Supplier;

/** Stand-in for Minecraft's ButtonWidget (yarn name): a pressable widget that runs its press action. */
public class class_4185 extends class_4264 {
    /** DEFAULT_WIDTH */
    public static final int field_39500 = 150;
    /** DEFAULT_WIDTH_SMALL */
    public static final int field_39499 = 120;
    /** DEFAULT_HEIGHT */
    public static final int field_39501 = 20;
    /** DEFAULT_NARRATION_SUPPLIER */
    protected static final class_7841 field_40754 = Supplier::get;

    /** onPress */
    protected final class_4241 field_22767;
    /** narrationSupplier */
    protected final class_7841 field_40755;

    protected class_4185(int x, int y, int width, int height, class_2561 message, class_4241 onPress,
            class_7841 narrationSupplier) {
        super(x, y, width, height, message);
        this.field_22767 = onPress;
        this.field_40755 = narrationSupplier;
    }

    /** builder */
    public static class_7840 method_46430(class_2561 message, class_4241 onPress) {
        return new class_7840(message, onPress);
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

    /** Stand-in for ButtonWidget.Builder. */
    public static class class_7840 {
        private final class_2561 message;
        private final class_4241 onPress;
        private int x;
        private int y;
        private int width = field_39500;
        private int height = field_39501;
        private class_7841 narrationSupplier = field_40754;

        public class_7840(class_2561 message, class_4241 onPress) {
            this.message = message;
            this.onPress = onPress;
        }

        /** position */
        public class_7840 method_46433(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        /** width */
        public class_7840 method_46432(int width) {
            this.width = width;
            return this;
        }

        /** size */
        public class_7840 method_46437(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** dimensions */
        public class_7840 method_46434(int x, int y, int width, int height) {
            return method_46433(x, y).method_46437(width, height);
        }

        /** narrationSupplier */
        public class_7840 method_46435(class_7841 narrationSupplier) {
            this.narrationSupplier = narrationSupplier;
            return this;
        }

        /** build */
        public class_4185 method_46431() {
            return new class_4185(x, y, width, height, message, onPress, narrationSupplier);
        }
    }
}
