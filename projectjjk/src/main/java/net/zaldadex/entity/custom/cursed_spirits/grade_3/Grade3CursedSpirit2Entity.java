/*
 * Reuses Grade2CursedSpirit2Entity's behaviour, passing its constructor rank GRADE3 and the
 * grade3_cursed_spirit2 animation key, and declares its own grade 3 attribute values.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_2.Grade2CursedSpirit2Entity;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/**
 * Grade 3 walking spirit: the grade 2 walking spirit's kind, weaker and with its own animations.
 */
public class Grade3CursedSpirit2Entity extends Grade2CursedSpirit2Entity {
    public Grade3CursedSpirit2Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.GRADE3, "grade3_cursed_spirit2");
    }

    /**
     * Static methods are hidden, not overridden, so these values apply only where
     * Grade3CursedSpirit2Entity.setAttributes is the method called. They match
     * Grade3CursedSpirit1Entity's values.
     */
    public static class_5132.class_5133 setAttributes() {
        return class_1588.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23721, 3.0)
                .method_26868(class_5134.field_23719, 0.2)
                .method_26868(class_5134.field_23718, 0.1)
                .method_26868(class_5134.field_23717, 15.0)
                .method_26868(class_5134.field_23723, 0.20);
    }
}
