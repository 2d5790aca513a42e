/*
 * Defines the ratio innate class by passing InnateClass an id, a two-part name, a texture and a
 * description. Four hooks each add one ability through AbilityInventoryData.teachAbility: ratio at
 * Grade4, swift_strike at SemiGrade2, collapse at SemiGrade1 and overtime at Grade1. Grade3,
 * Grade2 and GradeSpecial add none.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class RatioClass extends InnateClass {
    public RatioClass() {
        // "Ratio " has its own color, while "Technique" uses 0xFFFFFF, the same value the
        // description is colored with.
        super(
                "ratio",
                SimpleText.concat(SimpleText.colorString(0xDE041C, "Ratio "), SimpleText.colorString(0xFFFFFF, "Technique")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/ratio.png"),
                SimpleText.colorString(0xFFFFFF, "Explore the dynamic Ratio class, blending luck with precision for a unique combat experience." +
                        " Enhance your attacks and defenses through chance, making each encounter a thrilling gamble." +
                        " Suited for players who enjoy adding an element of unpredictability to their strategy, this class calls for judicious timing and a keen sense of when to take risks.\n")

        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // The ability id has the same text as the class id "ratio", but the two are separate
        // literals and must each be edited on their own.
        AbilityInventoryData.teachAbility(player, "ratio");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "swift_strike");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player){
        AbilityInventoryData.teachAbility(player, "collapse");
    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player){
        AbilityInventoryData.teachAbility(player, "overtime");
    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {

    }
}
