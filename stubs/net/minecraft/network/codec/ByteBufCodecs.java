// Stand-in for Minecraft's ByteBufCodecs: only what Iso's Weaponary calls.
package net.minecraft.network.codec;
import io.netty.buffer.ByteBuf;
public interface ByteBufCodecs {
  StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
  StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
  StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of((b, v) -> { int i = v; while ((i & -128) != 0) { b.writeByte(i & 127 | 128); i >>>= 7; } b.writeByte(i); },
      b -> { int i = 0, n = 0; byte x; do { x = b.readByte(); i |= (x & 127) << n++ * 7; if (n > 5) throw new RuntimeException("VarInt too big"); } while ((x & 128) == 128); return i; });
}
