/*
 * Registers an ability entry with fixed stats (2f, 20f, 150) that only sets a display name and
 * description. It overrides no hold functions, so nothing here casts, and its playSound is empty.
 * It passes "Red" in the string slot that Red leaves empty. Its name appends " (Mastery)" in a
 * second format.
 */
package net.zaldadex.game.system.ability.technique.innate.limitless;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class RedMastery extends Ability {

    public RedMastery() {
        super("red_mastery", new class_2960("projectjjk", "textures/abilities/innate/limitless/red_mastery.png"),
                "Red", class_2561.method_43470(""), List.of(),
                2f, 20f, 150, AbilityType.INNATE);

        // The base name text uses class_124.field_1078, while addTitle below is given field_1061,
        // the format Red uses for both its name and title.
        setDisplayName(class_2561.method_43470("Cursed Technique Reversal: Red").method_27692(class_124.field_1078).method_10852(class_2561.method_43470(" (Mastery)").method_27692(class_124.field_1065)));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1061, AbilityType.INNATE, true)
                .addDamage(getDamage())
                .addEmptyLine()
                .addDescription(
                    "Generate an intense gravitational pull with cursed energy, " +
                    "drawing in and trapping enemies. Perfect for crowd containment."
                )
                .addEmptyLine()
                .addCost(getCost())
                .addCooldown(getCooldown())
                .addEmptyLine()
                .build()
        );
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {

    }

}
