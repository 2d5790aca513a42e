/*
 * Changes only the animation key, so its animations are animation.grade3_cursed_spirit3.idle,
 * .move and .attack; stats, skin, scale, saving and brain all come from the parent.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_3;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

/**
 * Grade 3 walking spirit with a random skin and size: the same kind as Grade3CursedSpirit1Entity,
 * with its own animations.
 */
public class Grade3CursedSpirit3Entity extends Grade3CursedSpirit1Entity {
    public Grade3CursedSpirit3Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, "grade3_cursed_spirit3");
    }
}
