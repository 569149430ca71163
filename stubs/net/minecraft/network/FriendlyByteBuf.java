// Stand-in for Minecraft's FriendlyByteBuf (a view sharing its source's bytes): only what Iso's Weaponary calls.
package net.minecraft.network;
@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends io.netty.buffer.DuplicatedByteBuf {
  public FriendlyByteBuf(io.netty.buffer.ByteBuf source) { super(source); }
}
