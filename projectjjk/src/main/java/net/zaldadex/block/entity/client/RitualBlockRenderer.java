/*
 * Registers ritual block entities with GeckoLib. Geometry, texture and animation all come from the
 * model handed to the superclass.
 */
package net.zaldadex.block.entity.client;

import net.zaldadex.block.entity.RitualBlockEntity;
import net.minecraft.class_5614;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * GeckoLib renderer that draws every ritual block with the shared RitualBlockModel.
 */
public class RitualBlockRenderer extends GeoBlockRenderer<RitualBlockEntity> {

    public RitualBlockRenderer(class_5614.class_5615 context) {
        // Every renderer instance gets its own new RitualBlockModel.
        super(new RitualBlockModel());
    }
}
