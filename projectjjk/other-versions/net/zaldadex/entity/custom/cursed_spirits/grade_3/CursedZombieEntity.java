package net.zaldadex.entity.custom.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.JJKEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

    /**
     * Mob type derived from JJKEntity whose only additions are a static attribute builder and a
     * movement-driven animation predicate.
     */
    public class CursedZombieEntity extends JJKEntity{
        public CursedZombieEntity(class_1299<? extends JJKEntity> entityType, class_1937 world) {
            super(entityType, world);
        }

        /**
         * Takes the class_1588.method_26828 builder and replaces six attribute values. The builder
         * is returned unbuilt so the caller can finish it. The numbers equal those of the creeper
         * and skeleton entities.
         */
        public static class_5132.class_5133 setAttributes() {
            return class_1588.method_26828()
                    .method_26868(class_5134.field_23716, 20.0) // Max Health
                    .method_26868(class_5134.field_23721, 3.0)  // Attack Damage
                    .method_26868(class_5134.field_23719, 0.2)  // Movement Speed
                    .method_26868(class_5134.field_23718, 0.1)  // Knockback Resistance
                    .method_26868(class_5134.field_23717, 15.0)  // Follow Range
                    .method_26868(class_5134.field_23723, 0.2); // Attack Speed
        }

        /**
         * Each time GeckoLib evaluates this controller, a moving entity gets the looping move clip
         * and CONTINUE. A still one gets STOP, which halts the controller and leaves no clip
         * playing.
         */
        @Override
        public PlayState predicate(AnimationState<JJKEntity> animationState) {
            if (animationState.isMoving()) {
                animationState.setAnimation(RawAnimation.begin().then("animation.cursed_sheep.move", Animation.LoopType.LOOP));
                return PlayState.CONTINUE;
            }
            return PlayState.STOP;
        }
    }
