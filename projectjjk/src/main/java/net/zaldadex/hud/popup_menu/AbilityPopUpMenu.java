/*
 * Holds what the popup overlay draws for one menu: a background texture, a list of selector
 * animation frames, the abilities in slot order, and the title text and colour. Constructors and
 * setters store the given lists as references and do not copy them, so the caller and the menu
 * share one list.
 */
package net.zaldadex.hud.popup_menu;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.minecraft.class_2561;
import net.minecraft.class_2960;

public class AbilityPopUpMenu {

    private class_2960 popupHud;
    private List<class_2960> popupHudSelectorFrames;
    private List<Ability> abilities;
    /**
     * Both constructors overwrite this, so "Abilities" lasts only until the constructor body runs.
     */
    protected class_2561 MenuTitle = class_2561.method_43470("Abilities");

    /**
     * Every RGB channel is at full, which gives white.
     */
    protected int MenuTitleColor = 0xFFFFFF;

    public AbilityPopUpMenu(String title, int Color, class_2960 texture, List<class_2960> selectorFrames, List<Ability> abilities){
        this.MenuTitle = class_2561.method_43470(title);
        this.MenuTitleColor = Color;
        this.popupHud = texture;
        this.popupHudSelectorFrames = selectorFrames;
        this.abilities = abilities;
    }

    public AbilityPopUpMenu(String title, int Color, class_2960 texture, List<class_2960> selectorFrames){
        this.MenuTitle = class_2561.method_43470(title);
        this.MenuTitleColor = Color;
        this.popupHud = texture;
        this.popupHudSelectorFrames = selectorFrames;
        // List.of() cannot be changed, so adding to it throws; replace it with setAbilities
        // instead.
        this.abilities = List.of();
    }

    public List<Ability> getAbilities() {
        return abilities;
    }

    public void setAbilities(List<Ability> abilities) {
        this.abilities = abilities;
    }

    public void setMenuTitleColor(int color) {
        this.MenuTitleColor = color;
    }

    /**
     * The overlay calls this on every frame to show "<ability name>", which changes this shared
     * menu object.
     */
    public void setMenuTitle(String title) {
        this.MenuTitle = class_2561.method_43470(title);
    }

    public void setPopUpMenuTexture(class_2960 texture) {
        this.popupHud = texture;
    }

    public void setPopUpMenuSelectorFrames(List<class_2960> frames) {
        this.popupHudSelectorFrames = frames;
    }

    public class_2960 getPopUpMenuTexture() {
        return popupHud;
    }

    public List<class_2960> getPopUpMenuSelectorFrames() {
        return popupHudSelectorFrames;
    }

    public class_2561 getMenuTitle() {
        return MenuTitle;
    }

    public int getMenuTitleColor() {
        return MenuTitleColor;
    }
}
