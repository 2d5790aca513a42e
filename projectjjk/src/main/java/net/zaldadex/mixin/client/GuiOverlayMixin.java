/*
 * Declares a mixin on class_329 that adds no members, so it changes nothing there.
 */
package net.zaldadex.mixin.client;

import net.minecraft.class_329;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(class_329.class)
public class GuiOverlayMixin {
}
