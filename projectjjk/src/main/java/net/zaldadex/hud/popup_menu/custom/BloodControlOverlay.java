/*
 * Builds the blood-ability popup menu by passing a fixed title, tint, background texture, eight
 * selector textures and three abilities looked up in the registry to the AbilityPopUpMenu
 * constructor; the class adds nothing beyond these arguments.
 */
package net.zaldadex.hud.popup_menu.custom;

import java.util.List;
import java.util.Objects;

import net.zaldadex.game.system.ability.AbilityRegistry;
import net.zaldadex.hud.popup_menu.AbilityPopUpMenu;
import net.minecraft.class_2960;

/**
 * Popup menu for the blood abilities, tinted 0xEE1C28. It has eight selector textures and three
 * abilities.
 */
public class BloodControlOverlay extends AbilityPopUpMenu {

    /**
     * The abilities are looked up on every construction, so all three identifiers must already be
     * registered; if one is missing, requireNonNull throws NullPointerException and no menu is
     * built.
     */
    public BloodControlOverlay() {
        // List.of makes unmodifiable lists. The tint 0xEE1C28 splits into red 238, green 28 and
        // blue 40.
        super(
                "Blood Control",
                0xEE1C28,
                new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/popup_menu.png"),
                List.of(
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector1.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector2.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector3.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector4.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector5.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector6.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector7.png"),
                        new class_2960("projectjjk", "textures/gui/popup_menu/blood_manipulation/selectors/popup_menu_selector8.png")
                ),
                List.of(
                        Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("flowing_red_scale")),
                        Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("blood_hardening")),
                        Objects.requireNonNull(AbilityRegistry.getAbilityByIdentifier("convergence"))
                )
        );
    }
}
