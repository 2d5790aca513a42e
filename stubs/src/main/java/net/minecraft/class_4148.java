package net.minecraft;

/**
 * Stand-in for Minecraft's Sensor (yarn name): every senseInterval ticks it reads the world around
 * an entity and writes what it found into the entity's brain memories.
 */
public abstract class class_4148<E extends class_1309> {
    /** senseInterval */
    protected int field_18464;
    /** lastSenseTime: ticks left until the next sense. */
    protected long field_18463;

    /**
     * The countdown starts at 0, so the first tick senses; the game starts it at a random value.
     */
    public class_4148(int senseInterval) {
        this.field_18464 = senseInterval;
    }

    /** tick: senses when the interval has run down. */
    public void method_19100(class_3218 world, E entity) {
        if (--field_18463 <= 0L) {
            field_18463 = field_18464;
            method_19101(world, entity);
        }
    }

    /** sense */
    protected abstract void method_19101(class_3218 world, E entity);
}
