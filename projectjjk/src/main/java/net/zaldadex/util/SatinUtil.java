/*
 * Drives timed full-screen shader effects and builds the packets that ask one player's client to
 * start them. A static map holds at most one active entry per ShaderEffect, with a start time on
 * the normalizedTime clock and a duration compared against elapsed milliseconds. tick drops
 * expired entries and resets their ramp levels through onRemove. run walks the same map each
 * frame, and applyEffect sets uniforms on the shader from ShaderEffect.get and renders it.
 * playEffect and playCircleRayEffect write an effect ordinal, a length value and, for the circle
 * ray, three packed RGB colours, which the two rgbInt helpers know how to unpack.
 */
package net.zaldadex.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ladysnake.satin.api.managed.ManagedShaderEffect;

import net.fabricmc.fabric.api.networking.v1.PacketByteBufs;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.zaldadex.ProjectJJKClient;
import net.zaldadex.config.players.ModConfig;
import net.zaldadex.network.ModPackets;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

import org.joml.Vector3f;

public class SatinUtil {
    /**
     * Captured once when the class loads, and normalizedTime measures from here. Start times
     * stored in currentEffects must therefore come from normalizedTime, not straight from
     * System.currentTimeMillis.
     */
    private static final long modLoadTime = System.currentTimeMillis();

    /**
     * Keyed by effect, so starting an effect that is already active replaces its entry and
     * restarts its timer instead of stacking. Durations are compared with elapsed milliseconds in
     * tick and run.
     */
    public static HashMap<ShaderEffect, EffectData> currentEffects = new HashMap<>();

    /**
     * Shared by FADE_IN and FADE_OUT. Fade-in raises it, fade-out lowers it from wherever it
     * stands, and onRemove never resets it, so a fade-out after a finished fade-in starts from 1.
     */
    public static float fadeLevel = 0.0f;
    private static float blackAndWhiteLevel = 0.0f;
    private static float testLevel = 0.0f;

    /**
     * Colours for CIRCLE_RAY in index order circleColor, innerCircleColor, innerLightColor. Each
     * component is expected in 0 to 1, as produced by rgbIntToVectorfArray.
     */
    public static final Vector3f[] circleRayColors = {
            new Vector3f(0.0f, 0.0f, 0.0f),
            new Vector3f(0.0f, 0.0f, 0.0f),
            new Vector3f(0.0f, 0.0f, 0.0f)
    };

    public static class EffectData {
        public long startTime;
        public int duration;

        public EffectData(long startTime, int duration) {
            this.startTime = startTime;
            this.duration = duration;
        }
    }

    public enum ShaderEffect {
        NONE,
        BLACK_AND_WHITE,
        ZOOM,
        FADE_IN,
        FADE_OUT,
        SCREEN_SHAKE,
        BLACK,
        TEST,
        CIRCLE_RAY;

        public int getOrdinal() {
            return this.ordinal();
        }

        /**
         * Inverse of getOrdinal. An ordinal outside 0 to 8 throws ArrayIndexOutOfBoundsException,
         * and the mapping holds only while the declaration order above stays the same for sender
         * and receiver.
         */
        public static ShaderEffect fromOrdinal(int ordinal) {
            return values()[ordinal];
        }

        /**
         * FADE_IN and FADE_OUT share one shader and differ only in the fadeAmount that applyEffect
         * writes. NONE returns null, so it must never be rendered.
         */
        public ManagedShaderEffect get() {
            return switch (this) {
                case BLACK_AND_WHITE -> ProjectJJKClient.BLACK_AND_WHITE;
                case ZOOM -> ProjectJJKClient.ZOOM;
                case FADE_IN, FADE_OUT -> ProjectJJKClient.FADE;
                case SCREEN_SHAKE -> ProjectJJKClient.SCREEN_SHAKE;
                case BLACK -> ProjectJJKClient.BLACK;
                case TEST -> ProjectJJKClient.TEST;
                case CIRCLE_RAY -> ProjectJJKClient.CIRCLE_RAY;
                case NONE -> null;
            };
        }
    }

    /**
     * Expired entries are collected first and removed in a second pass, because removing from the
     * HashMap while iterating its entrySet would throw ConcurrentModificationException. An entry
     * expires once elapsed time reaches its duration: started at 1000 with duration 500, it goes
     * on the first tick at or after 1500.
     */
    public static void tick() {
        long currentTime = normalizedTime();

        List<ShaderEffect> toRemove = new ArrayList<>();

        for (Map.Entry<ShaderEffect, EffectData> entry : currentEffects.entrySet()) {
            long elapsedTime = currentTime - entry.getValue().startTime;
            if (elapsedTime >= entry.getValue().duration) {
                toRemove.add(entry.getKey());
            }
        }

        for (ShaderEffect effect : toRemove) {
            // Resets the ramp level before the entry goes, so the next run of the same effect
            // ramps up from 0 again.
            onRemove(effect);
            currentEffects.remove(effect);
        }
    }

    public static long normalizedTime() {
        return System.currentTimeMillis() - modLoadTime;
    }

    public static void onRemove(SatinUtil.ShaderEffect effect) {
        switch (effect) {
            case BLACK_AND_WHITE:
                blackAndWhiteLevel = 0f;
                break;
            case TEST:
                testLevel = 0f;
                break;
        }
    }

