/*
 * Entry point for world generation setup; it only registers entity spawns through ModEntitySpawn.
 */
package net.zaldadex.world.gen;

public class ModWorldGen {

    public static void generateWorldGen() {
        ModEntitySpawn.addEntitySpawn();
    }

}
