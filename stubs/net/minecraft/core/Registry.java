// Stand-in for Minecraft's Registry: only what Iso's Weaponary calls.
package net.minecraft.core;
import java.util.*;
import java.util.stream.Stream;
import net.minecraft.resources.*;
public class Registry<T> implements Iterable<T> {
  private final ResourceKey<? extends Registry<T>> key;
  private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>(); private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
  public Registry(ResourceKey<? extends Registry<T>> key) { this.key = key; }
  public ResourceKey<? extends Registry<T>> key() { return key; }
  public static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) { registerForHolder(registry, id, value); return value; }
  /**
   * Nothing freezes this registry, so registration is accepted at any time; Minecraft's built-in
   * registries refuse it once frozen.
   */
  public static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
    if (registry.byLocation.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + registry.key.location());
    Holder.Reference<T> ref = new Holder.Reference<>(ResourceKey.create(registry.key, id), value);
    registry.byLocation.put(id, ref); registry.byValue.put(value, ref); return ref;
  }
  public ResourceLocation getKey(T value) { Holder.Reference<T> r = byValue.get(value); return r == null ? null : r.key().location(); }
  public T get(ResourceLocation id) { Holder.Reference<T> r = byLocation.get(id); return r == null ? null : r.value(); }
  public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { return Optional.ofNullable(byLocation.get(id)); }
  public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key) { return getHolder(key.location()); }
  public boolean containsKey(ResourceLocation id) { return byLocation.containsKey(id); }
  public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
  public Set<Map.Entry<ResourceKey<T>, T>> entrySet() { Map<ResourceKey<T>, T> m = new LinkedHashMap<>(); byLocation.values().forEach(r -> m.put(r.key(), r.value())); return m.entrySet(); }
  public Stream<T> stream() { return byLocation.values().stream().map(Holder.Reference::value); }
  public Holder<T> wrapAsHolder(T value) { Holder.Reference<T> r = byValue.get(value); return r != null ? r : Holder.direct(value); }
  public Iterator<T> iterator() { return stream().iterator(); }
}
