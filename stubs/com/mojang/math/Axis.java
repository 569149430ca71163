// Stand-in for Mojang's Axis: only what Iso's Weaponary calls.
package com.mojang.math;
import org.joml.Quaternionf;
public interface Axis {
  Axis XP = a -> new Quaternionf().rotationX(a), YP = a -> new Quaternionf().rotationY(a), ZP = a -> new Quaternionf().rotationZ(a);
  Quaternionf rotation(float radians);
  default Quaternionf rotationDegrees(float degrees) { return rotation((float) Math.toRadians(degrees)); }
}
