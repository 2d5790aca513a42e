package net.minecraft;

/** Stand-in for Minecraft's RenderLayer (yarn name): a named layer with an optional texture, nothing drawn. */
public class class_1921 {
    private final String name;
    private final class_2960 texture;

    protected class_1921(String name, class_2960 texture) {
        this.name = name;
        this.texture = texture;
    }

    public String getName() {
        return name;
    }

    public class_2960 getTexture() {
        return texture;
    }

    /** getEntityTranslucent */
    public static class_1921 method_23580(class_2960 texture) {
        return new class_1921("entity_translucent", texture);
    }

    /** getEntityTranslucent (with outline flag) */
    public static class_1921 method_24294(class_2960 texture, boolean affectsOutline) {
        return new class_1921("entity_translucent", texture);
    }

    /** getEntityCutout */
    public static class_1921 method_23576(class_2960 texture) {
        return new class_1921("entity_cutout", texture);
    }

    /** getEntityCutoutNoCull */
    public static class_1921 method_23578(class_2960 texture) {
        return new class_1921("entity_cutout_no_cull", texture);
    }

    /** getEntitySolid */
    public static class_1921 method_23572(class_2960 texture) {
        return new class_1921("entity_solid", texture);
    }

    /** getEyes */
    public static class_1921 method_23026(class_2960 texture) {
        return new class_1921("eyes", texture);
    }

    /** getEntityTranslucentEmissive */
    public static class_1921 method_42600(class_2960 texture) {
        return new class_1921("entity_translucent_emissive", texture);
    }

    /** getEntityTranslucentCull */
    public static class_1921 method_23689(class_2960 texture) {
        return new class_1921("entity_translucent_cull", texture);
    }

    /** getTranslucent */
    public static class_1921 method_23583() {
        return new class_1921("translucent", null);
    }

    /** getCutout */
    public static class_1921 method_23581() {
        return new class_1921("cutout", null);
    }

    /** getSolid */
    public static class_1921 method_23577() {
        return new class_1921("solid", null);
    }

    @Override
    public String toString() {
        return "RenderLayer[" + name + (texture != null ? " " + texture : "") + "]";
    }
}
