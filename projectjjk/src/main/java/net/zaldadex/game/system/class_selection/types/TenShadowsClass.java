/*
 * Defines the ten_shadows innate class by passing InnateClass an id, a two-color name, a GUI
 * texture identifier and a white description. All seven grade hooks are empty, so no grade adds an
 * ability through these methods.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class TenShadowsClass extends InnateClass {
    public TenShadowsClass() {
        // "Ten " and "Shadows" are colored separately and joined with concat. The first color is
        // the same value the black bird class uses for its first half. The texture file name
        // repeats the id, and the description ends in a newline.
        super(
                "ten_shadows",
                SimpleText.concat(SimpleText.colorString(0x262B44, "Ten "), SimpleText.colorString(0x3A4466, "Shadows")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/ten_shadows.png"),
                SimpleText.colorString(0xFFFFFF, "Command the battlefield with the Ten Shadows Technique, an all-encompassing class that allows for summoning and strategic use of shikigamis." +
                        " This technique offers flexibility in combat, providing tools for attack, defense, and more." +
                        " It's designed for those who value adaptability and the ability to outsmart opponents with a diverse set of summoned allies.\n")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player){}

    @Override
    public void learnAbilitiesGrade1(class_3222 player){}

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {

    }
}
