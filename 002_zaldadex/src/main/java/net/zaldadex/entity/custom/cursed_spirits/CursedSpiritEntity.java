package net.zaldadex.entity.custom.cursed_spirits;

import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.sound.ModSounds;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_3414;
import net.minecraft.class_3417;

/**
 * Shared base of the cursed spirit mobs: a grade, experience by grade and the spirit sounds.
 * Each spirit brings its own brain (SmartBrainOwner) and attributes.
 */
public abstract class CursedSpiritEntity extends JJKEntity {
    protected CursedSpiritEntity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank) {
        super(entityType, world, rank);
    }

    /**
     * Experience dropped: a base by grade plus up to half of it again.
     */
    @Override
    public int method_6110() {
        int base = switch (getRank()) {
            case GRADE4 -> 5;
            case GRADE3 -> 10;
            case SEMIGRADE2 -> 15;
            case GRADE2 -> 20;
            case SEMIGRADE1 -> 40;
            case GRADE1 -> 60;
            case SPECIALGRADE -> 100;
        };
        return base + field_5974.method_43048(base / 2 + 1);
    }

    // Sound
    @Override
    protected class_3414 method_5994() {
        return ModSounds.SPIRIT_SOUND1;
    }

    @Override
    public void method_5966() {
        this.method_5783(method_5994(), new Random().nextFloat(0.2f, 0.3f), new Random().nextFloat(0.2f, 0.8f));
    }

    @Override
    protected class_3414 method_6011(class_1282 source) {
        return class_3417.field_38069;
    }

    @Override
    protected void method_6013(class_1282 source) {
        this.method_5783(method_6011(source), new Random().nextFloat(0.2f, 0.5f), new Random().nextFloat(1.6f, 2f));
    }

    @Override
    protected class_3414 method_6002() {
        return class_3417.field_28288;
    }
}
