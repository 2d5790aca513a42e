/*
 * Draws NPCs with NPCModel, using a texture path and a per-axis scale that each NPC supplies. For
 * NPCs flagged for it, a WingKing model is also drawn inside the same scaled space, before the
 * body. A single WingKingEntity kept in a static field is passed to the wing renderer built in the
 * constructor, so all NPCRenderer instances share it. Culling is bypassed, so every NPC is sent to
 * rendering.
 */
package net.zaldadex.entity.client.npcs;

import net.zaldadex.entity.ModEntities;
import net.zaldadex.entity.client.other.WingKingRenderer;
import net.zaldadex.entity.custom.npcs.NPCEntity;
import net.zaldadex.entity.custom.other.WingKingEntity;
import net.minecraft.class_1309;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_4604;
import net.minecraft.class_5617;

import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Unique;

import software.bernie.geckolib.renderer.GeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.AutoGlowingGeoLayer;

public class NPCRenderer extends GeoEntityRenderer<NPCEntity> {

    @Unique
    private WingKingRenderer wingRenderer;
    @Unique
    private static WingKingEntity wingEntity = null;


    public NPCRenderer(class_5617.class_5618 renderManager) {
        super(renderManager, new NPCModel());
        this.addRenderLayer(new AutoGlowingGeoLayer<>(this));
        wingRenderer = new WingKingRenderer(renderManager);
    }

    @Override
    public class_2960 getTextureLocation(NPCEntity animatable) {
        // getTexture supplies the path inside the projectjjk namespace, so each NPC can point at
        // its own file.
        return new class_2960("projectjjk", animatable.getTexture());
    }

    @Override
    public void method_3936(NPCEntity entity, float entityYaw, float partialTick, class_4587 poseStack, class_4597 bufferSource, int packedLight) {
        poseStack.method_22903();
        Vector3f scale = entity.getScale();
        // Scale may differ per axis; for example, (1, 1.2, 1) makes an NPC taller without widening
        // it.
        poseStack.method_22905(scale.x, scale.y, scale.z);
        // Wings are drawn inside the same push and after the NPC's scale, so they grow with the
        // NPC, and they come before the body itself.
        if(entity.isWingKingRender())
            renderWingKing(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        super.method_3936(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
        poseStack.method_22909();
    }

    @Override
    public class_1921 getRenderType(NPCEntity animatable, class_2960 texture, class_4597 bufferSource, float partialTick) {
        // The type is built from the texture alone; bufferSource and partialTick play no part in
        // choosing it.
        return class_1921.method_23580(texture);
    }

    @Override
    public boolean method_3933(NPCEntity npc, class_4604 frustum, double x, double y, double z) {
        // Ignores the frustum and position and always returns true, so this check never culls an
        // NPC.
        return true;
    }

    /**
     * Offsets the wings from the facing given by method_36454. With a yaw of 0, sin is 0 and cos
     * is 1, giving (0, 0.25, -0.1). With a yaw of 90, the radians are -pi/2, giving roughly (0.1,
     * 0.25, 0). All of these are then doubled by the scale below.
     */
    @Unique
    private void renderWingKing(class_1309 entity , float entityYaw, float partialTick, class_4587 matrixStack, class_4597 bufferSource, int packedLight) {
        // Created from the winged NPC's world and reused for every NPC drawn with wings in that
        // world; recreated when the world changes.
        if(wingEntity == null || wingEntity.method_37908() != entity.method_37908()) wingEntity = new WingKingEntity(ModEntities.WING_KING_ENTITY, entity.method_37908());

        double yawRadians = Math.toRadians(-entity.method_36454());
        double offsetDistance = -0.1;
        double offsetX = offsetDistance * Math.sin(yawRadians);
        double offsetZ = offsetDistance * Math.cos(yawRadians);

        // The wing model's yaw comes from method_43078, while the offset above uses method_36454.
        wingEntity.setCustomYaw(entity.method_43078());

        matrixStack.method_22903();
        // Doubling comes before the translation, so the offsets are doubled too: (0, 0.25, -0.1)
        // moves by (0, 0.5, -0.2) times the NPC's own scale.
        matrixStack.method_22905(2, 2, 2); // Adjust scale as necessary
        matrixStack.method_22904(offsetX, 0.25, offsetZ);

        wingRenderer.method_3936(wingEntity, entityYaw, partialTick, matrixStack, bufferSource, packedLight);
        // Popping undoes the doubling and offset before the NPC body is drawn with the outer
        // stack.
        matrixStack.method_22909();
    }
}
