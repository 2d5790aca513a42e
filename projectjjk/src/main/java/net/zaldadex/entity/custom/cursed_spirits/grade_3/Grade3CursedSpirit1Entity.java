/*
 * Rolls a skin number and a model scale when its tracked data is first set up, keeps both in
 * field_6011, and writes them to NBT and reads them back. The idle, move and attack animations are
 * built from a key passed to the protected constructor, so a subclass can reuse the whole class
 * with its own animation file. The brain is a SmartBrainLib brain built from CursedSpiritEntity's
 * shared sensors and task groups, and method_5958 advances it.
 */
package net.zaldadex.entity.custom.cursed_spirits.grade_3;

import java.util.List;
import java.util.Random;

import net.zaldadex.entity.custom.JJKEntity;
import net.zaldadex.entity.custom.cursed_spirits.CursedSpiritEntity;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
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
 * Grade 3 walking spirit with a random skin and size: it wanders, hunts people and NPCs and fights in melee.
 */
public class Grade3CursedSpirit1Entity extends CursedSpiritEntity implements SmartBrainOwner<Grade3CursedSpirit1Entity> {
    /**
     * These are instance fields built in the constructor, not static ones, because their names
     * depend on the key each subclass passes.
     */
    private final RawAnimation IDLE_ANIMATION;
    private final RawAnimation MOVE_ANIMATION;
    private final RawAnimation ATTACK_ANIMATION;

    public Grade3CursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world) {
        // The public constructor fixes the key, so for example IDLE_ANIMATION becomes
        // animation.grade3_cursed_spirit1.idle.
        this(entityType, world, "grade3_cursed_spirit1");
    }

    /**
     * For a spirit of the same kind with its own animations: {@code animation.<animations>.idle},
     * {@code .move} and {@code .attack}.
     */
    protected Grade3CursedSpirit1Entity(class_1299<? extends class_1314> entityType, class_1937 world, String animations) {
        super(entityType, world, RankType.GRADE3);
        IDLE_ANIMATION = RawAnimation.begin().then("animation." + animations + ".idle", Animation.LoopType.LOOP);
        MOVE_ANIMATION = RawAnimation.begin().then("animation." + animations + ".move", Animation.LoopType.LOOP);
        // PLAY_ONCE, unlike the looping idle and move, so a swing ends on its own instead of
        // repeating.
        ATTACK_ANIMATION = RawAnimation.begin().then("animation." + animations + ".attack", Animation.LoopType.PLAY_ONCE);
    }

    /**
     * The method is static, so a subclass without its own, such as Grade3CursedSpirit3Entity,
     * resolves to these same values when it is called through that subclass.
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

    /**
     * Skins are numbered 1 to SKIN_COUNT.
     */
    private static final int SKIN_COUNT = 3;
    /**
     * Both keys are registered once, against this class, so subclasses share them and do not
     * register their own.
     */
    private static final class_2940<Integer> SKIN = class_2945.method_12791(Grade3CursedSpirit1Entity.class, class_2943.field_13327);
    private static final class_2940<Float> MODEL_SCALE = class_2945.method_12791(Grade3CursedSpirit1Entity.class, class_2943.field_13320);

    @Override
    protected void method_5693() {
        super.method_5693();
        // Rolled once; the server's values are synced and saved.
        this.field_6011.method_12784(SKIN, 1 + new Random().nextInt(SKIN_COUNT));
        // The skin above is 1 + nextInt(3), which gives 1, 2 or 3; nextFloat(0.8f, 1.2f) gives a
        // scale from 0.8 up to, but not including, 1.2.
        this.field_6011.method_12784(MODEL_SCALE, new Random().nextFloat(0.8f, 1.2f));
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // Writes the current tracked values, so a reloaded entity keeps its look instead of
        // rolling again.
        nbt.method_10569("Skin", getRandomSkinInt());
        nbt.method_10548("ModelScale", getModelScale());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Each key is read only when it is present, so a tag without it keeps the value rolled in
        // method_5693. A present value is used as it stands, with no check against the 1 to
        // SKIN_COUNT range.
        if (nbt.method_10545("Skin")) this.field_6011.method_12778(SKIN, nbt.method_10550("Skin"));
        if (nbt.method_10545("ModelScale")) this.field_6011.method_12778(MODEL_SCALE, nbt.method_10583("ModelScale"));
    }

    public int getRandomSkinInt() {
        return this.field_6011.method_12789(SKIN);
    }

    public float getModelScale() {
        return this.field_6011.method_12789(MODEL_SCALE);
    }

    // GECKO LIB
    @Override
    public PlayState predicate(AnimationState<JJKEntity> animationState) {
        // Returning CONTINUE in both cases means this controller is always playing something.
        animationState.getController().setAnimation(animationState.isMoving() ? MOVE_ANIMATION : IDLE_ANIMATION);
        return PlayState.CONTINUE;
    }

    @Override
    public PlayState attackPredicate(AnimationState<JJKEntity> animationState) {
        // Hands this class's one-shot attack animation to the shared swingAttack helper.
        return swingAttack(animationState, ATTACK_ANIMATION);
    }

    // Controller
    @Override
    protected class_4095.class_5303<?> method_28306() {
        // SmartBrainLib builds the brain from getSensors and the three task groups below.
        return new SmartBrainProvider<>(this);
    }

    @Override
    protected void method_5958() {
        // If this call is left out, the brain is never advanced and none of its tasks run.
        this.tickBrain(this);
    }

    @Override
    public List<? extends ExtendedSensor<? extends Grade3CursedSpirit1Entity>> getSensors() {
        // The sensors and task groups come from CursedSpiritEntity, so a change there changes
        // every spirit that delegates to them.
        return spiritSensors();
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit1Entity> getCoreTasks() {
        return spiritCoreTasks();
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit1Entity> getIdleTasks() {
        return spiritIdleTasks();
    }

    @Override
    public BrainActivityGroup<? extends Grade3CursedSpirit1Entity> getFightTasks() {
        return spiritFightTasks();
    }
}
