// Stand-in for Minecraft's Mth: only what Iso's Weaponary calls.
package net.minecraft.util;
public final class Mth {
  public static final float PI = (float) Math.PI, HALF_PI = PI / 2, DEG_TO_RAD = PI / 180F;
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
  public static int hsvToRgb(float hue, float sat, float value) {
    int h = (int) (hue * 6F) % 6; float f = hue * 6F - (float) Math.floor(hue * 6F), p = value * (1F - sat), q = value * (1F - f * sat), t = value * (1F - (1F - f) * sat);
    float[] rgb = switch (h) { case 0 -> new float[] {value, t, p}; case 1 -> new float[] {q, value, p}; case 2 -> new float[] {p, value, t};
      case 3 -> new float[] {p, q, value}; case 4 -> new float[] {t, p, value}; default -> new float[] {value, p, q}; };
    return clamp((int) (rgb[0] * 255F), 0, 255) << 16 | clamp((int) (rgb[1] * 255F), 0, 255) << 8 | clamp((int) (rgb[2] * 255F), 0, 255);
  }
}
