// Stand-in for Minecraft's ServerPlayer: only what Iso's Weaponary calls.
package net.minecraft.server.level;
import com.mojang.authlib.GameProfile;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

public class ServerPlayer extends Player {
    public final MinecraftServer server; public final ServerPlayerGameMode gameMode; public ServerGamePacketListenerImpl connection;
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile, ClientInformation information) {
        super(level, BlockPos.ZERO, 0.0F, profile);
        this.server = server; gameMode = new ServerPlayerGameMode(this); connection = new ServerGamePacketListenerImpl(this);
    }
    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    public boolean setGameMode(GameType type) { return gameMode.changeGameModeForPlayer(type); }
    @Override public boolean isSpectator() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
    // The paired client moves this player and hands its position over (the movement packet); players without a client move here.
    @Override public boolean isControlledByLocalInstance() { return Minecraft.getInstance().getServerPlayer() != this; }
    // The fall the server works out from the movement its client sends.
    public void doCheckFallDamage(double dx, double dy, double dz, boolean onGround) { setOnGround(onGround); checkFallDamage(dy, onGround); }
    @Override public boolean isCreative() { return gameMode != null && gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
    // Sends the use-finished entity event (9) to its client, whose player finishes the use too.
    @Override protected void completeUsingItem() { super.completeUsingItem(); Minecraft mc = Minecraft.getInstance(); if (mc.getServerPlayer() == this && mc.player != null) mc.player.handleEntityEvent((byte) 9); }
}
