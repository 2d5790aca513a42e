package software.bernie.geckolib.model.data;

/** Stand-in for GeckoLib's EntityModelData: an entity's pose for one frame (angles in degrees). */
public record EntityModelData(boolean isSitting, boolean isChild, float netHeadYaw, float headPitch) {
}
