// Stand-in for Minecraft's ListTag: only what Iso's Weaponary calls.
package net.minecraft.nbt;
import java.util.*;
public class ListTag extends AbstractList<Tag> implements Tag {
  private final List<Tag> list = new ArrayList<>(); byte type = TAG_END;
  public byte getId() { return TAG_LIST; }
  public ListTag copy() { ListTag l = new ListTag(); for (Tag t : list) l.add(t.copy()); return l; }
  public Tag get(int i) { return list.get(i); }
  public int size() { return list.size(); }
  /**
   * Tags of mixed kinds are kept here, where the game's ListTag throws.
   */
  public void add(int i, Tag t) { type = t.getId(); list.add(i, t); }
  private Number number(int i) { return i < list.size() && list.get(i) instanceof Tag.Value v ? v.number() : 0; }
  public double getDouble(int i) { return number(i).doubleValue(); }
}
