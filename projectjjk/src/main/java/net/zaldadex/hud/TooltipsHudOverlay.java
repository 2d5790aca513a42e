/*
 * Draws a description panel for the HUD ability under the pointer, measuring the wrapped height of
 * every description line first so the background fits before the text goes on top of it.
 */
package net.zaldadex.hud;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The tooltip panel: while the overlay mode (ClientData.tooltipsState) is on and the ability HUD is
 * in use, the name and description of the ability under the HUD pointer, on the left side of the
 * screen, wrapped to the panel width.
 */
@Environment(EnvType.CLIENT)
public class TooltipsHudOverlay implements HudRenderCallback {
    private static final int PANEL_WIDTH = 160;

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();
        // Skipped whenever client.field_1755 is non-null, as well as when there is no player.
        if (client == null || client.field_1724 == null || client.field_1755 != null) return;
        if (!ClientData.tooltipsState || !ClientData.isUsingAbilityHud) return;

        List<Ability> slots = ClientData.clientAbilitySlots.getAbilities();
        // A pointer past the end of the list, or on an empty slot, draws nothing.
        if (ClientData.abilityHudPointer >= slots.size() || slots.get(ClientData.abilityHudPointer) == null) return;
        Ability ability = slots.get(ClientData.abilityHudPointer);

        int x = 8;
        int y = drawContext.method_51443() / 2 - 60;
        // Starts at 12 for the name line, then adds each description line's wrapped height at the
        // panel width, the same measure used when drawing below, so the background matches the
        // text.
        int height = 12;
        for (class_2561 line : ability.getDescription()) height += client.field_1772.method_44378(line, PANEL_WIDTH);

        drawContext.method_25294(x - 4, y - 4, x + PANEL_WIDTH + 4, y + height + 2, 0x90000000);
        drawContext.method_27535(client.field_1772, ability.getDisplayName(), x, y, 0xFFFFFF);
        int lineY = y + 12;
        for (class_2561 line : ability.getDescription()) {
            drawContext.method_51440(client.field_1772, line, x, lineY, PANEL_WIDTH, 0xFFFFFF);
            // Advances by the wrapped height, so a line that wraps onto two rows pushes the next
            // line down by both.
            lineY += client.field_1772.method_44378(line, PANEL_WIDTH);
        }
    }
}
