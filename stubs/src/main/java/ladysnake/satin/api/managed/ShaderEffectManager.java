package ladysnake.satin.api.managed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.class_2960;

/** Stand-in for Satin's ShaderEffectManager: the managed post-processing effects, one per shader id. */
public final class ShaderEffectManager {
    private static final ShaderEffectManager INSTANCE = new ShaderEffectManager();

    private final Map<class_2960, ManagedShaderEffect> effects = new LinkedHashMap<>();

    private ShaderEffectManager() {
    }

    public static ShaderEffectManager getInstance() {
        return INSTANCE;
    }

    /** The effect for this shader id (the same object for the same id). */
    public synchronized ManagedShaderEffect manage(class_2960 location) {
        return effects.computeIfAbsent(location, ManagedShaderEffect::new);
    }

    /** As above; the callback runs when the effect is first set up, here at once. */
    public synchronized ManagedShaderEffect manage(class_2960 location, Consumer<ManagedShaderEffect> initCallback) {
        boolean isNew = !effects.containsKey(location);
        ManagedShaderEffect effect = manage(location);
        if (isNew) {
            initCallback.accept(effect);
        }
        return effect;
    }

    /** Forgets an effect. */
    public synchronized void dispose(ManagedShaderEffect effect) {
        effects.remove(effect.getLocation());
        effect.release();
    }

    /** Every managed effect, in the order they were first managed. */
    public synchronized List<ManagedShaderEffect> getEffects() {
        return new ArrayList<>(effects.values());
    }
}
