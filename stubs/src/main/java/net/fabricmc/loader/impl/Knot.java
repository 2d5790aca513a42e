package net.fabricmc.loader.impl;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Stand-in for Fabric Loader's launcher (client side): reads every {@code fabric.mod.json} of the class path, starts
 * Mixin with the mixin configs they name, makes the class loader that applies them, and runs entry points. It boots
 * once per JVM (only one Mixin transformer can exist); tests call {@link #boot()} and load their game-touching
 * classes through {@link #classLoader()}.
 */
public final class Knot {
    private static final Map<String, List<String>> ENTRYPOINTS = new LinkedHashMap<>();
    private static final List<String> MIXIN_CONFIGS = new ArrayList<>();
    private static final Set<String> RAN = new HashSet<>();
    private static KnotClassLoader classLoader;

    private Knot() {
    }

    /** Starts Mixin and makes the class loader (the first call only); returns the class loader. */
    public static synchronized ClassLoader boot() {
        if (classLoader != null) {
            return classLoader;
        }
        readModMetadata();
        MixinBootstrap.init();
        // The side is always CLIENT here, matching the fixed environment type of FabricLoader in
        // this stub, whereas Fabric Loader sets it from the side it launched on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : MIXIN_CONFIGS) {
            Mixins.addConfiguration(config);
        }
        gotoDefaultPhase();
        IMixinTransformer transformer = MixinServiceKnot.transformerFactory().createTransformer();
        classLoader = new KnotClassLoader(resources(), transformer);
        return classLoader;
    }

    /** The class loader of the game and the mod; null before {@link #boot()}. */
    public static ClassLoader classLoader() {
        return classLoader;
    }

    /** The class loader that sees the untransformed class path (the one this class came from). */
    static ClassLoader resources() {
        return Knot.class.getClassLoader();
    }

    /** The files under a folder ("data", "assets") of each class path root (a folder or a jar), relative to it with '/'. */
    public static Set<String> listResources(String folder) {
        Set<String> files = new LinkedHashSet<>();
        try {
            for (URL root : Collections.list(resources().getResources(folder))) {
                if (root.getProtocol().equals("file")) {
                    Path dir = Paths.get(root.toURI());
                    try (Stream<Path> walk = Files.walk(dir)) {
                        walk.filter(Files::isRegularFile).forEach(p -> files.add(dir.relativize(p).toString().replace('\\', '/')));
                    }
                } else if (root.getProtocol().equals("jar")) {
                    JarURLConnection connection = (JarURLConnection) root.openConnection();
                    connection.setUseCaches(false);
                    try (JarFile jar = connection.getJarFile()) {
                        for (JarEntry entry : Collections.list(jar.entries())) {
                            if (entry.getName().startsWith(folder + "/") && !entry.isDirectory()) {
                                files.add(entry.getName().substring(folder.length() + 1));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list " + folder + " of the class path", e);
        }
        return files;
    }

    /** The JSON files data/<namespace>/<kind>/<path>.json of the class path: their ids ("namespace:path") to their names. */
    public static Map<String, String> dataFiles(String kind) {
        Map<String, String> files = new LinkedHashMap<>();
        for (String file : listResources("data")) {
            String[] parts = file.split("/", 3);
            if (parts.length == 3 && parts[1].equals(kind) && parts[2].endsWith(".json")) {
                files.put(parts[0] + ":" + parts[2].substring(0, parts[2].length() - ".json".length()), "data/" + file);
            }
        }
        return files;
    }

    /** The class file of a class as the class path has it, or null. */
    static byte[] readClassBytes(String name) {
        try (InputStream in = resources().getResourceAsStream(name.replace('.', '/') + ".class")) {
            return in == null ? null : in.readAllBytes();
        } catch (IOException e) {
            return null;
        }
    }

    /** The class names of the entry points of this kind ("main", "client"), in mod order. */
    public static List<String> entrypoints(String kind) {
        return ENTRYPOINTS.getOrDefault(kind, List.of());
    }

    /**
     * Runs the entry points of this kind once per JVM: {@code main} calls {@code onInitialize}, {@code client}
     * calls {@code onInitializeClient}, each on a new instance made through the class loader.
     */
    public static synchronized void runEntrypoints(String kind) {
        if (!RAN.add(kind)) {
            return;
        }
        String method = kind.equals("client") ? "onInitializeClient" : "onInitialize";
        for (String name : entrypoints(kind)) {
            try {
                Class<?> type = Class.forName(name, true, boot());
                Object instance = type.getDeclaredConstructor().newInstance();
                type.getMethod(method).invoke(instance);
            } catch (InvocationTargetException e) {
                // The first entry point that throws stops the ones after it, and its own exception
                // goes through unwrapped. Fabric Loader runs every entry point of the kind and
                // then throws one exception that carries all the failures.
                throw rethrow(e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot run entry point " + name, e);
            }
        }
    }

    /** Calls a public static method of a class loaded through the class loader; what it throws goes through. */
    public static Object callStatic(String className, String methodName, Object... args) {
        try {
            Class<?> type = Class.forName(className, true, boot());
            for (Method method : type.getMethods()) {
                if (method.getName().equals(methodName) && method.getParameterCount() == args.length) {
                    return method.invoke(null, args);
                }
            }
            throw new NoSuchMethodException(className + "." + methodName);
        } catch (InvocationTargetException e) {
            throw rethrow(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }

    private static void gotoDefaultPhase() {
        try {
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot move Mixin to the default phase", e);
        }
    }

    private static void readModMetadata() {
        try {
            Enumeration<URL> files = resources().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    readMod(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
    }

    private static void readMod(JsonObject mod) {
        if (mod.has("entrypoints")) {
            for (Map.Entry<String, JsonElement> kind : mod.getAsJsonObject("entrypoints").entrySet()) {
                for (JsonElement entry : kind.getValue().getAsJsonArray()) {
                    // The adapter of an object entry is ignored and the value is taken as a plain
                    // class name. An entry of the form Class::member therefore fails in
                    // runEntrypoints, whereas Fabric Loader's default adapter also accepts fields
                    // and methods.
                    String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString()
                            : entry.getAsString();
                    ENTRYPOINTS.computeIfAbsent(kind.getKey(), k -> new ArrayList<>()).add(name);
                }
            }
        }
        if (mod.has("mixins")) {
            JsonArray mixins = mod.getAsJsonArray("mixins");
            for (JsonElement entry : mixins) {
                // The environment of an object entry is not read, so every config is added,
                // including one marked for the server. Fabric Loader skips configs meant for the
                // other side.
                MIXIN_CONFIGS.add(entry.isJsonObject() ? entry.getAsJsonObject().get("config").getAsString()
                        : entry.getAsString());
            }
        }
    }
}
