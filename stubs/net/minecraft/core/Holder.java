// Stand-in for Minecraft's Holder: only what Iso's Weaponary calls.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;
public interface Holder<T> {
  T value();
  default Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
  default boolean is(ResourceKey<T> key) { return unwrapKey().map(key::equals).orElse(false); }
  default boolean is(TagKey<T> tag) { return false; }
  default String getRegisteredName() { return unwrapKey().map(k -> k.location().toString()).orElse("[unregistered]"); }
  /**
   * Not equal to another of one value, unlike Minecraft's Direct record.
   */
  static <T> Holder<T> direct(T value) { return () -> value; }
  // A registered value with its key and the tags its owner put it in.
  final class Reference<T> implements Holder<T> {
    private final ResourceKey<T> key; private final T value; public final Set<TagKey<T>> tags = new HashSet<>();
    public Reference(ResourceKey<T> key, T value) { this.key = key; this.value = value; }
    public T value() { return value; }
    public ResourceKey<T> key() { return key; }
    public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
    public boolean is(TagKey<T> tag) { return tags.contains(tag); }
  }
}
