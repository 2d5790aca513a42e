package ladysnake.satin.api.managed;

import java.util.LinkedHashMap;
import java.util.Map;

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
}
