// Stand-in for Minecraft's RotationAxis (class_7833).
package net.minecraft;

import org.joml.Quaternionf;
import org.joml.Vector3f;

/**
 * Minecraft's RotationAxis also rotates by radians; this stub has degrees only.
 */
public interface class_7833 {
    Quaternionf rotationDegrees(float degrees);

    static class_7833 method_46356(Vector3f axis) {
        return degrees -> new Quaternionf().rotationAxis((float) Math.toRadians(degrees), axis);
    }
}
