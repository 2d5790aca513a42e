package software.bernie.geckolib.cache.object;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/** Stand-in for GeckoLib's GeoBone: a bone; what is set on it is accepted and dropped. */
public class GeoBone implements CoreGeoBone {
    public GeoBone(String name) {
        this(null, name);
    }

    public GeoBone(GeoBone parent, String name) {
    }

    /**
     * The empty body drops the value; GeckoLib's GeoBone stores it.
     */
    @Override
    public void setRotX(float rotX) {
    }

    @Override
    public void setRotY(float rotY) {
    }
}
