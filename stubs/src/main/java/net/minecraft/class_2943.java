package net.minecraft;

import java.util.Optional;
import java.util.UUID;

import org.joml.Vector3f;

/** Stand-in for Minecraft's TrackedDataHandlerRegistry (yarn name), enough for the mod's code to run. */
public class class_2943 {
    /**
     * Only these six handlers exist, unlike Minecraft's full, id-registered set.
     */
    public static final class_2941<Integer> field_13327 = new class_2941<>("integer");
    public static final class_2941<Float> field_13320 = new class_2941<>("float");
    public static final class_2941<Boolean> field_13323 = new class_2941<>("boolean");
    public static final class_2941<class_2680> field_13312 = new class_2941<>("block_state");
    public static final class_2941<Optional<UUID>> field_13313 = new class_2941<>("optional_uuid");
    public static final class_2941<Vector3f> field_42237 = new class_2941<>("vector3f", Vector3f::new);

    private class_2943() {
    }
}
