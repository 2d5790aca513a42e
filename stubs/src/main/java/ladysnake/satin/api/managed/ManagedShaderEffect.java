package ladysnake.satin.api.managed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_310;

/**
 * Stand-in for Satin's ManagedShaderEffect: a post-processing shader by id. It keeps the uniform values set on it;
 * rendering notes it in the frame; nothing is drawn.
 */
public class ManagedShaderEffect {
    private final class_2960 location;
    private final Map<String, float[]> uniforms = new LinkedHashMap<>();

    ManagedShaderEffect(class_2960 location) {
        this.location = location;
    }

    /** Draws the effect over the frame: here it is noted in the frame. */
    public void render(float tickDelta) {
        // Only notes the effect in the frame; Satin's render draws the post-processing shader over
        // the screen.
        class_310.method_1551().field_1773.note("shader " + location);
    }

    public void setUniformValue(String uniformName, float value) {
        set(uniformName, value);
    }

    public void setUniformValue(String uniformName, float value0, float value1, float value2) {
        set(uniformName, value0, value1, value2);
    }

    private void set(String uniformName, float... values) {
        uniforms.put(uniformName, values);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ManagedShaderEffect[").append(location);
        uniforms.forEach((name, values) -> sb.append(' ').append(name).append('=').append(Arrays.toString(values)));
        return sb.append(']').toString();
    }
}
