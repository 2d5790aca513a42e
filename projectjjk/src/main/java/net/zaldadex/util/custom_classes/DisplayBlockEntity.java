/*
 * An entity that carries a block state and an optional fixed position in synced tracker data. The
 * block state is saved and loaded under the "block_state" NBT key, and method_49776 wraps it into
 * the object that getData returns. A change to BLOCK_STATE sets field_43185. While the custom
 * position is non-zero, each method_5773 call moves the entity there.
 */
package net.zaldadex.util.custom_classes;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2487;
import net.minecraft.class_2512;
import net.minecraft.class_2680;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_7924;
import net.minecraft.class_8113;

import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;

public class DisplayBlockEntity extends class_8113 {
    public static final String BLOCK_STATE_NBT_KEY = "block_state";
    /**
     * Both trackers are registered against this class and given defaults in method_5693: the
     * default block state and a zero vector.
     */
    private static final class_2940<class_2680> BLOCK_STATE = class_2945.method_12791(DisplayBlockEntity.class, class_2943.field_13312);
    private static final class_2940<Vector3f> POSITION = class_2945.method_12791(DisplayBlockEntity.class, class_2943.field_42237);
    @Nullable
    private class_8113.class_8115.class_8225 data;

    public DisplayBlockEntity(class_1299<?> entityType, class_1937 world) {
        super(entityType, world);
        field_5960 = false;
        method_5875(false);
    }

    @Override
    public void method_5773() {
        // A zero vector means no custom position, so a custom position at exactly the origin is
        // never applied.
        if (getCustomPosition().lengthSquared() != 0)
        {
            method_23327(getCustomPosition().x(), getCustomPosition().y(), getCustomPosition().z());
        }
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        field_6011.method_12784(BLOCK_STATE, class_2246.field_10124.method_9564());
        field_6011.method_12784(POSITION, new Vector3f());
    }

    @Override
    public void method_5674(class_2940<?> data) {
        super.method_5674(data);
        if (data.equals(BLOCK_STATE)) {
            // Only block-state changes set this flag; POSITION updates leave it untouched.
            this.field_43185 = true;
        }
    }

    public Vector3f getCustomPosition() {
        return field_6011.method_12789(POSITION);
    }

    public void setCustomPosition(Vector3f position) {
        field_6011.method_12778(POSITION, position);
    }

    public class_2680 getBlockState() {
        return field_6011.method_12789(BLOCK_STATE);
    }

    public void setBlockState(class_2680 state) {
        field_6011.method_12778(BLOCK_STATE, state);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Reads the literal "block_state", which matches BLOCK_STATE_NBT_KEY. Only the block state
        // goes into NBT, so the custom position is not carried through save and load.
        this.setBlockState(class_2512.method_10681(this.method_37908().method_45448(class_7924.field_41254), nbt.method_10562("block_state")));
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10566("block_state", class_2512.method_10686(this.getBlockState()));
    }

    @Nullable
    public class_8113.class_8115.class_8225 getData() {
        return this.data;
    }

    protected void method_49776(boolean shouldLerp, float lerpProgress) {
        // Both arguments are ignored; the data is rebuilt from the current block state on every
        // call.
        this.data = new class_8113.class_8115.class_8225(this.getBlockState());
    }

    public record Data(class_2680 blockState) {
    }
}
