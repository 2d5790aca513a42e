/*
 * Defines the blood_manipulation innate class: the constructor passes InnateClass its id, a
 * two-color name, a texture and a description. Four of the seven grade hooks each add one ability
 * to the player through AbilityInventoryData.teachAbility, and Grade3, Grade2 and Grade1 add none.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BloodManipulationClass extends InnateClass {
    public BloodManipulationClass() {
        // The id string here is the same text as the ability id taught at Grade4, and the texture
        // file name repeats it as well.
        super(
                "blood_manipulation",
                SimpleText.concat(SimpleText.colorString(0xDE041C, "Blood "), SimpleText.colorString(0x8E0111, "Manipulation")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/blood_manipulation.png"),
                SimpleText.colorString(0xFFFFFF, "Dominate with Blood Manipulation, a class that turns the essence of life into a potent weapon." +
                        " Specialize in controlling the flow of battle through precision strikes and manipulative defense mechanisms." +
                        " This class is perfect for tacticians who prefer to keep their enemies at bay while exploiting strategic positions and vulnerabilities with their mastery over blood.\n")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // The ability is named by a separate string literal, so renaming the class id above does
        // not rename this ability id, and the reverse holds too.
        AbilityInventoryData.teachAbility(player, "blood_manipulation");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "blood_utility");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player){
        AbilityInventoryData.teachAbility(player, "blood_control");
    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player){
    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {
        // This is the only hook in this class whose ability id does not start with blood_.
        AbilityInventoryData.teachAbility(player, "wing_king");
    }
}
