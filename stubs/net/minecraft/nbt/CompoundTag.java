// Stand-in for Minecraft's CompoundTag: only what Iso's Weaponary calls.
package net.minecraft.nbt;
import java.util.*;
public class CompoundTag implements Tag {
  /**
   * Keys keep their insertion order here; the game's CompoundTag holds them in a HashMap, so its
   * key order is unspecified.
   */
  private final Map<String, Tag> tags = new LinkedHashMap<>();
  public byte getId() { return TAG_COMPOUND; }
  public CompoundTag copy() { CompoundTag c = new CompoundTag(); tags.forEach((k, v) -> c.tags.put(k, v.copy())); return c; }
  public Tag put(String key, Tag tag) { return tags.put(key, tag); }
  private void put(String key, byte id, Object v) { tags.put(key, new Tag.Value(id, v)); }
  public void putInt(String key, int v) { put(key, TAG_INT, v); }
  public void putLong(String key, long v) { put(key, TAG_LONG, v); }
  public void putFloat(String key, float v) { put(key, TAG_FLOAT, v); }
  public void putString(String key, String v) { put(key, TAG_STRING, v); }
  public void putBoolean(String key, boolean v) { put(key, TAG_BYTE, (byte) (v ? 1 : 0)); }
  public void putIntArray(String key, int[] v) { put(key, TAG_INT_ARRAY, v.clone()); }
  public void putUUID(String key, UUID id) { long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits(); putIntArray(key, new int[] {(int) (m >> 32), (int) m, (int) (l >> 32), (int) l}); }
  public Tag get(String key) { return tags.get(key); }
  public boolean contains(String key) { return tags.containsKey(key); }
  private Number number(String key) { return tags.get(key) instanceof Tag.Value v ? v.number() : 0; }
  public int getInt(String key) { return number(key).intValue(); }
  public long getLong(String key) { return number(key).longValue(); }
  public float getFloat(String key) { return number(key).floatValue(); }
  public boolean getBoolean(String key) { return number(key).byteValue() != 0; }
  public String getString(String key) { return tags.get(key) instanceof Tag.Value v && v.value() instanceof String s ? s : ""; }
  public int[] getIntArray(String key) { return tags.get(key) instanceof Tag.Value v && v.value() instanceof int[] a ? a.clone() : new int[0]; }
  public boolean hasUUID(String key) { return getIntArray(key).length == 4; }
  public UUID getUUID(String key) { int[] a = getIntArray(key); return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL); }
  public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
  public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l && (l.isEmpty() || l.type == type) ? l : new ListTag(); }
  public void remove(String key) { tags.remove(key); }
  public Set<String> getAllKeys() { return tags.keySet(); }
  public boolean isEmpty() { return tags.isEmpty(); }
}
