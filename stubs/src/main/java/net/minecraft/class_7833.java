package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/** Stand-in for Minecraft's RotationAxis (yarn name): rotations about signed axes as JOML quaternions. */
@FunctionalInterface
public interface class_7833 {
    class_7833 field_40713 = method_46356(new Vector3f(-1, 0, 0));
    class_7833 field_40714 = method_46356(new Vector3f(1, 0, 0));
    class_7833 field_40715 = method_46356(new Vector3f(0, -1, 0));
    class_7833 field_40716 = method_46356(new Vector3f(0, 1, 0));
    /**
     * There is no negative Z axis here, unlike Minecraft's RotationAxis, which has all six signed
     * axes.
     */
    class_7833 field_40718 = method_46356(new Vector3f(0, 0, 1));

    /** of: rotations about the given unit axis. */
    static class_7833 method_46356(Vector3f axis) {
        return radians -> new Quaternionf().rotationAxis(radians, axis);
    }

    /** A rotation by an angle in radians. */
    Quaternionf rotation(float radians);

    /** A rotation by an angle in degrees. */
    default Quaternionf rotationDegrees(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
