/*
 * Runs a timed flipbook effect entity and holds every value its renderer reads. The base
 * constructor runs method_5693 before init(), so init() overwrites the tracked defaults set there.
 * Each tick, method_5773 removes the entity once its age reaches getTicks(). Otherwise it pins or
 * moves the entity and then grows its scale. getCurrentFrame maps the same age onto a frame index,
 * so one tick count and one repetition count set both the life span and the frame rate.
 */
package net.zaldadex.entity.custom.vfx;

import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_241;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_8113;

import org.joml.Vector3f;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.SingletonGeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;

/**
 * Flipbook effect. It lives for getTicks() ticks and plays its frames getNumberOfRepetition()
 * times over that life. Subclasses set model type, frames, ticks and repetitions in init(), which
 * runs in the constructor before any value passed to it, so passed values win. Everything a
 * caller may change after construction is tracked so the renderer sees it.
 */
public abstract class VFXEntity extends class_8113 implements GeoEntity {
    /**
     * The geometry the frames are drawn on.
     */
    public enum MODEL_TYPE {
        PLANE32("geo/vfx_plane32.geo.json"),
        PLANE32_FOURWAY("geo/vfx_plane32_fourway.geo.json"),
        LASER_BEAM("geo/vfx_laser_beam.geo.json");

        private final String modelPath;

        MODEL_TYPE(String modelPath) {
            this.modelPath = modelPath;
        }

        public String getModelPath() {
            return modelPath;
        }
    }

