package software.bernie.geckolib.core.animatable.model;

import java.util.List;

/** Stand-in for GeckoLib's CoreGeoBone: a model bone's rotation (radians), position, scale and visibility. */
public interface CoreGeoBone {
    String getName();

    CoreGeoBone getParent();

    List<? extends CoreGeoBone> getChildBones();

    float getRotX();

    float getRotY();

    float getRotZ();

    void setRotX(float rotX);

    void setRotY(float rotY);

    void setRotZ(float rotZ);

    default void updateRotation(float xRot, float yRot, float zRot) {
        setRotX(xRot);
        setRotY(yRot);
        setRotZ(zRot);
    }

    float getPosX();

    float getPosY();

    float getPosZ();

    void setPosX(float posX);

    void setPosY(float posY);

    void setPosZ(float posZ);

    default void updatePosition(float posX, float posY, float posZ) {
        setPosX(posX);
        setPosY(posY);
        setPosZ(posZ);
    }

    float getScaleX();

    float getScaleY();

    float getScaleZ();

    void setScaleX(float scaleX);

    void setScaleY(float scaleY);

    void setScaleZ(float scaleZ);

    default void updateScale(float scaleX, float scaleY, float scaleZ) {
        setScaleX(scaleX);
        setScaleY(scaleY);
        setScaleZ(scaleZ);
    }

    boolean isHidden();

    void setHidden(boolean hidden);
}
