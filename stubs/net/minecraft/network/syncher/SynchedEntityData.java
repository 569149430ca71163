// Stand-in for Minecraft's SynchedEntityData: only what Iso's Weaponary calls.
package net.minecraft.network.syncher;
import java.util.*;
public class SynchedEntityData {
  private static int nextId; // unique over all classes (the game counts per class tree)
  private final SyncedDataHolder entity; private final Map<Integer, Object> values;
  private SynchedEntityData(SyncedDataHolder entity, Map<Integer, Object> values) { this.entity = entity; this.values = values; }
  /**
   * Ids have no upper limit here; the game's defineId throws past 254.
   */
  public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializers.Serializer<T> serializer) { return new EntityDataAccessor<>(nextId++, serializer); }
  /**
   * A key that was never defined yields null here, where the game's lookup throws.
   */
  @SuppressWarnings("unchecked") public <T> T get(EntityDataAccessor<T> key) { return (T) values.get(key.id()); }
  public <T> void set(EntityDataAccessor<T> key, T value) { if (!Objects.equals(value, get(key))) { values.put(key.id(), key.serializer().copy(value)); entity.onSyncedDataUpdated(key); } }
  public static class Builder {
    private final SyncedDataHolder entity; private final Map<Integer, Object> values = new HashMap<>();
    public Builder(SyncedDataHolder entity) { this.entity = entity; }
    public <T> Builder define(EntityDataAccessor<T> key, T value) { values.put(key.id(), key.serializer().copy(value)); return this; }
    public SynchedEntityData build() { return new SynchedEntityData(entity, values); }
  }
}
