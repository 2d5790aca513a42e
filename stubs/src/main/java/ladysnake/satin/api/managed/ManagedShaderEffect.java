package ladysnake.satin.api.managed;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_2960;

import org.joml.Matrix4f;

/**
 * Stand-in for Satin's ManagedShaderEffect: a post-processing shader by id. It keeps the uniform values set on it and
 * counts the frames it was rendered in; nothing is drawn.
 */
public class ManagedShaderEffect {
    private final class_2960 location;
    private final Map<String, float[]> uniforms = new LinkedHashMap<>();
    private boolean initialized;
    private int renderCount;
    private float lastTickDelta;

    ManagedShaderEffect(class_2960 location) {
        this.location = location;
    }

    public class_2960 getLocation() {
        return location;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isErrored() {
        return false;
    }

    /** Frees the shader; it is set up again at its next render. */
    public void release() {
        initialized = false;
    }

    /** Draws the effect over the frame: here it only counts. */
    public void render(float tickDelta) {
        initialized = true;
        renderCount++;
        lastTickDelta = tickDelta;
    }

    /** How many frames this effect was rendered in. */
    public int getRenderCount() {
        return renderCount;
    }

    public float getLastTickDelta() {
        return lastTickDelta;
    }

    public void setUniformValue(String uniformName, int value) {
        set(uniformName, value);
    }

    public void setUniformValue(String uniformName, int value0, int value1) {
        set(uniformName, value0, value1);
    }

    public void setUniformValue(String uniformName, int value0, int value1, int value2) {
        set(uniformName, value0, value1, value2);
    }

    public void setUniformValue(String uniformName, int value0, int value1, int value2, int value3) {
        set(uniformName, value0, value1, value2, value3);
    }

    public void setUniformValue(String uniformName, float value) {
        set(uniformName, value);
    }

    public void setUniformValue(String uniformName, float value0, float value1) {
        set(uniformName, value0, value1);
    }

    public void setUniformValue(String uniformName, float value0, float value1, float value2) {
        set(uniformName, value0, value1, value2);
    }

    public void setUniformValue(String uniformName, float value0, float value1, float value2, float value3) {
        set(uniformName, value0, value1, value2, value3);
    }

    public void setUniformValue(String uniformName, Matrix4f value) {
        set(uniformName, value.get(new float[16]));
    }

    /** The last values set for a uniform, or null if it was never set. */
    public float[] getUniform(String uniformName) {
        float[] values = uniforms.get(uniformName);
        return values == null ? null : values.clone();
    }

    /** Every uniform set so far, by name. */
    public Map<String, float[]> getUniforms() {
        return new LinkedHashMap<>(uniforms);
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
