package net.minecraft;

/** Stand-in for Minecraft's SpriteBillboardParticle (yarn name): a particle with a size; its sprite is not kept. */
public abstract class class_4003 extends class_703 {
    /** scale (declared by BillboardParticle in the game) */
    protected float field_17867;

    protected class_4003(class_638 world, double x, double y, double z) {
        super(world, x, y, z);
        // Fixed at 0.1 here, where the game gives each particle a random starting scale.
        this.field_17867 = 0.1f;
    }

    /** setSpriteForAge: no sprite is kept here. */
    public void method_18142(class_4002 spriteProvider) {
    }
}
