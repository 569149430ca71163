// Stand-in for Minecraft's SynchedEntityData: only what Iso's Weaponary calls.
package net.minecraft.network.syncher;
import java.util.*;
public class SynchedEntityData {
  private static final Map<Class<?>, Integer> ID_POOL = new HashMap<>();
  private final SyncedDataHolder entity; private final Map<Integer, Object> values;
  private SynchedEntityData(SyncedDataHolder entity, Map<Integer, Object> values) { this.entity = entity; this.values = values; }
  // Ids count on from the nearest class above that defined any, as the game numbers them.
  public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) {
    int id = 0;
    for (Class<?> c = clazz; c != null; c = c.getSuperclass()) if (ID_POOL.containsKey(c)) { id = ID_POOL.get(c) + 1; break; }
    ID_POOL.put(clazz, id); return new EntityDataAccessor<>(id, serializer);
  }
  @SuppressWarnings("unchecked") public <T> T get(EntityDataAccessor<T> key) {
    if (!values.containsKey(key.id())) throw new IllegalArgumentException("Data value id not found: " + key.id()); return (T) values.get(key.id());
  }
  public <T> void set(EntityDataAccessor<T> key, T value) { if (!Objects.equals(value, get(key))) { values.put(key.id(), key.serializer().copy(value)); entity.onSyncedDataUpdated(key); } }
  public static class Builder {
    private final SyncedDataHolder entity; private final Map<Integer, Object> values = new HashMap<>();
    public Builder(SyncedDataHolder entity) { this.entity = entity; }
    public <T> Builder define(EntityDataAccessor<T> key, T value) {
      if (values.putIfAbsent(key.id(), key.serializer().copy(value)) != null) throw new IllegalArgumentException("Duplicate id value for " + key.id() + "!"); return this;
    }
    public SynchedEntityData build() { return new SynchedEntityData(entity, values); }
  }
}
