package eu.midnightdust.lib.config;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Stand-in for MidnightLib's MidnightConfig: a mod's config class extends it and marks its static settings
 * with {@link Entry}. {@link #init} loads them from {@code <config dir>/<modid>.json} (when the file
 * exists) and writes the file back with the current values.
 */
public abstract class MidnightConfig {
    private static final Logger LOGGER = LoggerFactory.getLogger("MidnightConfig");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Map<String, Class<?>> CONFIGS = new ConcurrentHashMap<>();

    /** A setting saved in the config file under the field's name. */
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    public @interface Entry {
    }

    public static void init(String modid, Class<?> config) {
        CONFIGS.put(modid, config);
        Path file = getPath(modid);
        if (Files.exists(file)) {
            read(file, config);
        }
        write(modid);
    }

    public static Path getPath(String modid) {
        return FabricLoader.getInstance().getConfigDir().resolve(modid + ".json");
    }

    /** Writes the current values of the config registered under {@code modid}. */
    public static void write(String modid) {
        Class<?> config = CONFIGS.get(modid);
        if (config == null) {
            throw new IllegalStateException("No config initialized for " + modid);
        }
        JsonObject json = new JsonObject();
        for (Field field : entries(config)) {
            json.add(field.getName(), GSON.toJsonTree(get(field), field.getGenericType()));
        }
        Path file = getPath(modid);
        try {
            Files.createDirectories(file.getParent());
            try (Writer writer = Files.newBufferedWriter(file)) {
                GSON.toJson(json, writer);
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write " + file, e);
        }
    }

    /** Sets each entry found in the file; an entry missing or unreadable keeps its current value. */
    private static void read(Path file, Class<?> config) {
        JsonObject json;
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonElement root = JsonParser.parseReader(reader);
            if (!root.isJsonObject()) {
                LOGGER.warn("{} is not a JSON object; using the defaults", file);
                return;
            }
            json = root.getAsJsonObject();
        } catch (IOException | JsonParseException e) {
            LOGGER.warn("Could not read {}; using the defaults", file, e);
            return;
        }
        for (Field field : entries(config)) {
            JsonElement value = json.get(field.getName());
            if (value == null) {
                continue;
            }
            try {
                set(field, GSON.fromJson(value, field.getGenericType()));
            } catch (JsonParseException e) {
                LOGGER.warn("Bad value for {} in {}; keeping {}", field.getName(), file, get(field));
            }
        }
    }

    /** The static, non-final fields of {@code config} marked with {@link Entry}, in declaration order. */
    private static List<Field> entries(Class<?> config) {
        List<Field> fields = new ArrayList<>();
        for (Field field : config.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (field.isAnnotationPresent(Entry.class) && Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object value) {
        if (value == null && field.getType().isPrimitive()) {
            return;
        }
        try {
            field.set(null, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
