// Stand-in for Minecraft's ServerGamePacketListenerImpl (the server player's connection): only what Iso's Weaponary calls.
package net.minecraft.server.network;
import net.minecraft.client.Minecraft;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ServerGamePacketListenerImpl {
    public final ServerPlayer player;
    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }
    private Minecraft client() { Minecraft mc = Minecraft.getInstance(); return mc.getServerPlayer() == player && mc.level != null ? mc : null; }
    // Only the local client is connected; packets other than entity motion change nothing it shows here.
    public void send(Packet<?> packet) {
        Minecraft mc = client();
        if (mc != null && packet instanceof ClientboundSetEntityMotionPacket m) { Entity e = mc.level.getEntity(m.getId()); if (e != null) e.setDeltaMovement(m.getXa(), m.getYa(), m.getZa()); }
    }
    // Moves the player and, as the position packet does, its client's player, so the client's next movement starts there.
    public void teleport(double x, double y, double z, float yRot, float xRot) {
        // The move is immediate, unlike Minecraft, which waits for the client to confirm the
        // teleport.
        player.moveTo(x, y, z, yRot, xRot);
        Minecraft mc = client();
        if (mc != null && mc.player != null) mc.player.moveTo(x, y, z, yRot, xRot);
    }
}
