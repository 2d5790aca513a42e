/*
 * Builds flat rings of block positions by testing every offset of a square around the center
 * against two squared-distance bounds.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2338;

public class MathUtils {
    /**
     * The horizontal ring of block positions at the center's height whose distance from the center
     * rounds to radius. Rings for radius 1, 2, 3, ... cover a disc without gaps or overlap; radius
     * 0 is the center alone.
     */
    public static List<class_2338> generateCircle(class_2338 center, int radius) {
        List<class_2338> positions = new ArrayList<>();
        // The bounds are squared, so they compare directly with distanceSquared. For radius 2,
        // inner is 2.25 and outer is 6.25, which keeps squared distances 4 and 5: 12 positions.
        // The offset (1,1), at squared distance 2, falls in radius 1's band from 0.25 to 2.25
        // instead.
        double inner = (radius - 0.5) * (radius - 0.5);
        double outer = (radius + 0.5) * (radius + 0.5);

        // A negative radius leaves both loops empty, so the result is an empty list.
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                int distanceSquared = dx * dx + dz * dz;
                // The radius == 0 case is needed because inner is then 0.25, which would exclude
                // the center's squared distance of 0.
                if ((radius == 0 || distanceSquared >= inner) && distanceSquared < outer) {
                    positions.add(new class_2338(center.method_10263() + dx, center.method_10264(), center.method_10260() + dz));
                }
            }
        }
        return positions;
    }
}
