/*
 * Keeps one instance of each first-person animation in a map keyed by getAnimationName and routes
 * start, stop and per-frame drawing to them. initialize must run before playAnimation, because
 * until then the map is empty and every name is ignored. Registering two animations with the same
 * name keeps only the later one.
 */
package net.zaldadex.util.fpanim;

import java.util.HashMap;
import java.util.Map;

import net.zaldadex.util.fpanim.animations.ClapAnimation;
import net.zaldadex.util.fpanim.animations.ClapHoldAnimation;
import net.zaldadex.util.fpanim.animations.ClapHoldShootAnimation;
import net.zaldadex.util.fpanim.animations.GuardAnimation;
import net.zaldadex.util.fpanim.animations.NoneAnimation;
import net.zaldadex.util.fpanim.animations.OneHandedStaticSpellAnimation;
import net.zaldadex.util.fpanim.animations.SnapAnimation;
import net.zaldadex.util.fpanim.animations.TwoHandedStaticSpellAnimation;
import net.minecraft.class_4587;

/**
 * Registry and player of the first-person arm animations. At most one animation runs at a time:
 * playing one stops the others ("none" stops them all and draws nothing). The game renderer calls
 * animate every frame in place of the vanilla hand while an animation runs.
 */
public class FPAnimator {
    /**
     * Holds one shared instance per name, so playing an animation again reuses the same object.
     */
    private final Map<String, IAnimation> animations = new HashMap<>();

    public void initialize() {
        register(new NoneAnimation());
        register(new GuardAnimation());
        register(new ClapAnimation());
        register(new ClapHoldAnimation());
        register(new ClapHoldShootAnimation());
        register(new SnapAnimation());
        register(new OneHandedStaticSpellAnimation());
        register(new TwoHandedStaticSpellAnimation());
    }

    private void register(IAnimation animation) {
        animations.put(animation.getAnimationName(), animation);
    }

    /**
     * This returns the live map, not a copy, so changes made through it affect playback.
     */
    public Map<String, IAnimation> getAnimations() {
        return animations;
    }

    public void playAnimation(String animationName) {
        IAnimation animation = animations.get(animationName);
        // An unknown name returns here, leaving whatever is running untouched.
        if (animation == null) return;
        // Every animation is stopped first, the requested one included, so after start it is the
        // only one this method left running. Playing the running animation again stops it and
        // starts it anew.
        animations.values().forEach(IAnimation::stop);
        animation.start();
    }

    public boolean isAnimating() {
        return animations.values().stream().anyMatch(IAnimation::isRunning);
    }

    public void animate(class_4587 matrices, float tickDelta) {
        for (IAnimation animation : animations.values()) {
            // Only running animations draw. If several were started outside playAnimation, HashMap
            // order decides which draws first.
            if (animation.isRunning()) animation.animate(matrices, tickDelta);
        }
    }
}
