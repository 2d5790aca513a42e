package software.bernie.geckolib.core.animation;

import java.util.LinkedHashMap;
import java.util.Map;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;

/**
 * Stand-in for GeckoLib's AnimationProcessor: a model's bones, and the animation tick that runs
 * every controller of an animatable. No geometry is loaded here, so a bone is made (and kept) the
 * first time it is asked for by name.
 */
public class AnimationProcessor<T extends GeoAnimatable> {
    private final Map<String, CoreGeoBone> bones = new LinkedHashMap<>();

    public CoreGeoBone getBone(String boneName) {
        // An unknown name makes and keeps a new bone in this stub, whereas GeckoLib returns null
        // for a bone the model does not have.
        return bones.computeIfAbsent(boneName, GeoBone::new);
    }

    /** Runs one animation tick of every controller of the manager. */
    public void tickAnimation(T animatable, AnimatableManager<T> manager, double animTime, AnimationState<T> state) {
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            // Controllers here only step through their stages and no keyframes reach the bones,
            // unlike GeckoLib, which moves the bones each animation tick.
            controller.process(state, animTime, this);
        }
        if (manager.isFirstTick()) {
            manager.finishFirstTick();
        }
    }
}
