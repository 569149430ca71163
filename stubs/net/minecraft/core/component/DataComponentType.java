// Stand-in for Minecraft's DataComponentType: only what Iso's Weaponary calls.
package net.minecraft.core.component;
import com.mojang.serialization.Codec;
public final class DataComponentType<T> {
  private final Codec<T> codec; // null: not saved with the stack
  private DataComponentType(Codec<T> codec) { this.codec = codec; }
  public static <T> Builder<T> builder() { return new Builder<>(); }
  public Codec<T> codec() { return codec; }
  public static class Builder<T> {
    private Codec<T> codec;
    public Builder<T> persistent(Codec<T> codec) { this.codec = codec; return this; }
    public Builder<T> networkSynchronized(net.minecraft.network.codec.StreamCodec<? super net.minecraft.network.RegistryFriendlyByteBuf, T> c) { return this; } // stacks cross no wire here
    public DataComponentType<T> build() { return new DataComponentType<>(codec); }
  }
}
