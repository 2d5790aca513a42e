/*
 * Records only a name and a texture for printing, while the game's layers carry rendering
 * settings.
 */
package net.minecraft;

/** Stand-in for Minecraft's RenderLayer (yarn name): a named layer with an optional texture, nothing drawn. */
public class class_1921 {
    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    /** getEntityTranslucent */
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    @Override
    public String toString() {
        return "RenderLayer[" + name + (texture != null ? " " + texture : "") + "]";
    }
}
