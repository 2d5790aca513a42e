/*
 * Defines the straw_doll innate class by passing InnateClass an id, a name, a texture and a
 * description. Grade4, Grade3, Grade2, SemiGrade1 and Grade1 each add one ability: piercing_nail,
 * nail_bind_curse, hairpin_explosion, hairpin_enlargement and resonance. SemiGrade2 and
 * GradeSpecial add nothing.
 */
package net.zaldadex.game.system.class_selection.types;

import net.zaldadex.data.AbilityInventoryData;
import net.zaldadex.game.system.class_selection.InnateClass;
import net.zenbeno.SimpleText;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class StrawDollClass extends InnateClass {
    public StrawDollClass() {
        // Both halves of the name are colored 0x2CE8F5, so the concat shows as one color. The
        // displayed "Straw Doll Technique" differs from the id "straw_doll". The description has
        // four sentences, joined at compile time and ending in a newline.
        super(
                "straw_doll",
                SimpleText.concat(SimpleText.colorString(0x2CE8F5, "Straw "), SimpleText.colorString(0x2CE8F5, "Doll Technique")),
                new class_2960("projectjjk", "textures/gui/class_selection/types/straw_doll.png"),
                SimpleText.colorString(0xFFFFFF, "Master the Straw Doll Technique and become a battlefield puppeteer," +
                        " wielding cursed energy to control and damage enemies from afar." +
                        " This class is for strategists who enjoy precise, calculated attacks, turning every engagement into an opportunity for tactical dominance." +
                        " Perfect for players who prioritize cunning over brute force, it's all about manipulating the fight to your advantage with every move.\n")

        );
    }

    @Override
    public void learnAbilitiesGrade4(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "piercing_nail");
    }

    @Override
    public void learnAbilitiesGrade3(class_3222 player) {
        AbilityInventoryData.teachAbility(player, "nail_bind_curse");
    }

    @Override
    public void learnAbilitiesSemiGrade2(class_3222 player) {

    }

    @Override
    public void learnAbilitiesGrade2(class_3222 player) {
        // Grade2 and SemiGrade1 each add one of the two hairpin_ ids, so each id is tied to its
        // own hook.
        AbilityInventoryData.teachAbility(player, "hairpin_explosion");
    }

    @Override
    public void learnAbilitiesSemiGrade1(class_3222 player){
        AbilityInventoryData.teachAbility(player, "hairpin_enlargement");
    }

    @Override
    public void learnAbilitiesGrade1(class_3222 player){
        AbilityInventoryData.teachAbility(player, "resonance");
    }

    @Override
    public void learnAbilitiesGradeSpecial(class_3222 player) {

    }
}
