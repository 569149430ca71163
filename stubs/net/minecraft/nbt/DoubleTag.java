// Stand-in for Minecraft's DoubleTag: only what Iso's Weaponary calls.
package net.minecraft.nbt;
public final class DoubleTag {
  public static Tag.Value valueOf(double v) { return new Tag.Value(Tag.TAG_DOUBLE, v); }
}
