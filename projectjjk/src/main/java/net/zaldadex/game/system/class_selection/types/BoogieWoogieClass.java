/*
 * Defines the boogie_woogie innate class by passing InnateClass an id, a two-color name, a texture
 * and a description. The grade hooks add five abilities, one per hook: spatial_swap,
 * phantom_applause, displacement_burst, showmaker and sixth_sense. SemiGrade2 and Grade1 add
 * nothing.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class BoogieWoogieClass extends InnateClass {
    public BoogieWoogieClass() {
        // The two halves of the name are colored separately and joined with concat. The three
        // description sentences are joined at compile time and end in a newline.
        super(
                "boogie_woogie",
                SimpleText.concat(SimpleText.colorString(0x00B4FF, "Boogie "), SimpleText.colorString(0x394855, "Woogie")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/boogie_woogie.png"),
                SimpleText.colorString(0xFFFFFF, "As a Boogie Woogie user, you'll master the art of disorienting and outmaneuvering opponents with spatial manipulation." +
                        " This class is all about unpredictability and agility, using instantaneous position swaps to confuse enemies and gain tactical advantages." +
                        " It's perfect for players who enjoy a dynamic and reactive playstyle, requiring quick decisions and adaptability in rapidly changing battle scenarios.\n")
        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // Each teachAbility call gets the player passed into the hook and one fixed id. Nothing in
        // this class checks whether the player already holds that ability.
        AbilityInventoryData.teachAbility(player, "spatial_swap");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "phantom_applause");
    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "displacement_burst");
    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player){
        AbilityInventoryData.teachAbility(player, "showmaker");
    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player){
    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "sixth_sense");
    }
}
