// Stand-in for Minecraft's Mth: only what Iso's Weaponary calls.
package net.minecraft.util;
public final class Mth {
  public static final float PI = (float) Math.PI, HALF_PI = PI / 2, DEG_TO_RAD = PI / 180F;
  /**
   * Exact Math.sin and Math.cos here, while Minecraft's Mth.sin and Mth.cos read a 65536-entry
   * lookup table, so results differ slightly.
   */
  public static float sin(float a) { return (float) Math.sin(a); }
  public static float cos(float a) { return (float) Math.cos(a); }
  public static int floor(double v) { return (int) Math.floor(v); }
  public static int ceil(double v) { return (int) Math.ceil(v); }
  public static int clamp(int v, int lo, int hi) { return Math.min(Math.max(v, lo), hi); }
  public static float clamp(float v, float lo, float hi) { return v < lo ? lo : Math.min(v, hi); }
  public static double clamp(double v, double lo, double hi) { return v < lo ? lo : Math.min(v, hi); }
  public static float lerp(float d, float a, float b) { return a + d * (b - a); }
  public static double lerp(double d, double a, double b) { return a + d * (b - a); }
  public static float wrapDegrees(float v) { float f = v % 360F; return f >= 180F ? f - 360F : f < -180F ? f + 360F : f; }
  public static float rotLerp(float d, float a, float b) { return a + d * wrapDegrees(b - a); }
  public static int hsvToRgb(float h, float s, float v) {
    int i = (int) (h * 6F) % 6; float f = h * 6F - (int) (h * 6F), p = v * (1F - s), q = v * (1F - f * s), t = v * (1F - (1F - f) * s);
    float[] r = {v, q, p, p, t, v}, g = {t, v, v, q, p, p}, b = {p, p, t, v, v, q};
    return clamp((int) (r[i] * 255F), 0, 255) << 16 | clamp((int) (g[i] * 255F), 0, 255) << 8 | clamp((int) (b[i] * 255F), 0, 255);
  }
}
