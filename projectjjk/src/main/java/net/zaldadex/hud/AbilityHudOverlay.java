/*
 * Draws the combat ability bar each HUD frame from client-side state only: slot lists, pointers,
 * held flags, cooldown end times and held time. onHudRender lays out the row, drawSlot draws each
 * frame with its icon and cooldown, and drawHoldProgress adds the bar and stage name for the slot
 * being held. A HUD slot counts as holding only when it is selected and the mouse is held; a key
 * slot counts only when a key is held and the key pointer is on it.
 */
package net.zaldadex.hud;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.client.ClientData;
import net.zaldadex.event.KeyInputHandler;
import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The ability HUD, drawn only in combat mode (ClientData.isUsingAbilityHud): the 8 HUD slots in a
 * row above the hotbar with the HUD pointer highlighted, and to their right the 4 key slots with
 * their keys. A slot on cooldown is darkened and shows the seconds left; while an ability with
 * several hold stages is held, a bar under its slot fills with the held time and the name of the
 * stage reached is shown above the row.
 */
@Environment(EnvType.CLIENT)
public class AbilityHudOverlay implements HudRenderCallback {
    private static final class_2960 SLOT_TEXTURE = new class_2960("projectjjk", "textures/gui/ability_inventory/slot.png");
    private static final class_2960 SELECTED_SLOT_TEXTURE = new class_2960("projectjjk", "textures/gui/ability_inventory/slot_selected.png");
    /**
     * Slot frame size in pixels; the 16 pixel icon sits 3 pixels in from each edge.
     */
    private static final int SLOT = 22;
    private static final int HUD_SLOTS = 8;
    private static final int KEY_SLOTS = 4;

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || !ClientData.isUsingAbilityHud) return;

        // Centres the whole row: 8 HUD slots, a 6 pixel gap and 4 key slots make 270 pixels, so on
        // a screen 480 wide x0 is 240 - 135 = 105.
        int x0 = drawContext.method_51421() / 2 - (HUD_SLOTS * SLOT + 6 + KEY_SLOTS * SLOT) / 2;
        // Places the row 22 pixels, plus one slot height, plus a 6 pixel gap up from the bottom
        // edge.
        int y = drawContext.method_51443() - 22 - SLOT - 6;

        for (int i = 0; i < HUD_SLOTS; i++) {
            boolean selected = i == ClientData.abilityHudPointer;
            drawSlot(drawContext, client, slotAbility(ClientData.clientAbilitySlots.getAbilities(), i),
                    x0 + i * SLOT, y, selected, selected && ClientData.mouseHeld);
        }
        int keyX = x0 + HUD_SLOTS * SLOT + 6;
        for (int i = 0; i < KEY_SLOTS; i++) {
            // Key slots pass the held flag as both selected and holding, so a key slot looks
            // selected only while its key is held.
            boolean held = ClientData.keyHeld && i == ClientData.keyHudPointer;
            drawSlot(drawContext, client, slotAbility(ClientData.clientAbilityKeySlots.getAbilities(), i),
                    keyX + i * SLOT, y, held, held);
            String key = keyName(KeyInputHandler.getAbilityKey(i));
            // The key label is centred above its slot; a slot with no binding gets an empty name
            // from keyName and no label.
            if (!key.isEmpty()) drawContext.method_25300(client.field_1772, key, keyX + i * SLOT + SLOT / 2, y - 10, 0xFFFFFF);
        }
    }

    private static Ability slotAbility(List<Ability> abilities, int slot) {
        // Slot lists may be shorter than the row; missing entries draw as empty frames.
        return slot < abilities.size() ? abilities.get(slot) : null;
    }

    private static void drawSlot(class_332 drawContext, class_310 client, Ability ability, int x, int y, boolean selected, boolean holding) {
        drawContext.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
        drawContext.method_25290(selected ? SELECTED_SLOT_TEXTURE : SLOT_TEXTURE, x, y, 0, 0, SLOT, SLOT, SLOT, SLOT);
        // An empty slot gets only its frame, with no cooldown or hold display.
        if (ability == null) return;
        drawContext.method_25290(ability.getAbilityImage(), x + 3, y + 3, 0, 0, 16, 16, 16, 16);

        Long cooldownEnd = ClientData.abilityCooldowns.get(ability.getID());
        // No entry counts as no cooldown; an end time already past gives remaining at or below
        // zero, so the overlay is skipped.
        long remaining = cooldownEnd == null ? 0 : cooldownEnd - System.currentTimeMillis();
        if (remaining > 0) {
            drawContext.method_25294(x + 3, y + 3, x + 19, y + 19, 0xA0000000);
            // Rounds seconds up so the count never shows 0 while time remains: 1500 ms shows 2 and
            // 1 ms shows 1.
            drawContext.method_25300(client.field_1772, String.valueOf((remaining + 999) / 1000), x + SLOT / 2, y + 7, 0xFFFFFF);
        }
        if (holding) drawHoldProgress(drawContext, client, ability, x, y);
    }

    private static void drawHoldProgress(class_332 drawContext, class_310 client, Ability ability, int x, int y) {
        // With a single hold stage there is nothing to progress between, so no bar or name is
        // drawn.
        if (ability.getHoldFunctionsClient().size() <= 1) return;
        // Stage i (names in the same order) starts at the i-th smallest threshold.
        List<Integer> starts = new ArrayList<>();
        for (Ability.ThresholdFunctionPair pair : ability.getHoldFunctionsClient()) starts.add(pair.threshold().getStart());
        starts.sort(Integer::compare);
        int last = starts.get(starts.size() - 1);
        int stage = 0;
        while (stage + 1 < starts.size() && ClientData.heldTime >= starts.get(stage + 1)) stage++;

        // Progress runs toward the largest start, so the bar is full once the final stage is
        // reached; a last start of 0 or below shows a full bar and avoids dividing by zero. With
        // last 40 and heldTime 10 the fill is 22 * 0.25 = 5.5, rounded to 6 pixels.
        float progress = last <= 0 ? 1.0f : Math.min(1.0f, ClientData.heldTime / (float) last);
        drawContext.method_25294(x, y + SLOT + 1, x + SLOT, y + SLOT + 3, 0xAA000000);
        drawContext.method_25294(x, y + SLOT + 1, x + Math.round(SLOT * progress), y + SLOT + 3, 0xFFFEE761);

        List<class_2561> names = ability.getHoldFunctionNames();
        // With fewer names than stages the stage is left unnamed instead of failing.
        if (stage < names.size()) {
            drawContext.method_27534(client.field_1772, names.get(stage), drawContext.method_51421() / 2, y - 22, 0xFFFFFF);
        }
    }

    /** The bound key's last name part, e.g. "key.keyboard.z" gives "Z". */
    private static String keyName(class_304 keyBinding) {
        if (keyBinding == null) return "";
        String key = KeyBindingHelper.getBoundKeyOf(keyBinding).method_1441();
        // Takes the text after the last dot; a name without a dot is used whole, since lastIndexOf
        // gives -1 and the substring starts at 0.
        return key.substring(key.lastIndexOf('.') + 1).toUpperCase(Locale.ROOT);
    }
}
