/*
 * Draws the ability pop-up menu on the HUD while isMenuOpen is set. It shows a background, one
 * icon per ability of the current menu, an animated selector over the ability chosen by the
 * client-side pointer, and that ability's name as a centred title. The menu, the open flag and the
 * pointer are static and are changed through openMenu, closeMenu and setCurrentMenuClient. The
 * selector's animation timer lives on the instance. A menu must be set by onInitialize or
 * setCurrentMenuClient before any frame renders with the menu open.
 */
package net.zaldadex.hud.popup_menu;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.zaldadex.ProjectJJK;
import net.zaldadex.client.ClientData;
import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;

@Environment(EnvType.CLIENT)
public class AbilityPopUpMenuOverlayClient implements HudRenderCallback {

    private static AbilityPopUpMenu currentMenu;
    public static boolean isMenuOpen = false;
    private static int pointer = 0;
    /**
     * This is the selector animation clock: drawSelector advances currentFrame once more than
     * frameDuration ms have passed since this time.
     */
    private long lastUpdateTime = System.currentTimeMillis();
    private int currentFrame = 0;
    private long frameDuration = 100; // milliseconds between frames

    public AbilityPopUpMenuOverlayClient() {}

    public void onInitialize() {
        currentMenu = AbilityPopUpRegistry.getPopUpMenu(AbilityPopUpRegistry.PopUpType.DEFAULT);
    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        class_310 client = class_310.method_1551();
        float scale = 1.25f;

        if(client != null && isMenuOpen) {
            if(client.field_1724 == null) return;

            // The pointer indexes the ability list below, so it must be less than that list's
            // size.
            pointer = ClientData.abilityPopUpMenuPointer;

            // All menu drawing happens inside a pushed matrix scaled by 1.25, so positions are
            // computed in scaled units. The pop at the end restores the stack for later HUD
            // layers.
            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(scale, scale, scale);

            // For example, a window 640 units wide gives 512 here, and the 111-wide background is
            // then placed at x = 201.
            int scaledWidth = (int)(drawContext.method_51421() / scale);
            int scaledHeight = (int)(drawContext.method_51443() / scale);

            int x = scaledWidth / 2 - 55;
            int y = scaledHeight / 2 - 55;

            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();

            drawContext.method_25290(
                    currentMenu.getPopUpMenuTexture(),
                    x,y,
                    0,0,
                    111,64,
                    111,64);


            x = scaledWidth / 2 - 57;
            y = scaledHeight / 2 - 31;
            // Icons step 21 units apart (20 plus i) with an 8-unit inset; with a base x of 199,
            // icon 2 starts at 249.
            for(int i = 0; i < currentMenu.getAbilities().size(); i++) {
                drawContext.method_25290(
                        currentMenu.getAbilities().get(i).getAbilityImage(),
                        x + (i * 20) + i + 8,y + 8,
                        0,0,
                        16,16,
                        16,16
                );
            }
            // The title is rebuilt every frame from the selected ability, so it follows pointer
            // changes without other code setting it.
            currentMenu.setMenuTitle("<"+currentMenu.getAbilities().get(pointer).getAbilityName()+">");
            // The selector uses the same 21-unit step but no inset, so its 32-unit frame surrounds
            // the 16-unit icon with 8 units on each side.
            drawSelector(drawContext,x + (pointer * 20) + pointer, y);

            RenderSystem.disableBlend();
            drawContext.method_51448().method_22909();

            // The title is drawn in its own matrix scaled by 0.75, centred horizontally and 68
            // units above the centre in that space.
            scale = 0.75f;

            drawContext.method_51448().method_22903();
            drawContext.method_51448().method_22905(scale, scale, scale);

            scaledWidth = (int)(drawContext.method_51421() / scale);
            scaledHeight = (int)(drawContext.method_51443() / scale);

            x = scaledWidth / 2;
            y = scaledHeight / 2 - 68;

            drawMenuTitle(drawContext,x,y);

            RenderSystem.disableBlend();
            drawContext.method_51448().method_22909();
        }
    }

    private void drawMenuTitle(class_332 drawContext, int x, int y) {
        drawContext.method_27534(
                class_310.method_1551().field_1772,
                currentMenu.getMenuTitle(),
                x, y,
                currentMenu.getMenuTitleColor()
        );
    }

    private void drawSelector(class_332 drawContext, int x, int y) {
        long currentTime = System.currentTimeMillis();
        long elapsedTime = currentTime - lastUpdateTime;

        // Frames advance by at most one per call, however much time has passed, and wrap back to 0
        // after the last selector frame.
        if(elapsedTime > frameDuration) {
            lastUpdateTime = currentTime;
            currentFrame++;

            if(currentFrame >= currentMenu.getPopUpMenuSelectorFrames().size()) {
                currentFrame = 0;
            }
        }

        class_2960 selector = currentMenu.getPopUpMenuSelectorFrames().get(currentFrame);

        drawContext.method_25290(selector,
                x, y,
                0,0,
                32,32,
                32,32);
    }

    public static void openMenu() {
        isMenuOpen = true;
    }

    public static void closeMenu() {
        isMenuOpen = false;
    }

    public static AbilityPopUpMenu getCurrentMenu() {
        return currentMenu;
    }

    public static void setCurrentMenuClient(AbilityPopUpRegistry.PopUpType type) {
        ProjectJJK.LOGGER.info("Setting current menu to " + type);
        currentMenu = AbilityPopUpRegistry.getPopUpMenu(type);
    }
}
