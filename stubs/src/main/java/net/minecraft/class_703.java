package net.minecraft;

import java.util.Random;

/**
 * Stand-in for Minecraft's Particle (yarn name): a point with velocity, colour and a life in ticks. It moves by its
 * velocity each tick, falls by its gravity, slows by its velocity multiplier, and dies when its age passes maxAge.
 * Nothing is drawn.
 */
public abstract class class_703 {
    private static final Random RANDOM = new Random();

    /** prevPosX, prevPosY, prevPosZ */
    protected double field_3858;
    protected double field_3838;
    protected double field_3856;
    /** x, y, z */
    protected double field_3874;
    protected double field_3854;
    protected double field_3871;
    /** velocityX, velocityY, velocityZ */
    protected double field_3852;
    protected double field_3869;
    protected double field_3850;
    /** age */
    protected int field_3866;
    /** maxAge */
    protected int field_3847;
    /** dead */
    protected boolean field_3843;
    /** gravityStrength */
    protected float field_3844;
    /** velocityMultiplier */
    protected float field_28786 = 0.98f;
    /** red, green, blue, alpha */
    protected float field_3861 = 1.0f;
    protected float field_3842 = 1.0f;
    protected float field_3859 = 1.0f;
    protected float field_3841 = 1.0f;

    /**
     * The world argument is ignored here, unlike Minecraft, whose particle keeps it for collision
     * and lighting.
     */
    protected class_703(class_638 world, double x, double y, double z) {
        method_3063(x, y, z);
        this.field_3858 = x;
        this.field_3838 = y;
        this.field_3856 = z;
        this.field_3847 = (int) (4.0f / (RANDOM.nextFloat() * 0.9f + 0.1f));
    }

    /** tick */
    public void method_3070() {
        field_3858 = field_3874;
        field_3838 = field_3854;
        field_3856 = field_3871;
        if (field_3866++ >= field_3847) {
            method_3085();
            return;
        }
        field_3869 -= 0.04 * field_3844;
        method_3069(field_3852, field_3869, field_3850);
        field_3852 *= field_28786;
        field_3869 *= field_28786;
        field_3850 *= field_28786;
    }

    /** move */
    public void method_3069(double dx, double dy, double dz) {
        // Adds the offset with no collision, unlike Minecraft, whose move stops the particle at
        // block boxes.
        method_3063(field_3874 + dx, field_3854 + dy, field_3871 + dz);
    }

    /** setPos */
    public void method_3063(double x, double y, double z) {
        this.field_3874 = x;
        this.field_3854 = y;
        this.field_3871 = z;
    }

    /** setColor */
    public void method_3084(float red, float green, float blue) {
        this.field_3861 = red;
        this.field_3842 = green;
        this.field_3859 = blue;
    }

    /** setMaxAge */
    public void method_3077(int maxAge) {
        this.field_3847 = maxAge;
    }

    /** markDead */
    public void method_3085() {
        this.field_3843 = true;
    }

    /** isAlive */
    public boolean method_3086() {
        return !field_3843;
    }

    /** getBrightness: full light. */
    protected int method_3068(float tint) {
        // Always full light here, unlike Minecraft, which reads the light at the particle's
        // position.
        return 0xF000F0;
    }

    /** getType */
    public abstract class_3999 method_18122();

    @Override
    public String toString() {
        return String.format("%s at %.2f %.2f %.2f age %d/%d color %.2f %.2f %.2f %.2f", getClass().getSimpleName(),
                field_3874, field_3854, field_3871, field_3866, field_3847, field_3861, field_3842, field_3859, field_3841);
    }
}
