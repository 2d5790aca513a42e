/*
 * Describes one impact-frame sequence: a frame count, a per-frame duration that the overlay reads
 * as milliseconds, and one texture identifier per frame.
 */
package net.zaldadex.hud.impact_frame_overlay;

import net.minecraft.class_2960;

public class ImpactFrames {

    final int total_frames;
    final class_2960[] frames;
    final long frameDuration;

    ImpactFrames(int total_frames,String prefix, long frameDuration) {
        this.total_frames = total_frames;
        this.frameDuration = frameDuration;
        this.frames = new class_2960[total_frames];
        for(int i = 0; i < total_frames; i++) {
            // Names are one-based: prefix "hit" with 3 frames gives hit_1.png, hit_2.png and
            // hit_3.png under textures/gui/impact_frames in the projectjjk namespace.
            this.frames[i] = new class_2960("projectjjk", "textures/gui/impact_frames/"+prefix+"_" + (i + 1) + ".png");
        }
    }

    public int getTotalFrames() {
        return total_frames;
    }

    public class_2960[] getFrames() {
        return frames;
    }
    
}
