// Stand-in for Minecraft's RegistryFriendlyByteBuf: only what Iso's Weaponary calls.
package net.minecraft.network;
public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
  public RegistryFriendlyByteBuf(io.netty.buffer.ByteBuf source) { super(source); }
}
