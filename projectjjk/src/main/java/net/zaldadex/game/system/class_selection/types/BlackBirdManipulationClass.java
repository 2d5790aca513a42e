/*
 * Defines the black_bird_manipulation innate class by passing InnateClass an id, a two-part
 * colored display name, a GUI texture identifier and a white description. All seven grade hooks
 * are overridden with empty bodies, so reaching any grade adds no ability through these methods.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BlackBirdManipulationClass extends InnateClass {
    public BlackBirdManipulationClass() {
        // The name joins "Black Bird " and "Manipulation" with SimpleText.concat, each part
        // colored on its own. The class_2960 pairs the projectjjk namespace with a path whose file
        // name repeats the id. The three description sentences are joined at compile time and end
        // in a newline.
        super(
                "black_bird_manipulation",
                SimpleText.concat(SimpleText.colorString(0x262B44, "Black Bird "), SimpleText.colorString(0xFFFFFF, "Manipulation")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/black_bird_manipulation.png"),
                SimpleText.colorString(0xFFFFFF, "Wield the cunning of ravens with Black Bird Manipulation, a class focused on surveillance, deception, and targeted attacks." +
                        " Command your avian allies for scouting and strategic strikes, perfect for players who prioritize stealth and the element of surprise." +
                        " This class combines long-range planning with the agility for sudden, decisive actions.\n")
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
