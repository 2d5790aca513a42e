package net.minecraft;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.fabricmc.loader.impl.Knot;

/**
 * Stand-in for Minecraft's DynamicRegistryManager (yarn name): the registries a server loads from
 * data (damage types, dimension types), plus access to the static ones by key. The damage types are
 * read from data/<namespace>/damage_type/<path>.json on the class path; a vanilla one (no data here)
 * is made on first use with its path as message id.
 */
public class class_5455 {
    /** The one registry manager of this process (one server). */
    public static final class_5455 INSTANCE = new class_5455();

    private final Map<class_5321<?>, class_2378<?>> registries = new HashMap<>();

    public class_5455() {
        class_2370<class_8110> damageTypes = new class_2370<>(class_7924.field_42534, key ->
                key.method_29177().method_12836().equals("minecraft") ? new class_8110(key.method_29177().method_12832()) : null);
        Knot.dataFiles("damage_type").forEach((id, file) -> {
            try (Reader in = new InputStreamReader(getClass().getClassLoader().getResourceAsStream(file), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(in).getAsJsonObject();
                damageTypes.add(class_5321.method_29179(class_7924.field_42534, new class_2960(id)),
                        new class_8110(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
            } catch (IOException e) {
                throw new IllegalStateException("Cannot read damage type " + id, e);
            }
        });
        registries.put(class_7924.field_42534, damageTypes);
        // Any dimension type key gives an entry built from its id alone, while Minecraft's
        // registry holds only the dimension types loaded from data.
        registries.put(class_7924.field_41241, new class_2370<class_2874>(class_7924.field_41241,
                key -> new class_2874(key.method_29177())));
    }

    /** get: the registry with this key; fails for an unknown key. */
    public <E> class_2378<E> method_30530(class_5321<? extends class_2378<? extends E>> key) {
        return this.<E>method_33310(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key));
    }

    /** getOptional. */
    @SuppressWarnings("unchecked")
    public <E> Optional<class_2378<E>> method_33310(class_5321<? extends class_2378<? extends E>> key) {
        class_2378<?> registry = registries.get(key);
        if (registry == null) {
            registry = class_7923.byKey((class_5321<class_2378<Object>>) (Object) key);
        }
        return Optional.ofNullable((class_2378<E>) registry);
    }
}
