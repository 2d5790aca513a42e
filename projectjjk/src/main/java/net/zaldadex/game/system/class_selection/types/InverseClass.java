/*
 * Defines the inverse innate class by passing InnateClass an id, a single-color name, a GUI
 * texture identifier and a white description. All seven grade hooks are empty, so no grade adds an
 * ability through these methods.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class InverseClass extends InnateClass {
    public InverseClass() {
        // The name is one colorString with no concat. The texture path ends in the id, and the
        // three description sentences end in a newline.
        super(
                "inverse",
                SimpleText.colorString(0x63C74D, "Inverse"),
                new class_2960("projectjjk", "textures/gui/class_selection/types/inverse.png"),
                SimpleText.colorString(0xFFFFFF, "Master the Inverse class, where impeccable timing turns defense into offense." +
                        " This class is all about the strategic use of abilities at precise moments for counterattacks and defense amplification." +
                        " Ideal for players who can read the battle and act swiftly, it requires patience and skill to turn enemy moves into opportunities.\n")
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
