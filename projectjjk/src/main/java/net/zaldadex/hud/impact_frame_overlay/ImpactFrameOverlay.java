/*
 * Plays full-screen animated overlays on the HUD. addEffectToClient records when an ImpactFrames
 * sequence started. Each HUD render then works out every sequence's current frame from the elapsed
 * time and stretches that texture over the whole scaled window with blending on. Sequences whose
 * frames have all been shown are dropped.
 */
package net.zaldadex.hud.impact_frame_overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_310;
import net.minecraft.class_332;

public class ImpactFrameOverlay implements HudRenderCallback {

    /**
     * Static so the static addEffectToClient can reach the map read by the registered renderer;
     * keyed by sequence, so a given sequence plays at most once at a time.
     */
    private static final Map<ImpactFrames, Long> playingFrames = new HashMap<>();
    private final List<ImpactFrames> toRemove = new ArrayList<>();

    public ImpactFrameOverlay() {

    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        long currentTime = System.currentTimeMillis();
        // Finished sequences are collected and removed only after forEach ends, because removing
        // from a HashMap inside its own forEach throws ConcurrentModificationException.
        toRemove.clear();

        class_310 client = class_310.method_1551();
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();

        playingFrames.forEach((frame, startTime) -> {
            long elapsedTime = currentTime - startTime;
            // Integer division maps time to frame: with a frameDuration of 50 ms, 120 ms elapsed
            // gives frame 2.
            int currentFrame = (int)(elapsedTime / frame.frameDuration);

            if (currentFrame < frame.getTotalFrames()) {
                drawContext.method_25290(
                        frame.getFrames()[currentFrame],
                        0, 0,
                        0.0f, 0.0f,
                        width, height,
                        width, height
                );
            } else {
                toRemove.add(frame);
            }
        });

        RenderSystem.disableBlend();
        toRemove.forEach(playingFrames::remove);
    }

    public static void addEffectToClient(ImpactFrames frame) {
        // Putting a sequence that is already playing replaces its start time, so it restarts from
        // frame 0.
        playingFrames.put(frame, System.currentTimeMillis());
    }
}
