/*
 * These calls do nothing, unlike blaze3d, which sets blend state.
 */
package com.mojang.blaze3d.systems;

/** Stand-in for blaze3d's RenderSystem: render state calls are accepted and dropped. */
public final class RenderSystem {
    private RenderSystem() {
    }

    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }
}
