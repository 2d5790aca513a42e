/*
 * Draws a fixed-size energy readout from the synced client values each frame, clamping the shown
 * energy into range.
 */
package net.zaldadex.hud;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.client.ClientData;
import net.minecraft.class_310;
import net.minecraft.class_332;

/**
 * Draws the player's cursed energy in the bottom-left corner: "Cursed Energy: <energy>/<max>" over a
 * bar filled in proportion. Nothing is drawn until a maximum above 0 has been synced.
 */
@Environment(EnvType.CLIENT)
public class CursedEnergyHudRenderer implements HudRenderCallback {
    private static final int BAR_WIDTH = 100;
    private static final int BAR_HEIGHT = 5;

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null || ClientData.maxCursedEnergy <= 0) return;

        int max = ClientData.maxCursedEnergy;
        // Clamped so a value above the maximum or below 0 never overruns or inverts the bar.
        int energy = Math.max(0, Math.min(ClientData.cursedEnergy, max));
        int x = 10;
        int y = drawContext.method_51443() - 20;

        drawContext.method_25303(client.field_1772, "Cursed Energy: " + energy + "/" + max, x, y - 11, 0x9BDDFF);
        drawContext.method_25294(x - 1, y - 1, x + BAR_WIDTH + 1, y + BAR_HEIGHT + 1, 0xAA000000);
        // Integer fill width: 30 of 120 energy gives 100 * 30 / 120 = 25 pixels, and multiplying
        // before dividing keeps small fractions from collapsing to 0. max is above 0 here because
        // of the early return.
        drawContext.method_25294(x, y, x + BAR_WIDTH * energy / max, y + BAR_HEIGHT, 0xFF3FA9F5);
    }
}
