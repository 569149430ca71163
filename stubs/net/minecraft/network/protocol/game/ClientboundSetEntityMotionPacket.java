// Stand-in for Minecraft's ClientboundSetEntityMotionPacket: only what Iso's Weaponary calls.
package net.minecraft.network.protocol.game;
import net.minecraft.util.Mth;
public class ClientboundSetEntityMotionPacket implements net.minecraft.network.protocol.Packet<Object> {
  private final int id; private final double xa, ya, za; // the motion as sent: clamped to 3.9 blocks a tick
  public ClientboundSetEntityMotionPacket(net.minecraft.world.entity.Entity e) {
    // Keeps each component as a full double; Minecraft rounds it to whole 1/8000ths of a block.
    id = e.getId(); xa = Mth.clamp(e.getDeltaMovement().x, -3.9, 3.9); ya = Mth.clamp(e.getDeltaMovement().y, -3.9, 3.9); za = Mth.clamp(e.getDeltaMovement().z, -3.9, 3.9);
  }
  public int getId() { return id; }
  public double getXa() { return xa; }
  public double getYa() { return ya; }
  public double getZa() { return za; }
}
