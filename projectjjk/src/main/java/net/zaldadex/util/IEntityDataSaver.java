/*
 * Declares the single accessor through which mod code reaches an entity's own persistent compound.
 */
package net.zaldadex.util;

import net.minecraft.class_2487;

/**
 * Gives every entity a compound for the mod's own data (rank, cursed energy, slots, ...). The
 * entity mixin implements it and writes the compound with the entity's NBT, so it is saved and
 * loaded with the entity.
 */
public interface IEntityDataSaver {
    class_2487 getPersistentData();
}
