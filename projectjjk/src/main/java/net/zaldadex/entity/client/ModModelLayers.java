/*
 * Holds a class_5601 built from the projectjjk "cursed_sheep" location and the name "main".
 */
package net.zaldadex.entity.client;

import net.minecraft.class_2960;
import net.minecraft.class_5601;

public class ModModelLayers {
   public static final class_5601 CURSED_SHEEP = new class_5601(
           new class_2960("projectjjk", "cursed_sheep"), "main");
}
