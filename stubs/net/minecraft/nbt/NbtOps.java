// Stand-in for Minecraft's NbtOps: only what Iso's Weaponary calls.
package net.minecraft.nbt;
import com.mojang.serialization.*;
import java.util.*;
import java.util.stream.Stream;
public final class NbtOps implements DynamicOps<Tag> {
  public static final NbtOps INSTANCE = new NbtOps();
  /**
   * A short becomes an int tag here, where the game's NbtOps makes a short tag.
   */
  public Tag createNumeric(Number n) { return new Tag.Value(n instanceof Long ? Tag.TAG_LONG : n instanceof Float ? Tag.TAG_FLOAT : n instanceof Double ? Tag.TAG_DOUBLE : n instanceof Byte ? Tag.TAG_BYTE : Tag.TAG_INT, n instanceof Short ? (Object) n.intValue() : n); }
  public Tag createList(Stream<Tag> values) { ListTag l = new ListTag(); values.forEach(l::add); return l; }
  public Tag createMap(Map<String, Tag> map) { CompoundTag c = new CompoundTag(); map.forEach(c::put); return c; }
  public DataResult<Number> getNumberValue(Tag t) { return t instanceof Tag.Value v && v.value() instanceof Number n ? DataResult.success(n) : DataResult.error(() -> "Not a number: " + t); }
  public DataResult<String> getStringValue(Tag t) { return t instanceof Tag.Value v && v.value() instanceof String s ? DataResult.success(s) : DataResult.error(() -> "Not a string: " + t); }
  public DataResult<Stream<Tag>> getStream(Tag t) { return t instanceof ListTag l ? DataResult.success(l.stream()) : DataResult.error(() -> "Not a list: " + t); }
  public DataResult<Map<String, Tag>> getMap(Tag t) {
    if (!(t instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + t);
    Map<String, Tag> m = new LinkedHashMap<>(); for (String k : c.getAllKeys()) m.put(k, c.get(k)); return DataResult.success(m);
  }
}
