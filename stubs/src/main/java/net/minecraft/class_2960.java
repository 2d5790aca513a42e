package net.minecraft;

/**
 * Stand-in for Minecraft's Identifier (yarn name): a namespace and a path, "minecraft" by default.
 * Namespaces allow [a-z0-9_.-], paths also '/'; other characters are refused.
 */
public class class_2960 implements Comparable<class_2960> {
    private final String namespace;
    private final String path;

    public class_2960(String namespace, String path) {
        if (!method_20209(namespace) || !method_20208(path)) {
            // Minecraft throws its own InvalidIdentifierException here; this stub throws
            // IllegalArgumentException.
            throw new IllegalArgumentException("Non [a-z0-9_.-] character in namespace or path of location: " + namespace + ":" + path);
        }
        this.namespace = namespace;
        this.path = path;
    }

    public class_2960(String id) {
        this(namespaceOf(id), pathOf(id));
    }

    private static String namespaceOf(String id) {
        int colon = id.indexOf(':');
        return colon <= 0 ? "minecraft" : id.substring(0, colon);
    }

    private static String pathOf(String id) {
        int colon = id.indexOf(':');
        return colon < 0 ? id : id.substring(colon + 1);
    }

    /** tryParse: the identifier, or null when the text is not a valid one. */
    public static class_2960 method_12829(String id) {
        return method_20207(id) ? new class_2960(id) : null;
    }

    /** isValid. */
    public static boolean method_20207(String id) {
        return method_20209(namespaceOf(id)) && method_20208(pathOf(id));
    }

    /** isPathValid. */
    public static boolean method_20208(String path) {
        for (int i = 0; i < path.length(); i++) {
            char c = path.charAt(i);
            if (!(c == '/' || isNamespaceChar(c))) {
                return false;
            }
        }
        return true;
    }

    /** isNamespaceValid. */
    public static boolean method_20209(String namespace) {
        for (int i = 0; i < namespace.length(); i++) {
            if (!isNamespaceChar(namespace.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    private static boolean isNamespaceChar(char c) {
        return c >= 'a' && c <= 'z' || c >= '0' && c <= '9' || c == '_' || c == '-' || c == '.';
    }

    public String method_12836() {
        return namespace;
    }

    public String method_12832() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_2960 other && namespace.equals(other.namespace) && path.equals(other.path);
    }

    @Override
    public int hashCode() {
        return 31 * namespace.hashCode() + path.hashCode();
    }

    @Override
    public int compareTo(class_2960 other) {
        // Minecraft orders identifiers by path, then namespace; this stub orders by the full
        // namespace:path text, so a:z sorts before b:a here but after it in Minecraft.
        return toString().compareTo(other.toString());
    }
}
