package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Minecraft's Explosion (yarn name), enough for the mod's code to run. Collecting finds
 * the breakable blocks within the power (blast resistance below five times the power) and damages
 * the entities within twice the power, more the closer they are, pushing them away; affecting the
 * world then removes the collected blocks unless the destruction type keeps them.
 */
public class class_1927 {
    protected final class_1937 field_9187;
    protected final class_1297 field_9185;
    protected final double field_9195;
    protected final double field_9192;
    protected final double field_9189;
    protected final float field_9190;
    protected final boolean field_9186;
    protected final class_4179 field_9184;
    protected final List<class_2338> field_9188;
    private final Map<class_1657, class_243> affectedPlayers = new HashMap<>();
    private class_1282 damageSource;

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_4179 destructionType) {
        this(world, entity, x, y, z, power, createFire, destructionType, new ArrayList<>());
    }

    public class_1927(class_1937 world, class_1297 entity, double x, double y, double z, float power, boolean createFire, class_4179 destructionType, List<class_2338> affectedBlocks) {
        this.field_9187 = world;
        this.field_9185 = entity;
        this.field_9195 = x;
        this.field_9192 = y;
        this.field_9189 = z;
        this.field_9190 = power;
        this.field_9186 = createFire;
        this.field_9184 = destructionType;
        this.field_9188 = new ArrayList<>(affectedBlocks);
    }

    /** collectBlocksAndDamageEntities */
    public void method_8348() {
        collectBlocks();
        damageEntities();
    }

    private void collectBlocks() {
        int radius = (int) Math.ceil(field_9190);
        class_2338 center = class_2338.method_49637(field_9195, field_9192, field_9189);
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dy = -radius; dy <= radius; dy++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    if (dx * dx + dy * dy + dz * dz > field_9190 * field_9190) {
                        continue;
                    }
                    class_2338 pos = center.method_10069(dx, dy, dz);
                    class_2680 state = field_9187.method_8320(pos);
                    class_2248 block = state.method_26204();
                    if (!state.method_26215() && block.method_36555() >= 0 && block.method_9520() < field_9190 * 5.0f
                            && !field_9188.contains(pos)) {
                        field_9188.add(pos);
                    }
                }
            }
        }
    }

    private void damageEntities() {
        double reach = field_9190 * 2.0;
        class_243 center = method_55109();
        class_238 box = new class_238(field_9195 - reach - 1, field_9192 - reach - 1, field_9189 - reach - 1,
                field_9195 + reach + 1, field_9192 + reach + 1, field_9189 + reach + 1);
        for (class_1297 entity : field_9187.method_8335(field_9185, box)) {
            double distance = Math.sqrt(entity.method_5707(center)) / reach;
            if (distance > 1.0) {
                continue;
            }
            double impact = 1.0 - distance;
            float damage = (float) ((impact * impact + impact) / 2.0 * 7.0 * reach + 1.0);
            entity.method_5643(getDamageSource(), damage);
            class_243 away = entity.method_19538().method_1020(center);
            if (away.method_1027() > 1.0E-8) {
                class_243 push = away.method_1029().method_1021(impact);
                entity.method_18799(entity.method_18798().method_1019(push));
                if (entity instanceof class_1657 player) {
                    affectedPlayers.put(player, push);
                }
            }
        }
    }

    /** affectWorld: removes the collected blocks when this explosion destroys. */
    public void method_8350(boolean particles) {
        if (!method_46667()) {
            return;
        }
        for (class_2338 pos : field_9188) {
            field_9187.method_8652(pos, class_2246.field_10124.method_9564(), 3);
        }
    }

    /** shouldDestroy */
    public boolean method_46667() {
        return field_9184 != class_4179.field_18685;
    }

    /** getAffectedBlocks */
    public List<class_2338> method_8346() {
        return field_9188;
    }

    /** clearAffectedBlocks */
    public void method_8352() {
        field_9188.clear();
    }

    /** getAffectedPlayers: the push given to each player. */
    public Map<class_1657, class_243> method_8351() {
        return affectedPlayers;
    }

    /** getEntity */
    public class_1297 method_46406() {
        return field_9185;
    }

    /** getCausingEntity: the living entity behind the explosion, if any. */
    public class_1309 method_8347() {
        return field_9185 instanceof class_1309 living ? living : null;
    }

    /** getPower */
    public float method_55107() {
        return field_9190;
    }

    /** getPosition */
    public class_243 method_55109() {
        return new class_243(field_9195, field_9192, field_9189);
    }

    /** getDestructionType */
    public class_4179 method_55111() {
        return field_9184;
    }

    /** The damage source dealt to entities: an explosion caused by this explosion's entity. */
    public class_1282 getDamageSource() {
        if (damageSource == null) {
            damageSource = field_9187.method_48963().method_48807(this);
        }
        return damageSource;
    }

    public void setDamageSource(class_1282 damageSource) {
        this.damageSource = damageSource;
    }

    /** Stand-in for Explosion.DestructionType. */
    public enum class_4179 {
        /** KEEP */
        field_18685,
        /** DESTROY */
        field_18686,
        /** DESTROY_WITH_DECAY */
        field_18687,
        /** TRIGGER_BLOCK */
        field_47326;
    }
}
