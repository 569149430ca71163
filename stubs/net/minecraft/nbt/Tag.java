// Stand-in for Minecraft's Tag (the number, string and int-array tags flattened into Tag.Value): only what Iso's Weaponary calls.
package net.minecraft.nbt;
public interface Tag {
  byte TAG_END = 0, TAG_BYTE = 1, TAG_INT = 3, TAG_LONG = 4, TAG_FLOAT = 5, TAG_DOUBLE = 6, TAG_STRING = 8, TAG_LIST = 9, TAG_COMPOUND = 10, TAG_INT_ARRAY = 11;
  byte getId();
  Tag copy();
  record Value(byte getId, Object value) implements Tag {
    public Tag copy() { return value instanceof int[] a ? new Value(getId, a.clone()) : this; }
    public Number number() { return value instanceof Number n ? n : 0; }
    public String toString() { return value instanceof int[] a ? java.util.Arrays.toString(a) : String.valueOf(value); }
  }
}
