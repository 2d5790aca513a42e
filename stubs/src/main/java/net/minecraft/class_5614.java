package net.minecraft;

/** Stand-in for Minecraft's BlockEntityRendererFactory (yarn name), enough for the mod's code to run. */
@FunctionalInterface
public interface class_5614<T extends class_2586> {

    class_827<T> create(class_5615 context);

    /** Stand-in for BlockEntityRendererFactory.Context: only the text renderer is kept. */
    public static class class_5615 {
        private final class_327 textRenderer;

        public class_5615(class_327 textRenderer) {
            this.textRenderer = textRenderer;
        }

        /** getTextRenderer */
        public class_327 method_32143() {
            return textRenderer;
        }
    }
}
