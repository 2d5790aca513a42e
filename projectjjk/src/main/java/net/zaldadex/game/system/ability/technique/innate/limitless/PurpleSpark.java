/*
 * Registers an ability entry with fixed stats (2f, 20f, 150) that only sets its display name and
 * description. It overrides no hold functions, so nothing here casts, and its playSound is empty.
 * It passes "Purple" in the string slot that Purple leaves empty. Its name appends " (Spark)" in a
 * second format after the same base text Purple uses.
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

public class PurpleSpark extends Ability {

    public PurpleSpark() {
        super("purple_spark", new class_2960("projectjjk", "textures/abilities/innate/limitless/purple_spark.png"),
                "Purple", class_2561.method_43470(""), List.of(),
                2f, 20f, 150, AbilityType.INNATE);

        // The title line is built from getDisplayName().getString(), so the " (Spark)" suffix is
        // part of the title text.
        setDisplayName(class_2561.method_43470("Hollow Technique: Purple").method_27692(class_124.field_1076).method_10852(class_2561.method_43470(" (Spark)").method_27692(class_124.field_1068)));

        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1076, AbilityType.INNATE, true)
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
