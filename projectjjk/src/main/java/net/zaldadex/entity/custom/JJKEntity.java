/*
 * Base mob class that hooks into GeckoLib through two animation controllers, can hold its facing
 * fixed for a set number of ticks, and remembers an owner by UUID that it refuses to target. Lock
 * yaw, lock pitch, the lock flag, the remaining ticks and the owner all live in tracked data that
 * is given defaults in method_5693, and every accessor reads or writes that tracker. lockRotation
 * sets the facing and starts the countdown. method_5773 lowers the countdown each tick and clears
 * the flag at zero, and until then the four rotation overrides drop changes. The owner is saved
 * and loaded under the NBT key Owner.
 */
package net.zaldadex.entity.custom;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_1267;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1314;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3321;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animatable.instance.SingletonAnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.object.PlayState;

public class JJKEntity extends class_1314 implements GeoEntity {
    /**
     * One GeckoLib instance cache per entity, handed out by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = new SingletonAnimatableInstanceCache(this);
    /**
     * These keys are registered against JJKEntity.class, so all subclasses share the same slots.
     * Each key must get a default in method_5693 before it is read or written.
     */
    private static final class_2940<Float> TRACKED_LOCKED_YAW = class_2945.method_12791(JJKEntity.class, class_2943.field_13320);
    private static final class_2940<Float> TRACKED_LOCKED_PITCH = class_2945.method_12791(JJKEntity.class, class_2943.field_13320);
    private static final class_2940<Boolean> TRACKED_ROTATION_LOCKED = class_2945.method_12791(JJKEntity.class, class_2943.field_13323);
    private static final class_2940<Integer> TRACKED_LOCKED_DURATION = class_2945.method_12791(JJKEntity.class, class_2943.field_13327);
    /**
     * An empty Optional means no owner. The field is protected so subclasses can reach the key
     * directly.
     */
    protected static final class_2940<Optional<UUID>> OWNER_UUID = class_2945.method_12791(JJKEntity.class, class_2943.field_13313);

    // Constructor
    protected JJKEntity(class_1299<? extends class_1314> entityType, class_1937 world) {
        // Leaves rank at its GRADE4 default.
        super(entityType, world);
    }

        /**
         * Sorcerer and curse grades, lowest first.
         */
        public enum RankType {
            /**
             * Declaration order makes ordinal() rise with grade, from GRADE4 at 0 to SPECIALGRADE
             * at 6.
             */
            GRADE4, GRADE3, SEMIGRADE2, GRADE2, SEMIGRADE1, GRADE1, SPECIALGRADE
        }

        /**
         * Held only in this field. It is not part of the tracked data or the NBT written below.
         */
        private RankType rank = RankType.GRADE4;

        /**
         * Lets subclasses fix their grade at construction instead of taking the GRADE4 default.
         */
        protected JJKEntity(class_1299<? extends class_1314> entityType, class_1937 world, RankType rank) {
            super(entityType, world);
            this.rank = rank;
        }

        public RankType getRank() {
            return rank;
        }

        @Override
        public void method_5773() {
            super.method_5773();

            // The countdown runs after the normal update. A duration of 5 goes 4, 3, 2, 1, 0 and
            // unlocks on the fifth tick. A duration of 0 still holds for one tick, because the
            // check follows the decrement (0 to -1).
            if (isRotationLocked()) {
                decrementLockedDuration();
                if (getLockedDuration() <= 0) {
                    setRotationLocked(false);
                }
            }
        }

        /**
         * Calls the superclass setters directly, skipping this class's lock checks, so the new
         * facing applies even when a lock is already active. The body and head yaw both take the
         * yaw argument. Only after that are the stored values, the flag and the countdown set.
         */
        public void lockRotation(float yaw, float pitch, int duration) {
            super.method_5636(yaw);
            super.method_5847(yaw);
            super.method_36456(yaw);
            super.method_36457(pitch);

            setLockedYaw(yaw);
            setLockedPitch(pitch);
            setRotationLocked(true);
            setLockedDuration(duration);
        }

        @Override
        protected void method_5693() {
            super.method_5693();
            this.field_6011.method_12784(TRACKED_LOCKED_YAW, 0.0f);
            this.field_6011.method_12784(TRACKED_LOCKED_PITCH, 0.0f);
            this.field_6011.method_12784(TRACKED_ROTATION_LOCKED, false);
            this.field_6011.method_12784(TRACKED_LOCKED_DURATION, 0);
            this.field_6011.method_12784(OWNER_UUID, Optional.empty());
        }

        @Override
        public void method_5652(class_2487 nbt) {
            // Writes Owner only when an owner is set, so an ownerless entity saves no Owner key.
            super.method_5652(nbt);
            if (this.getOwnerUuid() != null) {
                nbt.method_25927("Owner", this.getOwnerUuid());
            }
        }

        @Override
        public void method_5749(class_2487 nbt) {
            super.method_5749(nbt);
            UUID uUID;
            // A UUID stored under Owner wins. Otherwise Owner is read as a string and converted
            // through class_3321.method_14546 with the server. A null result leaves the owner
            // unchanged, and any exception from setOwnerUuid is swallowed.
            if (nbt.method_25928("Owner")) {
                uUID = nbt.method_25926("Owner");
            } else {
                String string = nbt.method_10558("Owner");
                uUID = class_3321.method_14546(this.method_5682(), string);
            }
            if (uUID != null) {
                try {
                    this.setOwnerUuid(uUID);
                } catch (Throwable throwable) {
                    // ignored
                }
            }
        }

