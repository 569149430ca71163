// Stand-in for NeoForge's DeferredHolder: only what Iso's Weaponary calls.
package net.neoforged.neoforge.registries;
import java.util.Optional;
import java.util.function.Supplier;
import net.minecraft.core.Holder;
import net.minecraft.resources.*;
import net.minecraft.tags.TagKey;

// A registry entry named before it exists: it finds the registered value by its key once a RegisterEvent filled the registry.
public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key; private Holder<R> holder;
    protected DeferredHolder(ResourceKey<R> key) { this.key = key; }
    private Holder<R> bound() {
        var registry = holder == null ? DeferredRegister.<R>registry(ResourceKey.createRegistryKey(key.registry())) : null;
        if (registry != null) holder = registry.getHolder(key).orElse(null);
        return holder;
    }
    @Override public R value() { if (bound() == null) throw new NullPointerException("Trying to access unbound value: " + key); return holder.value(); }
    @SuppressWarnings("unchecked") @Override public T get() { return (T) value(); }
    @Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
    @Override public boolean is(TagKey<R> tag) { return bound() != null && holder.is(tag); }
    public ResourceLocation getId() { return key.location(); }
    @Override public boolean equals(Object o) { return o instanceof Holder<?> h && h.unwrapKey().map(key::equals).orElse(false); }
    @Override public int hashCode() { return key.hashCode(); }
}
