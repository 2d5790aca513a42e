/*
 * Registers the mod's client key bindings and polls them once per client tick. register must run
 * first, because it stores each binding in a static field and then calls registerKeyInputs, whose
 * tick listener reads those fields. The tick listener either toggles the ability HUD flag in
 * ClientData and reports it to the server, or opens the ability inventory screen. useAbility,
 * called from elsewhere, turns a slot press and its hold time into an ability-use packet.
 */
package net.zaldadex.event;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.StunData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.gui.AbilityInventoryScreen;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_124;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

public class KeyInputHandler {
    /**
     * Translation keys for the binding category and for each binding; every binding below shares
     * this one category string.
     */
    public static final String KEY_CATEGORY_PROJECTJJK = "key.category.projectjjk.jjk";
    public static final String KEY_ABILITY_INVENTORY = "key.projectjjk.ability_inventory";
    public static final String KEY_SCROLL_ABILITIES = "key.projectjjk.scroll_abilities";
    public static final String KEY_ABILITY_USE = "key.projectjjk.ability_use";
    public static final String KEY_ABILITY_1 = "key.projectjjk.ability_1";
    public static final String KEY_ABILITY_2 = "key.projectjjk.ability_2";
    public static final String KEY_ABILITY_3 = "key.projectjjk.ability_3";
    public static final String KEY_ABILITY_4 = "key.projectjjk.ability_4";

    /**
     * Filled by register and null until it runs.
     */
    public static class_304 abilityInventoryKey;
    public static class_304 scrollAbilityKey;
    public static class_304 abilityUseKey;
    public static class_304 ability1Key;
    public static class_304 ability2Key;
    public static class_304 ability3Key;
    public static class_304 ability4Key;

    /**
     * Maps a zero-based slot index to its binding, so slot 2 returns ability3Key (default key C);
     * any index outside 0 to 3 returns null, which callers must check.
     */
    public static class_304 getAbilityKey(int slot) {
        return switch (slot) {
            case 0 -> ability1Key;
            case 1 -> ability2Key;
            case 2 -> ability3Key;
            case 3 -> ability4Key;
            default -> null;
        };
    }

    public static void registerKeyInputs()
    {
        // Runs after every client tick, so each check below polls its binding once per tick.
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if(scrollAbilityKey.method_1436()) {
                if(client.field_1724 != null) {
                    // The flag is flipped locally before the packet is built, so the value sent is
                    // the new state.
                    ClientData.isUsingAbilityHud = !ClientData.isUsingAbilityHud;
                    // The packet holds the new flag followed by the player's id, and the receiver
                    // must read them in that order.
                    class_2540 buf = PacketByteBufs.create();
                    buf.method_52964(ClientData.isUsingAbilityHud);
                    buf.method_10797(client.field_1724.method_5667());
                    ClientPlayNetworking.send(ModPackets.SET_COMBAT_MODE_ID, buf);
                }
            }

            if(abilityInventoryKey.method_1436()) {
                // Does not open the screen when the inventory screen is already showing or when no
                // player exists yet.
                if(!(client.field_1755 instanceof AbilityInventoryScreen))
                    if(client.field_1724 != null)
                        client.method_1507(new AbilityInventoryScreen());
            }
        });
    }

    public static void register() {
        // All bindings share the same input type and category and differ only in translation key
        // and default key (G, R, Z, X, C, V).
        abilityInventoryKey = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_INVENTORY,
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_G,
                KEY_CATEGORY_PROJECTJJK
        ));

        scrollAbilityKey = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_SCROLL_ABILITIES,
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_R,
                KEY_CATEGORY_PROJECTJJK
        ));

        ability1Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_1,
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_Z,
                KEY_CATEGORY_PROJECTJJK
        ));

        ability2Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_2,
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_X,
                KEY_CATEGORY_PROJECTJJK
        ));

        ability3Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_3,
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_C,
                KEY_CATEGORY_PROJECTJJK
        ));

        ability4Key = KeyBindingHelper.registerKeyBinding(new class_304(
                KEY_ABILITY_4,
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                KEY_CATEGORY_PROJECTJJK
        ));


        // Must come after the assignments above, since the tick listener reads the binding fields.
        registerKeyInputs();
    }

    /**
     * Sends a request only when combat HUD mode is on, no screen is open, the slot index lies
     * within the client's key-slot list and that slot holds an ability, and the player is not
     * stunned. A stunned player gets a chat message instead and nothing is sent.
     */
    public static void useAbility(int abilitySlot, long heldDuration) {
        class_310 client = class_310.method_1551();
        class_746 player = client.field_1724;

        if(ClientData.isUsingAbilityHud && client.field_1755 == null) {
            if(abilitySlot < ClientData.clientAbilityKeySlots.getAbilities().size()) {
                if(ClientData.clientAbilityKeySlots.getAbilities().get(abilitySlot) != null) {
                    if(StunData.isStunned((IEntityDataSaver) player)) {
                        player.method_43496(class_2561.method_43470("You cannot use abilities while stunned!").method_27692(class_124.field_1061));
                    }else {
                        Ability ability = ClientData.clientAbilityKeySlots.getAbilities().get(abilitySlot);
                        // The field order is the wire format: ability id, player id, held duration
                        // as a long, cost, type ordinal as an int, then cooldown. The server-side
                        // reader must match this order exactly.
                        class_2540 buf = PacketByteBufs.create();
                        buf.method_10814(ability.getID());
                        buf.method_10797(player.method_5667());
                        buf.method_52974(heldDuration);
                        buf.method_52941(ability.getCost());
                        buf.method_53002(ability.getType().ordinal());
                        buf.method_52941(ability.getCooldown());

                        ClientPlayNetworking.send(ModPackets.ABILITY_USE_ID, buf);
                    }
                }
            }
        }
    }
}
