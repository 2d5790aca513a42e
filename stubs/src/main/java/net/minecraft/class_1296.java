package net.minecraft;

/** Stand-in for Minecraft's PassiveEntity (yarn name), enough for the mod's code to run. */
public abstract class class_1296 extends class_1314 {
    private int breedingAge;

    protected class_1296(class_1299<? extends class_1296> type, class_1937 world) {
        super(type, world);
    }

    /** createChild: the young of this and the other parent, or null. */
    public abstract class_1296 method_5613(class_3218 world, class_1296 entity);

    @Override
    public void method_5670() {
        super.method_5670();
        // Minecraft ages this in tickMovement, on the server side only.
        if (breedingAge < 0) {
            breedingAge++;
        } else if (breedingAge > 0) {
            breedingAge--;
        }
    }
}
