/*
 * Maps each impact-frame sequence to a small integer in both directions, so one side can send the
 * index and the other can look the sequence up. Both maps stay empty until init runs, so lookups
 * made before then return -1 and null.
 */
package net.zaldadex.hud.impact_frame_overlay;

import java.util.HashMap;
import java.util.Map;

/**
 * The impact-frame sequences the mod plays, and the index each travels under in the
 * SET_IMPACT_EFFECT packet. Server and client must register them the same way (init).
 */
public class ImpactFrameRegistry {
    public static final ImpactFrames RATIO_CRIT = new ImpactFrames(11, "ratio", 40);
    public static final ImpactFrames BLOOD_TRANSITION = new ImpactFrames(11, "blood_transition", 40);
    public static final ImpactFrames PIERCING_BLOOD = new ImpactFrames(6, "piercing_blood", 30);

    private static final Map<ImpactFrames, Integer> impactFrameToIndex = new HashMap<>();
    private static final Map<Integer, ImpactFrames> indexToImpactFrame = new HashMap<>();

    public static void init() {
        // These indices are part of the packet format, so renumbering or reordering them must
        // happen on both sides at once.
        register(0, RATIO_CRIT);
        register(1, BLOOD_TRANSITION);
        register(2, PIERCING_BLOOD);
    }

    private static void register(int index, ImpactFrames frame) {
        // Both maps are written together so each lookup stays the inverse of the other.
        impactFrameToIndex.put(frame, index);
        indexToImpactFrame.put(index, frame);
    }

    /**
     * -1 for a frame not registered.
     */
    public static int getFrameIndex(ImpactFrames frame) {
        return impactFrameToIndex.getOrDefault(frame, -1);
    }

    /**
     * Null for an index not registered.
     */
    public static ImpactFrames getFrameFromIndex(int index) {
        return indexToImpactFrame.get(index);
    }
}
