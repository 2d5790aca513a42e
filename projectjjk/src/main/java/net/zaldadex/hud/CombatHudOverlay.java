/*
 * Draws a right-aligned info box from the target strings held in client data, rebuilding its list
 * of lines each frame. The lines are gathered first so the box can be sized to the widest one
 * before anything is drawn.
 */
package net.zaldadex.hud;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zaldadex.game.system.class_selection.InnateClassRegistry;
import net.zaldadex.game.system.effect.ModEffects;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * The Six Eyes target panel in the top-right corner: name, health, and for players their class and
 * cursed energy, as the last update_combat_hud packet sent them, while the player has Six Eyes.
 * Empty fields are left out; an empty name (no target) hides the panel.
 */
@Environment(EnvType.CLIENT)
public class CombatHudOverlay implements HudRenderCallback {

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || ClientData.entityName.isEmpty()
                || !client.field_1724.method_6059(ModEffects.SIX_EYES)) return;

        List<String> lines = new ArrayList<>();
        lines.add(ClientData.entityName);
        if (!ClientData.entityHealth.isEmpty()) lines.add("Health: " + ClientData.entityHealth);
        if (!ClientData.entityClass.isEmpty()) {
            // A known class identifier is shown by its display name; an unknown one falls back to
            // the raw identifier string.
            InnateClass innateClass = InnateClassRegistry.getClassByIdentifier(ClientData.entityClass);
            lines.add("Class: " + (innateClass != null ? innateClass.getDISPLAY_NAME().getString() : ClientData.entityClass));
        }
        if (!ClientData.entityEnergy.isEmpty()) lines.add("Cursed Energy: " + ClientData.entityEnergy);

        int width = 0;
        for (String line : lines) width = Math.max(width, client.field_1772.method_1727(line));
        // Right-aligned so the box ends 10 pixels from the right edge: 14 minus the 4 pixels of
        // padding.
        int x = drawContext.method_51421() - width - 14;
        int y = 10;

        // The box height follows the line count at 10 pixels per line; four lines give a box from
        // y 6 to y 52.
        drawContext.method_25294(x - 4, y - 4, x + width + 4, y + lines.size() * 10 + 2, 0x90000000);
        for (int i = 0; i < lines.size(); i++) {
            // The name stands out in white above the grey details.
            drawContext.method_25303(client.field_1772, lines.get(i), x, y + i * 10, i == 0 ? 0xFFFFFF : 0xAAAAAA);
        }
    }
}
