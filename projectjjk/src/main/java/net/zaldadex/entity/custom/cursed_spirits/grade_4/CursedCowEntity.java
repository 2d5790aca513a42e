/*
 * Forwards its type and world to CursedSheepEntity and overrides nothing, so rank, stats, move
 * animation and brain all come from there.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_4;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;

/**
 * Grade 4 cursed cow: a cursed sheep in another body, with the sheep's attributes, animations and brain.
 */
public class CursedCowEntity extends CursedSheepEntity {
    public CursedCowEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world);
    }
}
