/*
 * Defines a learned ability that does nothing when activated. Its constants feed the base
 * constructor and the tooltip, and its single hold function routes to cast, which reports failure.
 * The tooltip describes reduced damage and slowness while sneaking in combat mode, but nothing in
 * this class applies either effect.
 */
package net.zaldadex.game.system.ability.technique.learnable;

import java.util.List;

import net.zaldadex.game.system.ability.Ability;
import net.zaldadex.util.ability.DescriptionBuilder;
import net.minecraft.class_124;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_3545;

/**
 * Passive ability: activating it does nothing, because cast always returns false.
 */
public class Guard extends Ability {
    /**
     * The constructor uses this value both as the registry id and in the texture file name, so
     * changing it changes both.
     */
    static final String id = "guard";
    static final float damage = 0f;
    static final float cost = 0f;
    static final float cooldown = 3f;
    static final AbilityType type = Ability.AbilityType.LEARNED;

    /**
     * Read into the description text only when a Guard is constructed. Changing this static
     * afterwards does not update an existing description.
     */
    public static int damageReductionPercentage = 60;

    public Guard() {
        // Arguments go in the order damage, cooldown, cost. The texture path is built from the id,
        // e.g. "textures/abilities/learnable/guard.png".
        super(id, new class_2960("projectjjk", "textures/abilities/learnable/" + id + ".png"),
                "", class_2561.method_43470(""), List.of(), damage, cooldown, cost,
                type);

        // The display name is set before the description because addTitle reads it back through
        // getDisplayName.
        setDisplayName(class_2561.method_43470("Passive: Guard").method_27692(class_124.field_1054));
        setDescription(new DescriptionBuilder()
                .addTitle(getDisplayName().getString(), class_124.field_1054, type, true)
                .addDamage(getDamage()).addEmptyLine()
                .addDescription(class_2561.method_43470("Hold ").method_27692(class_124.field_1080)
                        .method_10852(class_2561.method_43470("[SHIFT]").method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470(" during ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("combat mode").method_27692(class_124.field_1061))
                        .method_10852(class_2561.method_43470(" to guard incoming attacks, taking ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(damageReductionPercentage + "% ").method_27692(class_124.field_1054))
                        .method_10852(class_2561.method_43470("less damage. ").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470("Guarding will apply").method_27692(class_124.field_1080))
                        .method_10852(class_2561.method_43470(" slowness.\n").method_27692(class_124.field_1054)))
                .addEffect("PASSIVE ABILITY", "This ability is passive and does not require activation.")
                .addEmptyLine().addCost(getCost()).addCooldown(getCooldown())
                .addEmptyLine().build());
    }
    @Override
    public void addHoldFunctions() {
        // Adds one empty white label. The next line adds one hold function, so each of the two
        // lists gains exactly one entry in this call.
        holdFunctionNames.add(class_2561.method_43470("").method_54663(0xFFFFFF));

        // Hooks cast at threshold 0, the same way the other learnable abilities do. The super call
        // comes after, so any hold functions the base class adds come after this one.
        holdFunctions.add(new ThresholdFunctionPair(new IntervalThreshold(0), this::cast));
        super.addHoldFunctions();
    }

    public class_3545<Boolean, Long> cast(class_3222 player)
    {
        // Always reports failure with 0, whatever the player state.
        return new class_3545<>(false, 0L);
    }

    @Override
    public void playSound(class_3222 player, class_2338 pos) {
        player.method_51469();
    }

    @Override
    public boolean ping() {
        // Returns false for every call, whatever the state.
        return false;
    }
}
