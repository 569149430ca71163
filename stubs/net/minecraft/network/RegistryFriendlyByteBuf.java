// Stand-in for Minecraft's RegistryFriendlyByteBuf: only what Iso's Weaponary calls.
package net.minecraft.network;
@SuppressWarnings("deprecation")
public class RegistryFriendlyByteBuf extends io.netty.buffer.DuplicatedByteBuf {
  /**
   * Takes no RegistryAccess, unlike Minecraft's constructor.
   */
  public RegistryFriendlyByteBuf(io.netty.buffer.ByteBuf source) { super(source); }
}
