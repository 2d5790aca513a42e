/*
 * Defines the cursed_speech innate class by passing InnateClass an id, a two-color name, a texture
 * and a description. Grade4 teaches two abilities, and Grade3, SemiGrade2 and Grade2 teach one
 * each through AbilityInventoryData.teachAbility. SemiGrade1, Grade1 and GradeSpecial teach
 * nothing.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class CursedSpeechClass extends InnateClass {
    public CursedSpeechClass() {
        // The name joins "Cursed " and "Speech" in two different colors. The description sentences
        // are joined at compile time and end in a newline.
        super(
                "cursed_speech",
                SimpleText.concat(SimpleText.colorString(0x5D1451, "Cursed "), SimpleText.colorString(0x8C0D26, "Speech")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/cursed_speech.png"),
                SimpleText.colorString(0xFFFFFF, "The Cursed Speech user wields the power of words to influence the battlefield." +
                        " This class demands strategic word choice and timing, where each spoken command can turn the tide of battle." +
                        " Ideal for players who enjoy a tactical approach, it requires quick thinking and precise language to effectively control enemies and manipulate situations.\n")

        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        // This is the only hook here with two calls. get_twisted is added before blast_away, and
        // both receive the same player.
        AbilityInventoryData.teachAbility(player, "get_twisted");
        AbilityInventoryData.teachAbility(player, "blast_away");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "explode");
    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "dont_move");
    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "crumble_away");
    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player){

    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player){
    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {

    }
}
