/*
 * Gives a skeleton for a learnable ability that follows TemplateAbility but builds its texture
 * path from id. The constructor feeds the static constants to the superclass, then sets the
 * display name and a description with an empty body. addHoldFunctions only defers to the
 * superclass.
 */
package net.zaldadex.game.system.ability.technique.template;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;

public class TemplateLearnableAbility extends Ability {

    /**
     * id is also part of the texture path below, so renaming it changes which texture file is
     * loaded.
     */
    static final String id = "test";
    static final float damage = 0.0f;
    static final float cost = 0.0f;
    static final float cooldown = 0.0f;
    static final Ability.AbilityType type = AbilityType.INNATE;

    public TemplateLearnableAbility() {
        super(
                id,
                new class_2960("projectjjk", "textures/abilities/learnable/" + id + ".png"),
                "",
                class_2561.method_43470(""),
                List.of(),
                cost,
                damage,
                cooldown,
                type
        );
        this.setDisplayName(class_2561.method_43470("Test Technique").method_27692(class_124.field_1078));
        // The damage, cost and cooldown are read back through getters after super has stored them,
        // and the title uses the display name set just above.
        this.setDescription(
                new DescriptionBuilder()
                        .addTitle(this.getDisplayName().getString(), class_124.field_1078, type, true)
                        .addDamage(this.getDamage())
                        .addEmptyLine()
                        .addDescription("")
                        .addEmptyLine()
                        .addCost(this.getCost())
                        .addCooldown(this.getCooldown())
                        .addEmptyLine()
                        .build()
        );
    }

    @Override
    public void addHoldFunctions() {
        // Adds no hold functions of its own, so only the superclass's entries are registered.
        super.addHoldFunctions();
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }

}
