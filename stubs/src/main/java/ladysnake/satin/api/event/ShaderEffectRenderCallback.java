package ladysnake.satin.api.event;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;

/** Stand-in for Satin's ShaderEffectRenderCallback: fired each frame after the world, where post shaders are drawn. */
@FunctionalInterface
public interface ShaderEffectRenderCallback {

    Event<ShaderEffectRenderCallback> EVENT = EventFactory.createArrayBacked(ShaderEffectRenderCallback.class,
            listeners -> tickDelta -> {
                for (ShaderEffectRenderCallback listener : listeners) {
                    listener.renderShaderEffects(tickDelta);
                }
            });

    void renderShaderEffects(float tickDelta);
}
