/*
 * Hooks the game renderer's hand pass: while the first-person animator reports it is running, the
 * animator draws that frame's hands and the vanilla hand rendering is cancelled; otherwise vanilla
 * rendering goes ahead unchanged. The animator calls back into renderArm on this renderer with a
 * pose for each arm. Each call pushes and pops the matrix stack, so poses do not build up across
 * arms or frames.
 */
package net.zaldadex.mixin.client;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.util.fpanim.IRenderArm;
import net.minecraft.class_1007;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_746;
import net.minecraft.class_757;

import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Drives the first-person animator each frame: while an animation runs, its arms are drawn in
 * place of the vanilla hand. The renderer is also the IRenderArm that the animations draw them with.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin implements IRenderArm {

    /**
     * The shadowed client instance, used to reach the player, the entity renderers and the render
     * buffers.
     */
    @Shadow @Final private class_310 field_4015;

    @Inject(method = "renderHand", at = @At("HEAD"), cancellable = true)
    private void renderAnimatedHands(class_4587 matrices, class_4184 camera, float tickDelta, CallbackInfo ci) {
        // Vanilla hands render as usual whenever no animation is running.
        if (!ProjectJJKClient.fpAnimator.isAnimating()) return;
        ProjectJJKClient.fpAnimator.animate(matrices, tickDelta);
        // Cancelled after animate so the vanilla hand is not drawn on top of the animated arms.
        ci.cancel();
    }

    /**
     * Draws the player's arm for the hand (main hand: right arm) at its pose (translate, then
     * rotations in degrees about x, y, z) on its own matrix level and undoes it afterwards, so the
     * next arm starts from the camera again.
     */
    @Override
    public void renderArm(class_4587 matrices, float progress, Vector3f translate, Vector3f rotate, class_1268 hand) {
        class_746 player = field_4015.field_1724;
        if (player == null) return;
        matrices.method_22903();
        matrices.method_46416(translate.x, translate.y, translate.z);
        // Angles are converted from degrees and applied together in x, y, z order; rotate (0, 90,
        // 0) turns the arm a quarter turn about y.
        matrices.method_22907(new Quaternionf().rotationXYZ((float) Math.toRadians(rotate.x),
                (float) Math.toRadians(rotate.y), (float) Math.toRadians(rotate.z)));
        // Cast to class_1007 to reach its two arm-drawing methods: the main hand uses method_4220
        // and the other hand method_4221.
        class_1007 renderer = (class_1007) field_4015.method_1561().method_3953(player);
        class_4597.class_4598 vertexConsumers = field_4015.method_22940().method_23000();
        int light = field_4015.method_1561().method_23839(player, progress);
        if (hand == class_1268.field_5808) {
            renderer.method_4220(matrices, vertexConsumers, light, player);
        } else {
            renderer.method_4221(matrices, vertexConsumers, light, player);
        }
        // Draws the buffered arm geometry now instead of leaving it for a later flush.
        vertexConsumers.method_22993();
        // Pairs with the push above, leaving the matrix stack as the caller had it.
        matrices.method_22909();
    }
}
