// Stand-in for Minecraft's ServerLevel: only what Iso's Weaponary calls.
package net.minecraft.server.level;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.*;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.tick.*;

public class ServerLevel extends Level implements WorldGenLevel {
  private final MinecraftServer server; private final PoiManager poiManager = new PoiManager(this); private final RandomSource clientRandom = RandomSource.create();
  // Kept for runs: every sendParticles call.
  public record Particles(ParticleOptions options, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
  public final List<Particles> particles = new ArrayList<>();
  public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension, false); this.server = server; }
  @Override public MinecraftServer getServer() { return server; }
  @Override public GameRules getGameRules() { return server.getGameRules(); }
  @Override public Difficulty getDifficulty() { return server.getDifficulty(); }
  public void setDayTime(long time) { dayTime = time; }
  /**
   * Only raining is kept; the clear time, weather time and thunder flag are dropped, where the
   * game stores all four.
   */
  public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) { this.raining = raining; }
  public PoiManager getPoiManager() { return poiManager; }
  @Override public List<ServerPlayer> players() { return getEntitiesOfClass(ServerPlayer.class, null, p -> true); }
  public Entity getEntity(UUID id) { for (Entity e : getAllEntities()) if (e.getUUID().equals(id)) return e; return null; }
  public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) { player.remove(reason); purgeRemoved(); }

  public void tick() {
    // Day time advances every tick here; the game holds it while the doDaylightCycle rule is off.
    gameTime++; dayTime++;
    for (Entity e : List.copyOf(entities)) {
      if (e.isRemoved() || NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(e)).isCanceled()) continue;
      e.tick();
      if (e instanceof Player p) NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(p));
    }
    purgeRemoved(); tickBlockEntities(); purgeRemoved();
    NeoForge.EVENT_BUS.post(new LevelTickEvent.Post(() -> true, this)); purgeRemoved();
  }

  // Every player of the level sees every entity in it.
  @Override protected void onEntityAdded(Entity e) {
    for (ServerPlayer sp : players()) if (sp != e) { e.startSeenByPlayer(sp); NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(sp, e)); }
    if (e instanceof ServerPlayer sp) for (Entity o : getAllEntities()) if (o != e) { o.startSeenByPlayer(sp); NeoForge.EVENT_BUS.post(new PlayerEvent.StartTracking(sp, o)); }
  }
  @Override protected void onEntityRemoved(Entity e) {
    for (ServerPlayer sp : players()) e.stopSeenByPlayer(sp);
    if (e instanceof ServerPlayer sp) for (Entity o : getAllEntities()) o.stopSeenByPlayer(sp);
  }

  // Sent to each player within 32 blocks; the local client makes them.
  public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    particles.add(new Particles(type, x, y, z, count, dx, dy, dz, speed));
    Minecraft mc = Minecraft.getInstance(); RandomSource r = clientRandom; int sent = 0;
    for (ServerPlayer sp : players()) {
      if (sp.distanceToSqr(x, y, z) >= 1024) continue;
      sent++;
      if (sp != mc.getServerPlayer() || mc.level == null || !mc.level.dimension().equals(dimension())) continue;
      if (count == 0) mc.particleEngine.createParticle(type, x, y, z, speed * dx, speed * dy, speed * dz);
      for (int i = 0; i < count; i++) mc.particleEngine.createParticle(type, x + r.nextGaussian() * dx, y + r.nextGaussian() * dy, z + r.nextGaussian() * dz, r.nextGaussian() * speed, r.nextGaussian() * speed, r.nextGaussian() * speed);
    }
    return sent;
  }
}
