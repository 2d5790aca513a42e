package software.bernie.geckolib.core.animatable.model;

/** Stand-in for GeckoLib's CoreGeoBone: a model bone, with the setters the mod calls (rotation in radians). */
public interface CoreGeoBone {
    void setRotX(float rotX);

    void setRotY(float rotY);
}
