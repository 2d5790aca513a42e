package net.minecraft;

/**
 * Stand-in for Minecraft's FallingBlockEntity (yarn name), enough for the mod's code to run: a block
 * that moves with velocity (and gravity unless no-gravity) and is placed back where it lands on
 * solid ground, if that spot is free. It is discarded after 600 ticks in flight.
 */
public class class_1540 extends class_1297 {
    private static final int MAX_FALL_TICKS = 600;

    public boolean field_7193 = true; // dropItem
    private class_2680 blockState;
    private int timeFalling;

    public class_1540(class_1299<? extends class_1540> type, class_1937 world) {
        super(type, world);
    }

    /** spawnFromBlock: takes the block out of the world and spawns it falling from that spot. */
    public static class_1540 method_40005(class_1937 world, class_2338 pos, class_2680 state) {
        class_1540 entity = new class_1540(class_1299.field_6089, world);
        entity.blockState = state;
        entity.method_23327(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5);
        entity.method_18800(0, 0, 0);
        world.method_8501(pos, class_2246.field_10124.method_9564());
        world.method_8649(entity);
        return entity;
    }

    @Override
    protected double gravity() {
        return 0.04;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        timeFalling++;
        if (method_37908() == null || method_37908().field_9236 || method_31481()) {
            return;
        }
        if (method_24828() && !method_5740()) {
            land();
        } else if (timeFalling > MAX_FALL_TICKS) {
            method_31472();
        }
    }

    private void land() {
        class_2338 pos = method_24515();
        if (blockState != null && method_37908().method_8320(pos).method_26215()) {
            method_37908().method_8501(pos, blockState);
        }
        // Minecraft drops the block as an item, when field_7193 and the game rules allow, if it
        // cannot be placed or falls too long; this stub just discards it, so field_7193 only goes
        // through NBT.
        method_31472();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        if (blockState != null) {
            nbt.method_10566("BlockState", class_2512.method_10686(blockState));
        }
        nbt.method_10569("Time", timeFalling);
        nbt.method_10556("DropItem", field_7193);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        if (nbt.method_10545("BlockState")) {
            this.blockState = class_2512.method_10681(method_37908().method_45448(class_7924.field_41254), nbt.method_10562("BlockState"));
        }
        this.timeFalling = nbt.method_10550("Time");
        this.field_7193 = nbt.method_10577("DropItem");
    }
}
