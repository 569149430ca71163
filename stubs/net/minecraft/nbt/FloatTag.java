// Stand-in for Minecraft's FloatTag: only what Iso's Weaponary calls.
package net.minecraft.nbt;
public final class FloatTag {
  public static Tag.Value valueOf(float v) { return new Tag.Value(Tag.TAG_FLOAT, v); }
}
