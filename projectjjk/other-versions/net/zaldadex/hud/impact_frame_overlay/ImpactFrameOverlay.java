/*
 * Plays full-screen, frame-by-frame texture animations on the HUD. On the server, addEffect sends
 * the animation's registered index to a player; on the client, addEffectToClient records the
 * animation and its start time in the static playingFrames map. Each HUD render works out every
 * animation's current frame from the elapsed milliseconds and draws that texture stretched over
 * the window. Animations that have run past their last frame are removed after the loop. The two
 * static maps give each predefined animation a fixed integer for the packet.
 */
package net.zaldadex.hud.impact_frame_overlay;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJK;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_332;

public class ImpactFrameOverlay implements HudRenderCallback {
    /**
     * Keyed by animation with its start time in milliseconds, so starting an animation that is
     * already playing restarts it rather than playing it twice.
     */
    private static final Map<ImpactFrames, Long> playingFrames = new HashMap<>();
    /**
     * Finished animations are collected here and removed after forEach, because removing from a
     * HashMap inside its own forEach throws ConcurrentModificationException.
     */
    private final List<ImpactFrames> toRemove = new ArrayList<>();


    // Define all impact frames
    public static final ImpactFrames RATIO_CRIT = new ImpactFrames(11, "ratio", 40);
    /**
     * Arguments are frame count, texture prefix and milliseconds per frame: 11 frames at 40 ms
     * each last 440 ms.
     */
    public static final ImpactFrames BLOOD_TRANSITION = new ImpactFrames(11, "blood_transition", 40);
    /**
     * 6 frames at 30 ms each give 180 ms.
     */
    public static final ImpactFrames PIERCING_BLOOD = new ImpactFrames(6, "piercing_blood", 30);

    // Maps for serialization
    private static final Map<ImpactFrames, Integer> impactFrameToIndex = new HashMap<>();
    private static final Map<Integer, ImpactFrames> indexToImpactFrame = new HashMap<>();

    static {
        // Initialize maps at class loading time
        impactFrameToIndex.put(RATIO_CRIT, 0);
        impactFrameToIndex.put(BLOOD_TRANSITION, 1);
        impactFrameToIndex.put(PIERCING_BLOOD, 2);

        // This must mirror the map above exactly, or a received index would turn into a different
        // animation.
        indexToImpactFrame.put(0, RATIO_CRIT);
        indexToImpactFrame.put(1, BLOOD_TRANSITION);
        indexToImpactFrame.put(2, PIERCING_BLOOD);
    }

    /**
     * ImpactFrames does not override equals, so lookup is by identity: only the three constants
     * have an index, and any other instance gives -1, even with the same settings.
     */
    public static int getFrameIndex(ImpactFrames frame) {
        return impactFrameToIndex.getOrDefault(frame, -1);
    }

    /**
     * Returns null for an index with no entry, such as -1.
     */
    public static ImpactFrames getFrameFromIndex(int index) {
        return indexToImpactFrame.get(index);
    }


    static class ImpactFrames {
        final int total_frames;
        final class_2960[] frames;
        final long frameDuration;

        ImpactFrames(int total_frames, String prefix, long frameDuration) {
            this.total_frames = total_frames;
            this.frameDuration = frameDuration;
            this.frames = new class_2960[total_frames];
            for (int i = 0; i < total_frames; i++) {
                // Frame numbers start at 1, so "ratio" with 11 frames gives ratio_1.png through
                // ratio_11.png.
                this.frames[i] = new class_2960("projectjjk", "textures/gui/impact_frames/" + prefix + "_" + (i+1) + ".png");
            }
        }

        public int getTotalFrames() {
            return total_frames;
        }

        public class_2960[] getFrames() {
            return frames;
        }
    }

    @Override
    public void onHudRender(class_332 drawContext, float tickDelta) {
        long currentTime = System.currentTimeMillis();
        toRemove.clear();

        // Use client window dimensions
        class_310 client = class_310.method_1551();
        int width = client.method_22683().method_4486();
        int height = client.method_22683().method_4502();

        // Enable blending for transparent overlays
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();


        playingFrames.forEach((frame, startTime) -> {
            long elapsedTime = currentTime - startTime;
            // Integer division picks the frame. With 40 ms frames, 130 ms elapsed gives index 3,
            // the fourth texture.
            int currentFrame = (int)(elapsedTime / frame.frameDuration);

            if (currentFrame < frame.getTotalFrames()) {
                // Full screen overlay
                drawContext.method_25290(frame.getFrames()[currentFrame],
                        0, 0, 0.0F, 0.0F,
                        width, height,
                        width, height);
            } else {
                toRemove.add(frame);
            }
        });

        RenderSystem.disableBlend();
        toRemove.forEach(playingFrames::remove);
    }

    public static void addEffect(class_3222 player, ImpactFrames frameType) {
        // Convert ImpactFrames object to int
        class_2540 buf = PacketByteBufs.create();
        // The animation travels as a plain int, and is -1 for an unregistered frame.
        buf.method_53002(getFrameIndex(frameType));
        ServerPlayNetworking.send(player, ModPackets.SET_IMPACT_EFFECT, buf);
    }

    public static void addEffectToClient(ImpactFrames frame) {
        ProjectJJK.LOGGER.info("Adding effect to client: " + frame);
        playingFrames.put(frame, System.currentTimeMillis());
    }
}
