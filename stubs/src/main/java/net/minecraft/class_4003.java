package net.minecraft;

/** Stand-in for Minecraft's SpriteBillboardParticle (yarn name): a particle showing one sprite at a size. */
public abstract class class_4003 extends class_703 {
    /** sprite */
    protected class_1058 field_17886;
    /** scale (declared by BillboardParticle in the game) */
    protected float field_17867;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        this.field_17867 = 0.1f;
    }

    protected class_4003(class_638 world, double x, double y, double z, double velocityX, double velocityY, double velocityZ) {
        super(world, x, y, z, velocityX, velocityY, velocityZ);
        this.field_17867 = 0.1f;
    }

    /** setSprite */
    protected void method_18141(class_1058 sprite) {
        this.field_17886 = sprite;
    }

    /** setSprite: one of the provider's sprites. */
    public void method_18140(class_4002 spriteProvider) {
        method_18141(spriteProvider.method_18139(class_5819.method_43047()));
    }

    /** setSpriteForAge: the provider's frame for the current age. */
    public void method_18142(class_4002 spriteProvider) {
        if (!field_3843) {
            method_18141(spriteProvider.method_18138(field_3866, field_3847));
        }
    }

    /** scale: multiplies the size. */
    @Override
    public class_703 method_3087(float scale) {
        this.field_17867 *= scale;
        return this;
    }
}
