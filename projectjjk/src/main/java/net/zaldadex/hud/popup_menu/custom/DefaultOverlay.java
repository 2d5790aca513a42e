/*
 * Defines a pop-up menu variant that passes fixed values to the AbilityPopUpMenu constructor: the
 * label "< Default >", the color value 0xFFFFFF, one menu texture and a list of two selector
 * textures, all under the projectjjk namespace.
 */
package net.zaldadex.hud.popup_menu.custom;

import java.util.List;

import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.minecraft.class_2960;

public class DefaultOverlay extends AbilityPopUpMenu {
    public DefaultOverlay() {
        super(
                "< Default >",
                0xFFFFFF,
                new class_2960("projectjjk", "textures/gui/popup_menu/default/popup_menu.png"),
                List.of(
                        new class_2960("projectjjk", "textures/gui/popup_menu/default/selectors/popup_menu_selector1.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/default/selectors/popup_menu_selector2.png")
                )
        );
    }
}
