/*
 * Defines the limitless innate class by passing InnateClass an id, a three-part name, a texture
 * and a description. Each grade hook adds at most one ability: six_eyes at Grade4, infinity at
 * Grade3, blue at SemiGrade2, red at Grade2 and purple at GradeSpecial. SemiGrade1 and Grade1 add
 * none.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class LimitlessClass extends InnateClass {
    public LimitlessClass() {
        // Nested concat builds the name: the inner call joins "Limitless" and " & ", and the outer
        // call appends "Six Eyes", giving three pieces in that order. The two outer pieces share
        // one color, and the middle piece uses another.
        super(
                "limitless",
                SimpleText.concat(SimpleText.concat(SimpleText.colorString(0x2CE8F5, "Limitless"),SimpleText.colorString(0x99DB, " & ")), SimpleText.colorString(0x2CE8F5, "Six Eyes")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/limitless.png"),
                SimpleText.colorString(0xFFFFFF, "As a Limitless / Six Eyes user, you'll balance tactical thinking with situational awareness. Your unique abilities" +
                        " allow for controlling the battlefield, demanding precise skill execution. Mastery of this class involves strategic planning and adaptability," +
                        " making it suitable for players who enjoy a strategic and dynamic playstyle.\n")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "six_eyes");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "infinity");
    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "blue");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "red");
    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player){

    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player){

    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {
        // purple is the only ability this class teaches outside the run of hooks from Grade4 to
        // Grade2.
        AbilityInventoryData.teachAbility(player, "purple");
    }
}
