/*
 * Adds a lazily created data compound to every entity and hooks the entity's save and load so the
 * compound travels inside its NBT. getPersistentData creates the compound on first access.
 * writeNbt stores it only if it exists, and readNbt replaces it when the saved data contains one.
 */
package net.zaldadex.mixin;

import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_1297;
import net.minecraft.class_2487;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gives every entity the mod's data compound. It is written into the entity's NBT under
 * "projectjjk.data" and read back from there, so it lasts as long as the entity's saved data.
 */
@Mixin(class_1297.class)
public abstract class ModEntityDataSaverMixin implements IEntityDataSaver {
    @Unique
    private static final String DATA_KEY = "projectjjk.data";

    @Unique
    private class_2487 persistentData;

    @Override
    public class_2487 getPersistentData() {
        // Created on first access, so entities whose data is never requested carry no extra key in
        // their save.
        if (this.persistentData == null) {
            this.persistentData = new class_2487();
        }
        return this.persistentData;
    }

    @Inject(method = "writeNbt", at = @At("HEAD"))
    protected void onWriteNbt(class_2487 nbt, CallbackInfoReturnable<class_2487> cir) {
        if (this.persistentData != null) {
            // Injected at HEAD, so the key goes into the compound before the rest of the entity
            // writes its own fields into it.
            nbt.method_10566(DATA_KEY, this.persistentData);
        }
    }

    /**
     * A compound without the key leaves the current data as it is.
     */
    @Inject(method = "readNbt", at = @At("HEAD"))
    protected void onReadNbt(class_2487 nbt, CallbackInfo ci) {
        // 10 is the NBT compound tag type, so a value of any other type stored under the key is
        // ignored.
        if (nbt.method_10573(DATA_KEY, 10)) {
            this.persistentData = nbt.method_10562(DATA_KEY);
        }
    }
}
