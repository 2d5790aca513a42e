/*
 * Defines the construction innate class by passing InnateClass an id, a single-color name, a GUI
 * texture identifier and a white description. All seven grade hooks are empty, so no grade adds an
 * ability through these methods.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class ConstructionClass extends InnateClass {
    public ConstructionClass() {
        // The name here is one colorString with no concat, unlike the two-part names of the other
        // classes. The texture file name matches the id.
        super(
                "construction",
                SimpleText.colorString(0xFEAE34, "Construction"),
                new class_2960("projectjjk", "textures/gui/class_selection/types/construction.png"),
                SimpleText.colorString(0xFFFFFF, "Build your path to victory with the Construction class, leveraging creativity and strategy to shape the battlefield." +
                        " Create barriers, platforms, and traps to support your tactics and confound your foes." +
                        " Ideal for those who enjoy a hands-on approach to combat, offering the versatility to adapt to any situation with innovative constructions.\n")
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
