// Stand-in for Minecraft's Level: only what Iso's Weaponary calls.
package net.minecraft.world.level;
import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.*;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.*;

public abstract class Level implements LevelAccessor {
  public static final ResourceKey<Level> OVERWORLD = key("overworld"), NETHER = key("the_nether"), END = key("the_end");
  private static ResourceKey<Level> key(String id) { return ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace(id)); }
  private static final RegistryAccess REGISTRIES = new RegistryAccess() {}; // the built-in registries are all there is
  public final boolean isClientSide;
  public final RandomSource random = RandomSource.create();
  // Kept for runs: every sound played, and the blocks by BlockPos.asLong (air where none is set).
  public record Sound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
  public final List<Sound> sounds = new ArrayList<>();
  public final Map<Long, BlockState> blocks = new HashMap<>();
  protected final Map<Long, BlockEntity> blockEntities = new HashMap<>();
  protected final List<Entity> entities = new ArrayList<>();
  private final ResourceKey<Level> dimension;
  private final WorldBorder border = new WorldBorder();
  private final DamageSources damageSources = new DamageSources();
  private final GameRules gameRules = new GameRules();
  protected long gameTime, dayTime; protected boolean raining; protected Difficulty difficulty = Difficulty.NORMAL;
  protected Level(ResourceKey<Level> dimension, boolean isClientSide) { this.dimension = dimension; this.isClientSide = isClientSide; }

  public ResourceKey<Level> dimension() { return dimension; }
  /**
   * Always null, even for a level that is not client-side, while Minecraft's ServerLevel returns
   * its server.
   */
  public MinecraftServer getServer() { return null; }
  public RegistryAccess registryAccess() { return REGISTRIES; }
  public long getGameTime() { return gameTime; }
  public long getDayTime() { return dayTime; }
  /**
   * Only the time decides here; Minecraft goes by sky darkening, so rain or thunder can make it
   * not day, and dimensions with fixed time are never day.
   */
  public boolean isDay() { return Math.floorMod(dayTime, 24000L) < 12000L; }
  public boolean isRaining() { return raining; }
  public Difficulty getDifficulty() { return difficulty; }
  public GameRules getGameRules() { return gameRules; }
  public WorldBorder getWorldBorder() { return border; }
  public DamageSources damageSources() { return damageSources; }
  /**
   * These limits are fixed for every dimension; Minecraft takes them from the dimension type, so
   * the Nether and the End span 0 to 256.
   */
  public int getMinBuildHeight() { return -64; }
  public int getMaxBuildHeight() { return 320; }
  public boolean hasChunkAt(BlockPos pos) { return true; } // every chunk of the stand-in world is loaded
  public boolean isLoaded(BlockPos pos) { return pos.getY() >= getMinBuildHeight() && pos.getY() < getMaxBuildHeight(); }

  public BlockState getBlockState(BlockPos pos) { BlockState s = blocks.get(pos.asLong()); return s == null ? Blocks.AIR.defaultBlockState() : s; }
  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos.asLong()); }
  /**
   * The flags are ignored, so no neighbour updates or placement callbacks run as they do in
   * Minecraft.
   */
  public boolean setBlock(BlockPos pos, BlockState state, int flags) {
    BlockState old = getBlockState(pos); long k = pos.asLong();
    if (old.equals(state) || !isLoaded(pos)) return false;
    if (state.is(Blocks.AIR)) blocks.remove(k); else blocks.put(k, state);
    BlockEntity be = blockEntities.get(k);
    if (be != null && !old.is(state.getBlock())) { blockEntities.remove(k).setRemoved(); be = null; }
    if (be != null) be.setBlockState(state);
    else if (state.getBlock() instanceof EntityBlock eb && (be = eb.newBlockEntity(pos, state)) != null) { be.setLevel(this); blockEntities.put(k, be); }
    return true;
  }
  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }
  public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3); }
  public boolean destroyBlock(BlockPos pos, boolean drop) { return !getBlockState(pos).isAir() && removeBlock(pos, false); } // no loot tables: nothing drops
  @SuppressWarnings("unchecked") protected void tickBlockEntities() {
    for (BlockEntity be : List.copyOf(blockEntities.values())) {
      BlockState s = getBlockState(be.getBlockPos());
      if (be.isRemoved() || !(s.getBlock() instanceof EntityBlock eb)) continue;
      BlockEntityTicker<BlockEntity> t = eb.getTicker(this, s, (BlockEntityType<BlockEntity>) be.getType());
      if (t != null) t.tick(this, be.getBlockPos(), s, be);
    }
  }

  public Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
    List<VoxelShape> out = new ArrayList<>();
    for (int x = Mth.floor(box.minX) - 1; x <= Mth.floor(box.maxX) + 1; x++) for (int y = Mth.floor(box.minY) - 1; y <= Mth.floor(box.maxY) + 1; y++)
      for (int z = Mth.floor(box.minZ) - 1; z <= Mth.floor(box.maxZ) + 1; z++) {
        BlockPos p = new BlockPos(x, y, z);
        for (AABB b : getBlockState(p).getCollisionShape(this, p).toAabbs()) if ((b = b.move(x, y, z)).intersects(box)) out.add(Shapes.create(b));
      }
    return out;
  }
  /**
   * Only blocks count here; Minecraft also checks collidable entities and, for a non-null entity,
   * the world border.
   */
  public boolean noCollision(Entity entity, AABB box) { return !getBlockCollisions(entity, box).iterator().hasNext(); }
  public boolean noCollision(Entity entity) { return noCollision(entity, entity.getBoundingBox()); }
  // Walks the cells the segment crosses, nearest first.
  public BlockHitResult clip(ClipContext c) {
    Vec3 a = c.getFrom(), b = c.getTo(); double[] d = {b.x - a.x, b.y - a.y, b.z - a.z}, o = {a.x, a.y, a.z}, next = new double[3], delta = new double[3];
    int[] cell = {Mth.floor(a.x), Mth.floor(a.y), Mth.floor(a.z)}, step = new int[3];
    for (int i = 0; i < 3; i++) {
      step[i] = (int) Math.signum(d[i]); delta[i] = step[i] == 0 ? Double.MAX_VALUE : Math.abs(1 / d[i]);
      next[i] = step[i] == 0 ? Double.MAX_VALUE : (step[i] > 0 ? cell[i] + 1 - o[i] : o[i] - cell[i]) * delta[i];
    }
    while (true) {
      BlockPos p = new BlockPos(cell[0], cell[1], cell[2]); BlockHitResult best = null; double bestD = Double.MAX_VALUE;
      for (AABB box : c.getBlockShape(getBlockState(p), this, p).toAabbs()) {
        AABB w = box.move(cell[0], cell[1], cell[2]); Vec3 h = w.clip(a, b).orElse(null);
        if (h != null && h.distanceToSqr(a) < bestD) { bestD = h.distanceToSqr(a); best = new BlockHitResult(h, face(w, h, d), p, w.contains(a)); }
      }
      if (best != null) return best;
      int i = next[0] < next[1] ? (next[0] < next[2] ? 0 : 2) : (next[1] < next[2] ? 1 : 2);
      // The miss faces along the segment from start to end; Minecraft takes the nearest direction
      // of start minus end, the opposite way.
      if (next[i] > 1) return BlockHitResult.miss(b, nearest(d[0], d[1], d[2]), BlockPos.containing(b.x, b.y, b.z));
      cell[i] += step[i]; next[i] += delta[i];
    }
  }
  private static Direction face(AABB w, Vec3 h, double[] d) {
    double e = 1.0E-7;
    if (d[0] != 0 && Math.abs(h.x - (d[0] > 0 ? w.minX : w.maxX)) < e) return d[0] > 0 ? Direction.WEST : Direction.EAST;
    if (d[1] != 0 && Math.abs(h.y - (d[1] > 0 ? w.minY : w.maxY)) < e) return d[1] > 0 ? Direction.DOWN : Direction.UP;
    if (d[2] != 0 && Math.abs(h.z - (d[2] > 0 ? w.minZ : w.maxZ)) < e) return d[2] > 0 ? Direction.NORTH : Direction.SOUTH;
    return nearest(-d[0], -d[1], -d[2]);
  }
  private static Direction nearest(double x, double y, double z) {
    double ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
    return ax >= ay && ax >= az ? (x > 0 ? Direction.EAST : Direction.WEST) : ay >= az ? (y > 0 ? Direction.UP : Direction.DOWN) : (z > 0 ? Direction.SOUTH : Direction.NORTH);
  }

  // Removed entities are left out of lookups and purged at the end of the tick.
  public boolean addFreshEntity(Entity e) {
    if (e.isRemoved() || entities.stream().anyMatch(x -> x == e || !x.isRemoved() && x.getUUID().equals(e.getUUID()))) return false;
    entities.add(e); onEntityAdded(e); return true;
  }
  protected void onEntityAdded(Entity e) {}
  protected void onEntityRemoved(Entity e) {}
  protected void purgeRemoved() { for (Entity e : List.copyOf(entities)) if (e.isRemoved()) { entities.remove(e); onEntityRemoved(e); } }
  public Iterable<Entity> getAllEntities() { return getEntitiesOfClass(Entity.class, null, e -> true); }
  public Entity getEntity(int id) { for (Entity e : getAllEntities()) if (e.getId() == id) return e; return null; }
  public List<? extends Player> players() { return getEntitiesOfClass(Player.class, null, e -> true); }
  public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> filter) { return getEntitiesOfClass(Entity.class, box, e -> e != except && filter.test(e)); }
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> !e.isSpectator()); }
  public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> filter) {
    List<T> out = new ArrayList<>();
    for (Entity e : List.copyOf(entities)) if (type.isInstance(e) && !e.isRemoved() && (box == null || e.getBoundingBox().intersects(box)) && filter.test(type.cast(e))) out.add(type.cast(e));
    return out;
  }
  public Player getNearestPlayer(double x, double y, double z, double range, Predicate<Entity> filter) {
    Player best = null; double bestD = -1;
    for (Player p : players()) { double dist = p.distanceToSqr(x, y, z); if ((filter == null || filter.test(p)) && (range < 0 || dist < range * range) && (best == null || dist < bestD)) { best = p; bestD = dist; } }
    return best;
  }

  /**
   * The sound is only recorded; nothing is sent to any player.
   */
  public void playSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(new Sound(except, x, y, z, sound, source, volume, pitch)); }
  public void playSound(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playSound(except, pos.getX() + .5, pos.getY() + .5, pos.getZ() + .5, sound, source, volume, pitch); }
  public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {} // only a client level draws particles
}
