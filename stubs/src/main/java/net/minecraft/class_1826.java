/*
 * Ignores the two colours, which the game keeps for tinting, and treats a spawner like any other
 * block.
 */
package net.minecraft;

/**
 * Stand-in for Minecraft's SpawnEggItem (yarn name): using it on a block spawns its entity type on
 * the clicked face (or in the clicked block when that is air) and uses up one egg.
 */
public class class_1826 extends class_1792 {
    private final class_1299<?> type;

    public class_1826(class_1299<? extends class_1297> type, int primaryColor, int secondaryColor, class_1792.class_1793 settings) {
        super(settings);
        this.type = type;
    }

    @Override
    public class_1269 method_7884(class_1838 context) {
        class_1937 world = context.method_8045();
        if (world.field_9236) {
            return class_1269.field_5812;
        }
        class_2338 pos = context.method_8037();
        class_2338 spawnPos = world.method_8320(pos).method_26215() ? pos : pos.method_10093(context.method_8038());
        class_1297 entity = type.method_5883(world);
        if (entity == null) {
            return class_1269.field_5814;
        }
        float yaw = (float) (world.method_8409().method_43058() * 360.0 - 180.0);
        entity.method_5808(spawnPos.method_10263() + 0.5, spawnPos.method_10264(), spawnPos.method_10260() + 0.5, yaw, 0.0f);
        world.method_8649(entity);
        class_1657 player = context.method_8036();
        if (player == null || !player.method_7337()) {
            context.method_8041().method_7934(1);
        }
        return class_1269.field_21466;
    }
}
