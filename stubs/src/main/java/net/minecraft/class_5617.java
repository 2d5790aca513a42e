package net.minecraft;

/** Stand-in for Minecraft's EntityRendererFactory (yarn name), enough for the mod's code to run. */
@FunctionalInterface
public interface class_5617<T extends class_1297> {

    class_897<T> create(class_5618 context);

    /** Stand-in for EntityRendererFactory.Context: only the text renderer is kept. */
    public static class class_5618 {
        private final class_327 textRenderer;

        public class_5618(class_327 textRenderer) {
            this.textRenderer = textRenderer;
        }

        /** getTextRenderer */
        public class_327 method_32171() {
            return textRenderer;
        }
    }
}