    /**
     * Every key is registered against its type's serializer: Vector3f with field_42237, Integer
     * with field_13327 and Float with field_13320. A new key must keep this pairing, and its
     * getter and setter must use the same type.
     */
    private static final class_2940<Vector3f> SCALE = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);
    private static final class_2940<Integer> COLOR = class_2945.method_12791(VFXEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> TICKS = class_2945.method_12791(VFXEntity.class, class_2943.field_13327);
    private static final class_2940<Integer> REPETITION = class_2945.method_12791(VFXEntity.class, class_2943.field_13327);
    private static final class_2940<Float> YAW = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Float> PITCH = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Float> SPIN_Z = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> CUSTOM_POS = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);
    private static final class_2940<Vector3f> MOVE_POINT = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);
    private static final class_2940<Float> MOVE_POINT_SPEED = class_2945.method_12791(VFXEntity.class, class_2943.field_13320);
    private static final class_2940<Vector3f> SCALE_SPEED = class_2945.method_12791(VFXEntity.class, class_2943.field_42237);

    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * Empty until init() fills it; while it is empty, getCurrentFrame returns null.
     */
    protected class_2960[] frames = new class_2960[0];
    // Set only in init(), which runs on both sides, so these need no tracking.
    private MODEL_TYPE modelType = MODEL_TYPE.PLANE32;
    private String animationResource = "animations/vfx_plane.animation.json";

    /**
     * init() is called from here, before any field initializer of the subclass has run. So init()
     * must work through the setters and the inherited fields, not through fields the subclass
     * declares itself.
     */
    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world) {
        super(entityType, world);
        SingletonGeoAnimatable.registerSyncedAnimatable(this);
        init();
    }

    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color) {
        this(entityType, world);
        setVFXScale(scale);
        setVFXColor(color);
    }

    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition) {
        this(entityType, world, scale, color);
        setTicks(ticks);
        setNumberOfRepetition(numberOfRepetition);
    }

    /**
     * Leaves ticks and repetitions at what init() chose, or at the defaults of 20 and 1.
     */
    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, class_243 movePoint, float movePointSpeed) {
        this(entityType, world, scale, color);
        setMovePoint(movePoint);
        setMovePointSpeed(movePointSpeed);
    }

    public VFXEntity(class_1299<? extends class_8113> entityType, class_1937 world, class_243 scale, int color, int ticks, int numberOfRepetition, class_243 movePoint, float movePointSpeed) {
        this(entityType, world, scale, color, ticks, numberOfRepetition);
        setMovePoint(movePoint);
        setMovePointSpeed(movePointSpeed);
    }

    /**
     * Sets the model type, frames, ticks and repetitions of the effect.
     */
    protected abstract void init();

    /**
     * The defaults are unit scale, opaque white, a 20-tick life with one pass of the frames, and
     * no rotation or spin. Custom position, move point, move speed and scale speed all start at
     * zero, so an untouched effect stays where it spawned and keeps its size.
     */
    @Override
    protected void method_5693() {
        super.method_5693();
        this.field_6011.method_12784(SCALE, new Vector3f(1, 1, 1));
        this.field_6011.method_12784(COLOR, 0xFFFFFFFF);
        this.field_6011.method_12784(TICKS, 20);
        this.field_6011.method_12784(REPETITION, 1);
        this.field_6011.method_12784(YAW, 0f);
        this.field_6011.method_12784(PITCH, 0f);
        this.field_6011.method_12784(SPIN_Z, 0f);
        this.field_6011.method_12784(CUSTOM_POS, new Vector3f(0, 0, 0));
        this.field_6011.method_12784(MOVE_POINT, new Vector3f(0, 0, 0));
        this.field_6011.method_12784(MOVE_POINT_SPEED, 0f);
        this.field_6011.method_12784(SCALE_SPEED, new Vector3f(0, 0, 0));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Age is compared with the tracked tick count on every tick, so lowering getTicks() below
        // the current age ends the effect on the next tick.
        if (field_6012 >= getTicks()) {
            method_5768();
            return;
        }

        // A set custom position pins the effect; otherwise it glides toward its move point.
        Vector3f pos = getCustomPos();
        // A custom position of exactly (0, 0, 0) counts as unset, so the world origin cannot be
        // used as a pin.
        if (pos.lengthSquared() != 0) {
            method_23327(pos.x, pos.y, pos.z);
        } else if (getMovePointSpeed() > 0) {
            class_243 toPoint = getMovePoint().method_1020(method_19538());
            // Capping the step at the remaining distance stops it from overshooting. With speed
            // 0.5 and 0.2 blocks left, the step is 0.2 and the effect lands exactly on the point.
            double step = Math.min(getMovePointSpeed(), toPoint.method_1033());
            // Once the effect is on the point, both distance and step are 0. Skipping here avoids
            // normalizing a zero-length vector.
            if (step > 0) {
                class_243 next = method_19538().method_1019(toPoint.method_1029().method_1021(step));
                method_23327(next.field_1352, next.field_1351, next.field_1350);
            }
        }

        Vector3f grow = getScaleSpeed();
        // Growth is applied only where field_9236 is false. It is therefore added once per tick
        // and reaches the other side through the tracked SCALE, not added on both sides.
        if (!method_37908().field_9236 && grow.lengthSquared() != 0) {
            class_243 scale = getVFXScale();
            setVFXScale(new class_243(scale.field_1352 + grow.x, scale.field_1351 + grow.y, scale.field_1350 + grow.z));
        }
    }

    /**
     * The frame shown at this moment: the frames play getNumberOfRepetition() times over the
     * effect's life.
     */
    public class_2960 getCurrentFrame(float partialTick) {
        // Returns null rather than throwing when no frames are set; callers must allow for it.
        if (frames.length == 0) return null;
        // Math.max guards against a tick count of zero or less. Example: 20 ticks, 2 repetitions,
        // 10 frames, age 15 and partialTick 0 give progress 0.75 and index 0.75 × 2 × 10 = 15,
        // which floorMod wraps to frame 5.
        double progress = (field_6012 + partialTick) / Math.max(1, getTicks());
        int index = (int) (progress * getNumberOfRepetition() * frames.length);
        // floorMod keeps the index inside the array even if progress or the repetition count is
        // negative.
        return frames[Math.floorMod(index, frames.length)];
    }

    // Setters and getters
    public void setVFXScale(class_243 scale) {
        // Stored as floats, so each axis is narrowed from double here and widened back by
        // getVFXScale.
        this.field_6011.method_12778(SCALE, new Vector3f((float) scale.field_1352, (float) scale.field_1351, (float) scale.field_1350));
    }

    public class_243 getVFXScale() {
        Vector3f scale = this.field_6011.method_12789(SCALE);
        return new class_243(scale.x, scale.y, scale.z);
    }

    /**
     * ARGB; an alpha of 0 (a plain 0xRRGGBB) is drawn opaque.
     */
    public void setVFXColor(int color) {
        this.field_6011.method_12778(COLOR, color);
    }

    public int getVFXColor() {
        return this.field_6011.method_12789(COLOR);
    }

    public void setTicks(int ticks) {
        this.field_6011.method_12778(TICKS, ticks);
    }

    public int getTicks() {
        return this.field_6011.method_12789(TICKS);
    }

    public void setNumberOfRepetition(int numberOfRepetition) {
        this.field_6011.method_12778(REPETITION, numberOfRepetition);
    }

    public int getNumberOfRepetition() {
        return this.field_6011.method_12789(REPETITION);
    }

    /**
     * Writes the tracked pair that getRot reads, and also passes the angles to method_5710 so the
     * entity's own rotation matches.
     */
    public void setRot(float yaw, float pitch) {
        this.field_6011.method_12778(YAW, yaw);
        this.field_6011.method_12778(PITCH, pitch);
        method_5710(yaw, pitch);
    }

    public class_241 getRot() {
        return new class_241(this.field_6011.method_12789(YAW), this.field_6011.method_12789(PITCH));
    }

    public void setSpinZ(float spinZ) {
        this.field_6011.method_12778(SPIN_Z, spinZ);
    }

    public float getSpinZ() {
        return this.field_6011.method_12789(SPIN_Z);
    }

    public void setCustomPos(Vector3f pos) {
        this.field_6011.method_12778(CUSTOM_POS, pos);
    }

    public Vector3f getCustomPos() {
        return this.field_6011.method_12789(CUSTOM_POS);
    }

    public void setMovePoint(class_243 movePoint) {
        // method_46409 turns the point into a float vector, so far-off coordinates come back from
        // getMovePoint rounded.
        this.field_6011.method_12778(MOVE_POINT, movePoint.method_46409());
    }

    public class_243 getMovePoint() {
        Vector3f point = this.field_6011.method_12789(MOVE_POINT);
        return new class_243(point.x, point.y, point.z);
    }

    public void setMovePointSpeed(float speed) {
        this.field_6011.method_12778(MOVE_POINT_SPEED, speed);
    }

    public float getMovePointSpeed() {
        return this.field_6011.method_12789(MOVE_POINT_SPEED);
    }

    public void setScaleSpeed(Vector3f scaleSpeed) {
        this.field_6011.method_12778(SCALE_SPEED, scaleSpeed);
    }

    public Vector3f getScaleSpeed() {
        return this.field_6011.method_12789(SCALE_SPEED);
    }

    /**
     * Not tracked, so a change made on one side after construction is not seen on the other.
     */
    public void setModelType(MODEL_TYPE modelType) {
        this.modelType = modelType;
    }

    public MODEL_TYPE getModelType() {
        return modelType;
    }

    public void setAnimationResource(String animationResource) {
        this.animationResource = animationResource;
    }

    public String getAnimationResource() {
        return animationResource;
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
