// Stand-in for Minecraft's MinecraftServer: only what Iso's Weaponary calls.
package net.minecraft.server;
import com.mojang.authlib.GameProfile;
import java.nio.charset.StandardCharsets;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;

public class MinecraftServer {
  private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
  private final GameRules gameRules = new GameRules();
  private Difficulty difficulty = Difficulty.NORMAL; private int tickCount; private boolean localJoined;
  public MinecraftServer() { for (ResourceKey<Level> k : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(k, new ServerLevel(this, k)); }
  public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
  public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
  public GameRules getGameRules() { return gameRules; }
  public Difficulty getDifficulty() { return difficulty; }
  /**
   * The forced flag is ignored; the game skips the change when the difficulty is locked and not
   * forced.
   */
  public void setDifficulty(Difficulty difficulty, boolean forced) { this.difficulty = difficulty; }
  // At 0.5 64 0.5 or the first free height above; the first player is the local client's.
  public ServerPlayer join(String name) {
    ServerLevel level = overworld();
    ServerPlayer player = new ServerPlayer(this, level, new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name), ClientInformation.createDefault());
    double y = 64; player.moveTo(0.5, y, 0.5, 0, 0);
    while (!level.noCollision(player) && y < level.getMaxBuildHeight()) player.moveTo(0.5, ++y, 0.5, 0, 0);
    if (!localJoined) { localJoined = true; Minecraft.getInstance().joinLocal(player); }
    level.addFreshEntity(player);
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    return player;
  }
  public void leave(ServerPlayer player) {
    NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
    player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
  }
  public void tick() { tickCount++; for (ServerLevel l : levels.values()) l.tick(); }
  public void stop() { // stopping disconnects every player first
    for (ServerLevel l : levels.values()) for (ServerPlayer p : l.players()) leave(p);
    NeoForge.EVENT_BUS.post(new ServerStoppedEvent(this));
  }
}
