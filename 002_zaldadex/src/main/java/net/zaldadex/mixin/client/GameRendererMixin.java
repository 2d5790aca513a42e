package net.zaldadex.mixin.client;

import net.zaldadex.ProjectJJKClient;
import net.zaldadex.util.fpanim.IRenderArm;
import net.minecraft.class_1268;
import net.minecraft.class_310;
import net.minecraft.class_4184;
import net.minecraft.class_4587;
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
 * Drives the first-person animator each frame: while an animation runs, it is drawn in place of
 * the vanilla hand. The renderer is also the IRenderArm that the animations draw their arms with.
 */
@Mixin(class_757.class)
public abstract class GameRendererMixin implements IRenderArm {

    @Shadow @Final private class_310 field_4015;

    @Inject(method = "renderHand", at = @At("HEAD"), cancellable = true)
    private void renderAnimatedHands(class_4587 matrices, class_4184 camera, float tickDelta, CallbackInfo ci) {
        if (!ProjectJJKClient.fpAnimator.isAnimating()) return;
        ProjectJJKClient.fpAnimator.animate(matrices, tickDelta);
        ci.cancel();
    }

    /**
     * Moves to the arm's pose (translate, then rotations in degrees about x, y, z) on its own
     * matrix level and undoes it afterwards, so the next arm starts from the camera again. Only
     * the pose is applied: no arm model is drawn at it.
     */
    @Override
    public void renderArm(class_4587 matrices, float progress, Vector3f translate, Vector3f rotate, class_1268 hand) {
        if (field_4015.field_1724 == null) return;
        matrices.method_22903();
        matrices.method_46416(translate.x, translate.y, translate.z);
        matrices.method_22907(new Quaternionf().rotationXYZ((float) Math.toRadians(rotate.x),
                (float) Math.toRadians(rotate.y), (float) Math.toRadians(rotate.z)));
        matrices.method_22909();
    }
}
