package net.minecraft;

/** Stand-in for Minecraft's WorldSavePath (yarn name): a place in a world's save folder, relative to it. */
public final class class_5218 {
    /** ROOT: the save folder itself. */
    public static final class_5218 field_24188 = new class_5218(".");

    private final String field_24189;

    private class_5218(String relativePath) {
        this.field_24189 = relativePath;
    }

    /** getRelativePath */
    public String method_27423() {
        return field_24189;
    }
}
