package net.minecraft;

/** Stand-in for Minecraft's ServerWorldAccess (yarn name): what spawn rules read of a server world. */
public interface class_5425 extends class_1922 {

    /** getDifficulty */
    class_1267 method_8407();

    /** isSkyVisible */
    boolean method_8311(class_2338 pos);

    /** getLightLevel */
    int method_22339(class_2338 pos);
}
