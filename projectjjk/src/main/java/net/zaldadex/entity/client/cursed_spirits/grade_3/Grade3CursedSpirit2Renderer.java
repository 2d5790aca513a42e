/*
 * Renders the second grade 3 spirit through GeckoLib, using Grade3CursedSpirit2Model for geometry
 * and animation and one fixed texture.
 */
package net.zaldadex.entity.client.cursed_spirits.grade_3;

import net.zaldadex.entity.custom.cursed_spirits.grade_3.Grade3CursedSpirit2Entity;
import net.minecraft.class_2960;
import net.minecraft.class_5617;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public class Grade3CursedSpirit2Renderer extends GeoEntityRenderer<Grade3CursedSpirit2Entity> {
    public Grade3CursedSpirit2Renderer(class_5617.class_5618 renderManager) {
        super(renderManager, new Grade3CursedSpirit2Model());
    }

    /**
     * Keep this in step with the texture path in Grade3CursedSpirit2Model.
     */
    @Override
    public class_2960 getTextureLocation(Grade3CursedSpirit2Entity animatable) {
        // The path carries no skin number, so every instance draws with the same image.
        return new class_2960("projectjjk", "textures/entity/cursed_spirits/grade3/grade3_cursed_spirit2.png");
    }
}
