package net.minecraft;

import java.util.UUID;

/**
 * Stand-in for Minecraft's PlayerEntity (yarn name), enough for the mod's code to run: a name, an
 * inventory with a selected hotbar slot, creative mode, chat and action-bar messages (handed to
 * {@link #messageSink}, which the host sets to print them), melee attack, and the mixin targets
 * jump, damage, tickMovement and attack. A dead player comes back in place, healed, 20 ticks later.
 */
public abstract class class_1657 extends class_1309 {
    /** Receives every chat and action-bar message sent to a player. */
    @FunctionalInterface
    public interface MessageSink {
        void receive(class_1657 player, class_2561 message, boolean actionBar);
    }

    /** Where messages go; the default drops them. */
    public static volatile MessageSink messageSink = (player, message, actionBar) -> { };

    private final String name;
    private final class_1661 inventory;
    private boolean creative;

    protected class_1657(class_1937 world, UUID uuid, String name) {
        super(class_1299.field_6097, world);
        this.uuid = uuid;
        this.name = name;
        this.inventory = new class_1661(this);
    }

    /** createPlayerAttributes */
    public static class_5132.class_5133 method_26956() {
        return class_1309.method_26827()
                .method_26868(class_5134.field_23721, 1.0)
                .method_26868(class_5134.field_23719, 0.1)
                .method_26867(class_5134.field_23723);
    }

    @Override
    protected class_5132 defaultAttributes() {
        return method_26956().method_26866();
    }

    // ---- identity -----------------------------------------------------------------------------

    public String getPlayerName() {
        return name;
    }

    @Override
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    @Override
    public float method_5751() {
        return method_5715() ? 1.27f : 1.62f;
    }

    // ---- game mode ----------------------------------------------------------------------------

    public boolean method_7337() {
        return creative;
    }

    @Override
    public boolean method_7325() {
        // Always false in this stub; Minecraft's isSpectator reports spectator game mode.
        return false;
    }

    // ---- inventory ----------------------------------------------------------------------------

    public class_1661 method_31548() {
        return inventory;
    }

    @Override
    public class_1799 method_5998(class_1268 hand) {
        return hand == class_1268.field_5808 ? inventory.method_7391() : super.method_5998(hand);
    }

    /** giveItemStack: into the inventory; returns whether anything went in. */
    public boolean method_7270(class_1799 stack) {
        return inventory.method_7394(stack);
    }

    // ---- messages -----------------------------------------------------------------------------

    /** sendMessage: to chat, or to the action bar. */
    public void method_7353(class_2561 message, boolean overlay) {
        onMessage(message, overlay);
    }

    @Override
    public void method_43496(class_2561 message) {
        onMessage(message, false);
    }

    /** The hook every message goes through; hands it to {@link #messageSink}. */
    protected void onMessage(class_2561 message, boolean actionBar) {
        messageSink.receive(this, message, actionBar);
    }

    // ---- sounds (dropped) ---------------------------------------------------------------------

    public void method_17356(class_3414 sound, class_3419 category, float volume, float pitch) {
    }

    @Override
    public class_3419 method_5634() {
        return class_3419.field_15248;
    }

    // ---- combat -------------------------------------------------------------------------------

    /** attack: hits the entity for the attack damage attribute as a player attack. */
    public void method_7324(class_1297 target) {
        if (!target.method_5732() || target == this) {
            return;
        }
        class_1324 damageAttribute = method_5996(class_5134.field_23721);
        // Minecraft's attack scales damage by the attack cooldown and adds criticals, sweeping,
        // enchantments and knockback; this stub hits for the attribute value alone.
        float damage = damageAttribute == null ? 1.0f : (float) damageAttribute.method_6194();
        if (target.method_5643(method_48923().method_48802(this), damage)) {
            method_6114(target);
        }
    }

    @Override
    public boolean method_5679(class_1282 source) {
        // Creative here blocks every damage source; in Minecraft creative invulnerability does not
        // block sources that bypass it, such as falling out of the world.
        return super.method_5679(source) || creative;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        if (method_5679(source)) {
            return false;
        }
        return super.method_5643(source, amount);
    }

    @Override
    public void method_6043() {
        super.method_6043();
    }

    @Override
    public void method_6007() {
        super.method_6007();
    }

    /** A dead player is not removed: after 20 ticks it is back in place with full health. */
    @Override
    protected void method_6108() {
        // Minecraft keeps a dead player dead until a respawn is requested and then respawns it at
        // its spawn point; this stub revives it where it fell.
        field_6213++;
        if (field_6213 >= 20 && method_37908() != null && !method_37908().field_9236) {
            respawnInPlace();
        }
    }

    protected void respawnInPlace() {
        method_6012();
        field_6272 = false;
        field_6213 = 0;
        field_6235 = 0;
        field_6017 = 0;
        method_18800(0, 0, 0);
        method_6033(method_6063());
    }

    // ---- NBT ----------------------------------------------------------------------------------

    @Override
    protected void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("SelectedItemSlot", inventory.field_7545);
        nbt.method_10556("Creative", creative);
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        inventory.field_7545 = Math.max(0, Math.min(class_1661.HOTBAR_SIZE - 1, nbt.method_10550("SelectedItemSlot")));
        creative = nbt.method_10577("Creative");
    }
}
