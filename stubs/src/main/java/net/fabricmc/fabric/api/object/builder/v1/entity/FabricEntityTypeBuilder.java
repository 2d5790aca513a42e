package net.fabricmc.fabric.api.object.builder.v1.entity;

import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1937;
import net.minecraft.class_4048;

/** Stand-in for Fabric API's FabricEntityTypeBuilder: builds an EntityType from a spawn group, a factory and a size. */
public class FabricEntityTypeBuilder<T extends class_1297> {
    private final class_1311 spawnGroup;
    private final Factory<T> factory;
    private class_4048 dimensions = class_4048.method_18384(0.0f, 0.0f);

    protected FabricEntityTypeBuilder(class_1311 spawnGroup, Factory<T> factory) {
        this.spawnGroup = spawnGroup;
        this.factory = factory;
    }

    public static <T extends class_1297> FabricEntityTypeBuilder<T> create(class_1311 spawnGroup, Factory<T> factory) {
        return new FabricEntityTypeBuilder<>(spawnGroup, factory);
    }

    /** The size of the entities of the type; without a call they have no size (0 by 0). */
    public FabricEntityTypeBuilder<T> dimensions(class_4048 dimensions) {
        this.dimensions = dimensions;
        return this;
    }

    /** Accepted: the stand-in game never despawns mobs by distance, so the flag has nothing to change. */
    public FabricEntityTypeBuilder<T> spawnableFarFromPlayer() {
        return this;
    }

    public class_1299<T> build() {
        return new class_1299<>(factory::create, spawnGroup, dimensions);
    }

    /**
     * The entity constructor, as EntityType.EntityFactory. The type parameter is taken raw so that a
     * reference to an overloaded constructor whose type parameter is bounded ({@code Foo::new} with
     * {@code Foo(EntityType<? extends Mob>, World)}) still lets T be inferred as Foo.
     */
    @FunctionalInterface
    public interface Factory<T extends class_1297> {
        @SuppressWarnings("rawtypes")
        T create(class_1299 type, class_1937 world);
    }
}
