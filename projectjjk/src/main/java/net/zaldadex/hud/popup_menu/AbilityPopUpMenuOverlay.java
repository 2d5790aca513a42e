/*
 * Draws the ability selection popup on the HUD and holds the server-side calls that open, close
 * and switch it. While isMenuOpen is true, each render reads the pointer from ClientData and draws
 * at 1.25x scale. It draws the background, a row of ability icons and the animated selector over
 * the chosen icon, then draws the title at 0.75x. The server methods send packets.
 * setCurrentMenuFromServer records the chosen menu per player and in the static currentMenu, and
 * closing the menu casts the ability at the player's saved pointer.
 */
package net.zaldadex.hud.popup_menu;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.client.ClientData;
import net.zaldadex.data.AbilityPopUpMenuPointerData;
import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.network.ModPackets;
import net.zaldadex.util.IEntityDataSaver;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class AbilityPopUpMenuOverlay implements HudRenderCallback {

    /**
     * Rendering uses this without a null check, so onInitialize or setCurrentMenu must run before
     * the menu is opened.
     */
    private static AbilityPopUpMenu currentMenu;
    /**
     * Keyed by player UUID and filled by setCurrentMenuFromServer. Players with no entry fall back
     * to currentMenu.
     */
    private static final Map<UUID, AbilityPopUpMenu> playerMenus = new HashMap<>();
    public static boolean isMenuOpen = false;
    private static int pointer = 0;
    /**
     * Selector animation state is kept per overlay instance and advances at most one frame per
     * render, once more than frameDuration (100 ms) has passed.
     */
    private long lastUpdateTime = System.currentTimeMillis();  // To keep track of the last frame change
    private int currentFrame = 0;  // Track the current frame index
    private long frameDuration = 100;

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {

        // Draw the popup menu texture on the screen
        class_310 client = class_310.method_1551();

        float scale = 1.25f;
        if (client != null && AbilityPopUpMenuOverlay.isMenuOpen) {
            if (client.field_1724 == null) {
                return;
            }
            // The pointer must be a valid index into the current ability list whenever that list
            // is not empty.
            pointer = ClientData.abilityPopUpMenuPointer;
            // The push is matched by the pop below so the scaling does not leak into other HUD
            // drawing.
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(scale, scale, scale);
            // Positions are worked out in scaled units. For example, 1920 / 1.25 = 1536, so 768 is
            // the horizontal centre once scaling is applied.
            int scaledWidth = (int) (drawContext.method_51421() / scale);
            int scaledHeight = (int) (drawContext.method_51443() / scale);

            // The background is 111x64, and subtracting 55 centres it horizontally.
            int x = scaledWidth / 2 - 55;
            int y = scaledHeight / 2 - 55;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            drawContext.method_25290(currentMenu.getPopUpMenuTexture(), x, y, 0.0F, 0.0F, 111, 64, 111, 64);
            x = scaledWidth / 2 - 57;
            y = scaledHeight / 2 - 31;
            for (int i = 0; i < currentMenu.getAbilities().size(); i++) {
                // Icons are 16 px wide with a stride of 21 px, starting 8 px in. Icon 0 sits at
                // x+8 and icon 2 at x+50.
                drawContext.method_25290(currentMenu.getAbilities().get(i).getAbilityImage(), x+i*20+i+8, y+8, 0.0F, 0.0F, 16, 16, 16, 16);
            }
            if (!currentMenu.getAbilities().isEmpty()) currentMenu.setMenuTitle("<"+currentMenu.getAbilities().get(pointer).getAbilityName()+">");
            // The selector sits 8 px left of and above its icon, so the 32 px frame surrounds the
            // 16 px icon evenly.
            drawSelector(drawContext, x+pointer*20+pointer, y);
            RenderSystem.disableBlend();
            drawContext.method_51448().method_22909();
            // The title gets its own scale and coordinates, with x at the centre of the 0.75x
            // space.
            scale = 0.75f;
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(scale, scale, scale);
            scaledWidth = (int) (drawContext.method_51421() / scale);
            scaledHeight = (int) (drawContext.method_51443() / scale);
            x = scaledWidth / 2;
            y = scaledHeight / 2 - 68;
            drawMenuTitle(drawContext, x, y);
            RenderSystem.disableBlend();

            drawContext.method_51448().method_22909();

        }
    }

    private void drawMenuTitle(class_332 drawContext, int x, int y) {
        drawContext.method_27534(class_310.method_1551().field_1772, currentMenu.getMenuTitle(), x, y, currentMenu.getMenuTitleColor());
    }

    private void drawSelector(class_332 drawContext, int x, int y) {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastUpdateTime;

        // Check if it's time to change the frame
        if (elapsedTime > frameDuration) {
            lastUpdateTime = currentTime;  // Reset timer
            currentFrame++;  // Move to the next frame

            // Loop back to the first frame when it reaches the end
            if (currentFrame >= currentMenu.getPopUpMenuSelectorFrames().size()) {
                currentFrame = 0;
            }
        }

        class_2960 selector = currentMenu.getPopUpMenuSelectorFrames().get(currentFrame);
        drawContext.method_25290(selector, x, y, 0.0F, 0.0F, 32, 32, 32, 32);

    }

    /**
     * Opening only sets the flag that rendering checks.
     */
    public static void openMenu() {
        AbilityPopUpMenuOverlay.isMenuOpen = true;

    }

    public static void closeMenu() {
        AbilityPopUpMenuOverlay.isMenuOpen = false;
    }

    public static AbilityPopUpMenu getCurrentMenu() {
        return currentMenu;
    }

    public static void setCurrentMenu(AbilityPopUpRegistry.PopUpType type) {
        currentMenu = AbilityPopUpRegistry.getPopUpMenu(type);
    }

    public void onInitialize() {
        currentMenu = AbilityPopUpRegistry.getPopUpMenu(AbilityPopUpRegistry.PopUpType.DEFAULT);
    }

    public static void setMenuStateFromServer(class_3222 player, boolean state) {
        class_2540 buf = PacketByteBufs.create();
        buf.method_52964(state);
        ServerPlayNetworking.send(player, ModPackets.SET_POPUP_MENU, buf);
        if (!state) {
            // Closing the menu casts the ability at the saved pointer from the menu last set for
            // this player.
            AbilityPopUpMenu menu = playerMenus.getOrDefault(player.method_5667(), currentMenu);
            if (!menu.getAbilities().isEmpty()) {
                // The index comes from the player's saved pointer data and must fall inside this
                // menu's ability list. 0L is passed as onCast's second argument.
                menu.getAbilities().get(AbilityPopUpMenuPointerData.getPointer((IEntityDataSaver) player)).onCast( player, 0L);
            }
        }
    }

    public static void setCurrentMenuFromServer(class_3222 player, AbilityPopUpRegistry.PopUpType type) {
        class_2540 buf = PacketByteBufs.create();
        // The type travels as its ordinal, and PopUpType.fromOrdinal turns it back into the type.
        buf.method_53002(type.getOrdinal());
        // This records the menu for this player and also updates the static menu, so
        // setMenuStateFromServer casts from the list the client was told to use.
        currentMenu = AbilityPopUpRegistry.getPopUpMenu(type);
        playerMenus.put(player.method_5667(), currentMenu);
        ServerPlayNetworking.send(player, ModPackets.SET_CURRENT_MENU_TYPE, buf);
    }
}
