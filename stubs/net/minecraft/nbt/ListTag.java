// Stand-in for Minecraft's ListTag: only what Iso's Weaponary calls.
package net.minecraft.nbt;
import java.util.*;
public class ListTag extends AbstractList<Tag> implements Tag {
  private final List<Tag> list = new ArrayList<>(); byte type = TAG_END;
  public byte getId() { return TAG_LIST; }
  public ListTag copy() { ListTag l = new ListTag(); for (Tag t : list) l.add(t.copy()); return l; }
  public Tag get(int i) { return list.get(i); }
  public int size() { return list.size(); }
  public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
  public void add(int i, Tag t) { check(t); list.add(i, t); }
  public Tag remove(int i) { return list.remove(i); }
  private void check(Tag t) { if (!list.isEmpty() && t.getId() != type) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type); type = t.getId(); }
  private Number number(int i) { return i < list.size() && list.get(i) instanceof Tag.Value v ? v.number() : 0; }
  public float getFloat(int i) { return number(i).floatValue(); }
  public double getDouble(int i) { return number(i).doubleValue(); }
}