        /**
         * Both controllers use zero transition ticks. "controller" asks predicate and
         * "attackController" asks attackPredicate whenever GeckoLib evaluates them, so subclasses
         * override those two methods to choose clips.
         */
        public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
            controllers.add(new AnimationController(this, "controller", 0, this::predicate));
            controllers.add(new AnimationController(this, "attackController", 0, this::attackPredicate));
        }

        /**
         * The default keeps the attack controller running without choosing any animation.
         */
        public PlayState attackPredicate(software.bernie.geckolib.core.animation.AnimationState<JJKEntity> animationState) {
            return PlayState.CONTINUE;
        }

        /**
         * The default keeps the main controller running without choosing an animation; subclasses
         * override it to set one.
         */
        public PlayState predicate(software.bernie.geckolib.core.animation.AnimationState<JJKEntity> animationState) {
            return PlayState.CONTINUE;
        }

        @Override
        public AnimatableInstanceCache getAnimatableInstanceCache() {
            return cache;
        }

        @Override
        public void method_5636(float bodyYaw) {
            // While locked, any body-yaw change made through this override is dropped. The same
            // guard is repeated for head yaw, yaw and pitch below.
            if (!isRotationLocked()) {
                super.method_5636(bodyYaw);
            }
        }

        @Override
        public void method_5847(float headYaw) {
            if (!isRotationLocked()) {
                super.method_5847(headYaw);
            }
        }

        @Override
        public void method_36456(float yaw) {
            if (!isRotationLocked()) {
                super.method_36456(yaw);
            }
        }

        @Override
        public void method_36457(float pitch) {
            if (!isRotationLocked()) {
                super.method_36457(pitch);
            }
        }

        public void setLockedYaw(float yaw) {
            // All accessors go through the tracker, so values set on the server are synced to
            // clients tracking the entity.
            this.field_6011.method_12778(TRACKED_LOCKED_YAW, yaw);
        }

        public float getLockedYaw() {
            return this.field_6011.method_12789(TRACKED_LOCKED_YAW);
        }

        public void setLockedPitch(float pitch) {
            this.field_6011.method_12778(TRACKED_LOCKED_PITCH, pitch);
        }

        public float getLockedPitch() {
            return this.field_6011.method_12789(TRACKED_LOCKED_PITCH);
        }

        public void setRotationLocked(boolean rotationLocked) {
            this.field_6011.method_12778(TRACKED_ROTATION_LOCKED, rotationLocked);
        }

        public boolean isRotationLocked() {
            return this.field_6011.method_12789(TRACKED_ROTATION_LOCKED);
        }

        public void setLockedDuration(int duration) {
            this.field_6011.method_12778(TRACKED_LOCKED_DURATION, duration);
        }

        public int getLockedDuration() {
            return this.field_6011.method_12789(TRACKED_LOCKED_DURATION);
        }

        public void decrementLockedDuration() {
            // A read, subtract and write on the tracker with no floor, so repeated calls keep
            // going below zero.
            this.field_6011.method_12778(TRACKED_LOCKED_DURATION, this.field_6011.method_12789(TRACKED_LOCKED_DURATION) - 1);
        }

        @Nullable
        public UUID getOwnerUuid() {
            // The empty Optional becomes null, which method_5652 and getOwner treat as no owner.
            return this.field_6011.method_12789(OWNER_UUID).orElse(null);
        }

        public void setOwnerUuid(@Nullable UUID uuid) {
            this.field_6011.method_12778(OWNER_UUID, Optional.ofNullable(uuid));
        }

        public void setOwner(class_1657 player) {
            this.setOwnerUuid(player.method_5667());
        }

        /**
         * Looks the UUID up in the entity's world with method_18470. It returns null when no UUID
         * is stored or the lookup throws IllegalArgumentException, and otherwise whatever the
         * lookup yields.
         */
        public class_1309 getOwner() {
            try {
                UUID uUID = this.getOwnerUuid();
                return uUID == null ? null : this.method_37908().method_18470(uUID);
            } catch (IllegalArgumentException illegalArgumentException) {
                return null;
            }
        }

        @Override
        public boolean method_18395(class_1309 target) {
            // The owner is never a valid target; every other entity falls through to the
            // superclass rule.
            if (this.isOwner(target)) {
                return false;
            }
            return super.method_18395(target);
        }

        public boolean isOwner(class_1309 entity) {
            // Compares by reference against getOwner(). With no owner getOwner returns null, so
            // isOwner(null) is true and any non-null entity gives false.
            return entity == this.getOwner();
        }

        // Spawn predicates; no spawning on peaceful difficulty
        public static boolean canSpawnOnSurface(class_1299<? extends class_1314> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
            // Also requires method_8311 to hold at pos; type, spawnReason and random are not
            // consulted.
            return world.method_8407() != class_1267.field_5801 && world.method_8311(pos);
        }

        public static boolean canSpawnOnSurfaceNight(class_1299<? extends class_1314> type, class_5425 world, class_3730 spawnReason, class_2338 pos, class_5819 random) {
            // The night variant replaces the second check with a light reading of 8 or less at
            // pos, so a reading of 9 blocks the spawn.
            return world.method_8407() != class_1267.field_5801 && world.method_22339(pos) <= 8;
        }
    }
