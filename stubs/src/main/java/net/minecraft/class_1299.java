/*
 * Each constant gets its id as it is built, while other types look theirs up in the registry on
 * first use; that id then feeds the translation key, the name and toString.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's EntityType (yarn name), enough for the mod's code to run: a factory and
 * dimensions. The registry id is set by whoever registers the type (setRegistryId).
 */
public class class_1299<T extends class_1297> {
    /** LIGHTNING_BOLT */
    public static final class_1299<class_1538> field_6112 = vanilla("lightning_bolt", class_1538::new, class_1311.field_17715, class_4048.method_18385(0.0f, 0.0f));
    /** BLOCK_DISPLAY */
    public static final class_1299<class_8113.class_8115> field_42460 = vanilla("block_display", class_8113.class_8115::new, class_1311.field_17715, class_4048.method_18385(0.0f, 0.0f));
    /** FALLING_BLOCK */
    public static final class_1299<class_1540> field_6089 = vanilla("falling_block", class_1540::new, class_1311.field_17715, class_4048.method_18385(0.98f, 0.98f));
    /** VILLAGER */
    public static final class_1299<class_1646> field_6077 = vanilla("villager", class_1646::new, class_1311.field_17715, class_4048.method_18385(0.6f, 1.95f));
    /** IRON_GOLEM */
    public static final class_1299<class_1439> field_6147 = vanilla("iron_golem", class_1439::new, class_1311.field_17715, class_4048.method_18385(1.4f, 2.7f));
    /** PLAYER: players are not made by a factory. */
    public static final class_1299<class_1657> field_6097 = vanilla("player", null, class_1311.field_17715, class_4048.method_18384(0.6f, 1.8f));

    private final class_4049<T> factory;
    private final class_4048 dimensions;
    private class_2960 registryId;

    /**
     * The spawn group and the fire-immune flag are dropped here, unlike Minecraft, whose
     * EntityType keeps both for getSpawnGroup and isFireImmune.
     */
    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions, boolean fireImmune) {
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public class_1299(class_4049<T> factory, class_1311 spawnGroup, class_4048 dimensions) {
        this(factory, spawnGroup, dimensions, false);
    }

    private static <T extends class_1297> class_1299<T> vanilla(String path, class_4049<T> factory, class_1311 group, class_4048 dimensions) {
        class_1299<T> type = new class_1299<>(factory, group, dimensions);
        type.registryId = new class_2960("minecraft", path);
        return type;
    }

    /** create: a new entity of this type in the world (not yet spawned), or null if it has no factory. */
    public T method_5883(class_1937 world) {
        return factory == null ? null : factory.create(this, world);
    }

    public class_4048 method_18386() {
        return dimensions;
    }

    /** The id this type is registered under (or was given), or null. */
    public class_2960 getRegistryId() {
        if (registryId == null) {
            registryId = class_7923.field_41177.method_10221(this);
        }
        return registryId;
    }

    /** getTranslationKey: entity.namespace.path */
    public String method_5882() {
        class_2960 id = getRegistryId();
        return id == null ? "entity.unregistered" : "entity." + id.toString().replace(':', '.');
    }

    /** getName */
    public class_2561 method_5897() {
        return class_2561.method_43471(method_5882());
    }

    @Override
    public String toString() {
        class_2960 id = getRegistryId();
        return id == null ? "EntityType[unregistered]" : id.toString();
    }

    /** Stand-in for EntityType.EntityFactory. */
    @FunctionalInterface
    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}
