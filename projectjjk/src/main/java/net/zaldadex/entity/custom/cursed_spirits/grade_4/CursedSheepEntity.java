/*
 * A grade 4 spirit with one looping move animation and no idle animation, and with the same stats
 * as the grade 3 spirits. Its SmartBrainLib brain is assembled from CursedSpiritEntity's shared
 * sensors and task groups and is advanced from method_5958. CursedCowEntity and CursedPigEntity
 * subclass it without changes.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_4;

import java.util.List;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_4095;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.tslat.smartbrainlib.api.SmartBrainOwner;
import net.tslat.smartbrainlib.api.core.BrainActivityGroup;
import net.tslat.smartbrainlib.api.core.SmartBrainProvider;
import net.tslat.smartbrainlib.api.core.sensor.ExtendedSensor;

import software.bernie.geckolib.core.animation.Animation;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;

/**
 * Grade 4 cursed sheep: it wanders, hunts people and NPCs and fights in melee.
 */
public class CursedSheepEntity extends CursedSpiritEntity implements SmartBrainOwner<CursedSheepEntity> {
    /**
     * The animation key is fixed here, so the cow and pig subclasses use the cursed_sheep
     * animation file too.
     */
    private final RawAnimation MOVE_ANIMATION = RawAnimation.begin().then("animation.cursed_sheep.move", Animation.LoopType.LOOP);

    public CursedSheepEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        super(entityType, world, RankType.GRADE4);
    }

    /**
     * The cow and pig subclasses get these values too, because neither declares its own
     * setAttributes.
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

    // GECKO LIB
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        // Loops the move animation while moving and stops otherwise.
        if (animationState.isMoving()) {
            animationState.setAnimation(MOVE_ANIMATION);
            return PlayState.CONTINUE;
        }
        // Returns STOP rather than playing an idle loop, so a sheep standing still shows no
        // animation on this controller.
        return PlayState.STOP;
    }

    // Controller
    @Override
    protected class_4095.class_5303<?> method_28306() {
        // The brain is built from getSensors and the task groups below; tickBrain in method_5958
        // has to run for it to act.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        this.tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends CursedSheepEntity>> getSensors() {
        // Delegates to CursedSpiritEntity, so this class fights exactly like the other spirits
        // that use the shared groups.
        return spiritSensors();
    }

    @Override
    public BrainActivityGroup<? extends CursedSheepEntity> getCoreTasks() {
        return spiritCoreTasks();
    }

    @Override
    public BrainActivityGroup<? extends CursedSheepEntity> getIdleTasks() {
        return spiritIdleTasks();
    }

    @Override
    public BrainActivityGroup<? extends CursedSheepEntity> getFightTasks() {
        return spiritFightTasks();
    }
}
