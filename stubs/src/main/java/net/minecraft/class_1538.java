package net.minecraft;

import java.util.List;

/**
 * Stand-in for Minecraft's LightningEntity (yarn name), enough for the mod's code to run. On its first
 * server tick a non-cosmetic bolt hurts the living entities within 3 blocks (5 points); it is gone
 * after 8 ticks.
 */
public class class_1538 extends class_1297 {
    public static final float DAMAGE = 5.0f;
    private static final int LIFETIME = 8;
    private static final class_5321<class_8110> LIGHTNING_BOLT = class_5321.method_29179(class_7924.field_42534, new class_2960("minecraft", "lightning_bolt"));

    private boolean cosmetic;
    private boolean struck;

    public class_1538(class_1299<? extends class_1538> type, class_1937 world) {
        super(type, world);
        this.field_5960 = true;
    }

    /** setCosmetic: a cosmetic bolt hurts nothing. */
    public void method_29498(boolean cosmetic) {
        this.cosmetic = cosmetic;
    }

    @Override
    protected boolean movesWithVelocity() {
        return false;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!struck && method_37908() != null && !method_37908().field_9236) {
            struck = true;
            if (!cosmetic) {
                strike();
            }
        }
        if (field_6012 >= LIFETIME) {
            method_31472();
        }
    }

    private void strike() {
        class_243 pos = method_19538();
        class_238 area = new class_238(pos.method_1031(-3, -3, -3), pos.method_1031(3, 9, 3));
        List<class_1309> hit = method_37908().method_8390(class_1309.class, area, class_1309::method_5805);
        for (class_1309 entity : hit) {
            // Minecraft calls each entity's onStruckByLightning, which also sets it on fire and
            // lets some mobs turn into others; this stub deals only the damage.
            entity.method_5643(method_48923().method_48795(LIGHTNING_BOLT), DAMAGE);
        }
    }
}