    /**
     * Called per frame with tickDelta. Progress is elapsed time over duration capped at 1, e.g.
     * 250 ms into a 1000 ms effect gives 0.25. Only SCREEN_SHAKE reads progress; the other
     * branches ramp by a fixed step per call.
     */
    public void run(float tickDelta) {
        long currentTime = normalizedTime();

        for (Map.Entry<ShaderEffect, EffectData> entry : currentEffects.entrySet()) {
            SatinUtil.ShaderEffect currentEffect = entry.getKey();
            long elapsedTime = currentTime - entry.getValue().startTime;
            float progress = Math.min(1, (float) elapsedTime / entry.getValue().duration);

            applyEffect(currentEffect, progress, tickDelta);
        }
    }

    private void applyEffect(SatinUtil.ShaderEffect effect, float progress, float tickDelta) {
        // With photosensitive mode on, BLACK_AND_WHITE, BLACK, TEST and CIRCLE_RAY are skipped
        // entirely, while fades and screen shake still render. ZOOM has no branch, so it is never
        // rendered here.
        if (!ModConfig.photosensitiveMode) {
            if (effect == SatinUtil.ShaderEffect.BLACK_AND_WHITE) {
                ManagedShaderEffect blackAndWhite = effect.get();
                // Ramps by 0.1 per frame rather than by progress, so it saturates at 1 after 10
                // calls whatever the duration.
                blackAndWhiteLevel += 0.1f;
                if (blackAndWhiteLevel >= 1f) blackAndWhiteLevel = 1f;
                blackAndWhite.setUniformValue("effectTime", blackAndWhiteLevel);

                effect.get().render(tickDelta);
            }

            if (effect == SatinUtil.ShaderEffect.BLACK) {
                effect.get().render(tickDelta);
            }

            if (effect == SatinUtil.ShaderEffect.TEST) {
                ManagedShaderEffect test = effect.get();
                // Slower ramp: 0.02 per call reaches 1 after 50 calls.
                testLevel += 0.02f;
                if (testLevel >= 1f) testLevel = 1f;
                test.setUniformValue("effectTime", testLevel);

                effect.get().render(tickDelta);
            }

            if (effect == SatinUtil.ShaderEffect.CIRCLE_RAY) {
                ManagedShaderEffect circleRay = effect.get();
                circleRay.setUniformValue("circleColor", circleRayColors[0].x, circleRayColors[0].y, circleRayColors[0].z);
                circleRay.setUniformValue("innerCircleColor", circleRayColors[1].x, circleRayColors[1].y, circleRayColors[1].z);
                circleRay.setUniformValue("innerLightColor", circleRayColors[2].x, circleRayColors[2].y, circleRayColors[2].z);

                effect.get().render(tickDelta);
            }
        }

        if (effect == SatinUtil.ShaderEffect.FADE_IN) {
            fadeLevel += 0.1f;
            if (fadeLevel >= 1f) fadeLevel = 1f;
            effect.get()
                    .setUniformValue("fadeAmount", fadeLevel);
            effect.get().render(tickDelta);
        } else if (effect == SatinUtil.ShaderEffect.FADE_OUT) {
            // Fades out twice as fast as FADE_IN fades in. From 1 it reaches 0 after 5 calls, then
            // stays clamped there.
            fadeLevel -= 0.2f;
            if (fadeLevel <= 0f) fadeLevel = 0f;
            effect.get()
                    .setUniformValue("fadeAmount", fadeLevel);
            effect.get().render(tickDelta);
        }

        if (effect == SatinUtil.ShaderEffect.SCREEN_SHAKE) {
            ManagedShaderEffect shake = effect.get();
            // iTime receives the 0 to 1 progress rather than a clock, so the shake pattern spans
            // exactly the effect's duration.
            shake.setUniformValue("iTime", progress);

            effect.get().render(tickDelta);
        }
    }

    /**
     * Writes the ordinal, then ticks. The receiver must read them in the same order and map the
     * ordinal back through fromOrdinal.
     */
    public static void playEffect(class_3222 player, ShaderEffect effect, int ticks) {
        class_2540 buffer = PacketByteBufs.create();

        buffer.method_53002(effect.getOrdinal());
        buffer.method_53002(ticks);

        ServerPlayNetworking.send(player, ModPackets.SET_SATIN_SHADER, buffer);
    }
    /**
     * Uses its own packet id. The same two leading values as playEffect come first, followed by
     * three packed 0xRRGGBB colours in the order circleCol, circleInner, rayColor.
     */
    public static void playCircleRayEffect(class_3222 player, int ticks, int circleCol, int circleInner, int rayColor) {
        class_2540 buffer = PacketByteBufs.create();

        buffer.method_53002(ShaderEffect.CIRCLE_RAY.getOrdinal());
        buffer.method_53002(ticks);

        buffer.method_53002(circleCol);
        buffer.method_53002(circleInner);
        buffer.method_53002(rayColor);

        ServerPlayNetworking.send(player, ModPackets.SET_CIRCLE_RAY_SATIN_SHADER, buffer);
    }

    /**
     * Takes bits 16-23, 8-15 and 0-7 as red, green and blue and scales each to 0 to 1; any byte
     * above them is ignored. 0xFF8000 gives 1.0, about 0.502 and 0.
     */
    public static float[] rgbIntToFloatArray(int rgb) {
        float red = ((rgb >> 16) & 0xFF) / 255.0f;
        float green = ((rgb >> 8) & 0xFF) / 255.0f;
        float blue = (rgb & 0xFF) / 255.0f;

        return new float[]{red, green, blue};
    }

    /**
     * Same unpacking as rgbIntToFloatArray, returned as a Vector3f.
     */
    public static Vector3f rgbIntToVectorfArray(int rgb) {
        float red = ((rgb >> 16) & 0xFF) / 255.0f;
        float green = ((rgb >> 8) & 0xFF) / 255.0f;
        float blue = (rgb & 0xFF) / 255.0f;

        return new Vector3f(red, green, blue);
    }
}
