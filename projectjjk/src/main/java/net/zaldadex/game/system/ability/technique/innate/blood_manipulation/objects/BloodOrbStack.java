/*
 * Wraps a list as a capped stack: addStack appends only below the cap, popStack removes from the
 * end, and removeStack drops one given orb wherever it sits.
 */
package net.zaldadex.game.system.ability.technique.innate.blood_manipulation.objects;

import java.util.ArrayList;
import java.util.List;

import net.zaldadex.entity.custom.projectile.BloodEntity;
import net.minecraft.class_1309;

/**
 * The blood orbs orbiting one owner (Supernova.bloodOrbStacks), at most maxStacks of them, in the
 * order they were added. popStack takes the latest one.
 */
public class BloodOrbStack {
    private final int maxStacks;
    private final List<BloodEntity> bloodOrbs = new ArrayList<>();

    public BloodOrbStack(int maxStacks, class_1309 owner) {
        this.maxStacks = maxStacks;
    }

    /**
     * An orb beyond maxStacks is not kept.
     */
    public void addStack(BloodEntity bloodOrb) {
        // With maxStacks 3 and three orbs held, a fourth is dropped without notice; a cap of 0 or
        // less keeps nothing.
        if (bloodOrbs.size() < maxStacks) {
            bloodOrbs.add(bloodOrb);
        }
    }

    /**
     * Removes and returns the latest orb, or null when there is none.
     */
    public BloodEntity popStack() {
        if (bloodOrbs.isEmpty()) {
            return null;
        }
        return bloodOrbs.remove(bloodOrbs.size() - 1);
    }

    /**
     * Removes the first equal entry if there is one; the count falls by one only when the orb was
     * held.
     */
    public void removeStack(BloodEntity bloodOrb) {
        bloodOrbs.remove(bloodOrb);
    }

    public int getStacks() {
        return bloodOrbs.size();
    }

    public int getMaxStacks() {
        return maxStacks;
    }

    public List<BloodEntity> getBloodOrbs() {
        // The live list: additions through it bypass the maxStacks check.
        return bloodOrbs;
    }
}
