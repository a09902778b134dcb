// Stand-in for Minecraft's Axis: rotations about the unit axes as joml quaternions.
package com.mojang.math;

import org.joml.Quaternionf;

@FunctionalInterface
public interface Axis {
    /** XP: the positive X axis. */
    Axis f_252529_ = radians -> new Quaternionf().rotationX(radians);
    /** YP: the positive Y axis. */
    Axis f_252436_ = radians -> new Quaternionf().rotationY(radians);

    /** Host-side: the rotation by an angle in radians. */
    Quaternionf rotation(float radians);

    /** rotationDegrees. */
    default Quaternionf m_252977_(float degrees) {
        return rotation((float) Math.toRadians(degrees));
    }
}
