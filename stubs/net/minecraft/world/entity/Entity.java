// Stand-in for Minecraft's Entity: only what Iso's Weaponary calls.
package net.minecraft.world.entity;

import java.util.*;
import java.util.concurrent.atomic.AtomicInteger;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.*;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.*;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.*;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class Entity implements SyncedDataHolder {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type; private final Level level; private int id = ENTITY_COUNTER.incrementAndGet(); protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create(); protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO; private AABB bb; private float yRot, xRot;
    public double xo, yo, zo; public float yRotO, xRotO, fallDistance; public int tickCount, invulnerableTime;
    public boolean horizontalCollision, verticalCollision, hurtMarked, noPhysics;
    private boolean onGround, noGravity, sprinting, wasTouchingWater;
    private int remainingFireTicks, ticksFrozen; private RemovalReason removalReason; private CompoundTag persistentData; private Collection<ItemEntity> captureDrops;

    public Entity(EntityType<?> type, Level level) {
        this.type = type; this.level = level; setPos(0, 0, 0);
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this); defineSynchedData(builder); entityData = builder.build();
    }
    protected abstract void defineSynchedData(SynchedEntityData.Builder builder);
    protected abstract void readAdditionalSaveData(CompoundTag tag);
    protected abstract void addAdditionalSaveData(CompoundTag tag);
    @Override public void onSyncedDataUpdated(EntityDataAccessor<?> accessor) {} // nothing here reacts to a data change

    public int getId() { return id; } public void setId(int id) { this.id = id; }
    public UUID getUUID() { return uuid; } public void setUUID(UUID uuid) { this.uuid = uuid; }
    public EntityType<?> getType() { return type; } public Level level() { return level; }
    public MinecraftServer getServer() { return level.getServer(); } public DamageSources damageSources() { return level.damageSources(); }
    public RegistryAccess registryAccess() { return level.registryAccess(); } public RandomSource getRandom() { return random; }
    public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }
    /**
     * getName is always the type's description: no custom names here, and getDisplayName adds none
     * of Minecraft's team colour or hover text.
     */
    public Component getName() { return type.getDescription(); } public Component getDisplayName() { return getName(); }

    public Vec3 position() { return position; } public double getX() { return position.x; } public double getY() { return position.y; } public double getZ() { return position.z; }
    public double getY(double scale) { return position.y + getBbHeight() * scale; }
    /**
     * Eye height is fixed per type, whatever the pose; Minecraft's changes with pose, as when a
     * player crouches.
     */
    public float getEyeHeight() { return type.getEyeHeight(); } public double getEyeY() { return position.y + getEyeHeight(); }
    public Vec3 getEyePosition() { return new Vec3(getX(), getEyeY(), getZ()); }
    public BlockPos blockPosition() { return BlockPos.containing(getX(), getY(), getZ()); }
    public float getBbWidth() { return type.getWidth(); } public float getBbHeight() { return type.getHeight(); }
    public AABB getBoundingBox() { return bb; }
    protected AABB makeBoundingBox() { double w = getBbWidth() / 2.0; return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w); }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); bb = makeBoundingBox(); }
    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }
    public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; setOldPosAndRot(); }
    public void setOldPosAndRot() { xo = getX(); yo = getY(); zo = getZ(); yRotO = yRot; xRotO = xRot; }
    public float getYRot() { return yRot; } public void setYRot(float r) { yRot = r; } public float getXRot() { return xRot; } public void setXRot(float r) { xRot = r; }
    public Vec3 getLookAngle() {
        float x = xRot * Mth.DEG_TO_RAD, y = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Mth.sin(y) * Mth.cos(x), -Mth.sin(x), Mth.cos(y) * Mth.cos(x));
    }
    public Vec3 getDeltaMovement() { return deltaMovement; } public void setDeltaMovement(Vec3 v) { deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public void push(double x, double y, double z) { setDeltaMovement(deltaMovement.add(x, y, z)); }
    public boolean isPushable() { return false; }
    public void push(Entity other) {
        double dx = other.getX() - getX(), dz = other.getZ() - getZ(), d = Math.max(Math.abs(dx), Math.abs(dz));
        if (other.noPhysics || noPhysics || d < 0.01) return;
        d = Math.sqrt(d); double f = Math.min(1.0, 1.0 / d) * 0.05 / d; dx *= f; dz *= f;
        if (isPushable()) push(-dx, 0, -dz); if (other.isPushable()) other.push(dx, 0, dz);
    }
    public boolean onGround() { return onGround; } public void setOnGround(boolean b) { onGround = b; }
    public boolean isNoGravity() { return noGravity; } public void setNoGravity(boolean b) { noGravity = b; }
    public boolean isSprinting() { return sprinting; } public void setSprinting(boolean b) { sprinting = b; }
    public boolean isInWater() { return wasTouchingWater; }
    protected double getDefaultGravity() { return 0.0; } public final double getGravity() { return noGravity ? 0.0 : getDefaultGravity(); }
    protected void applyGravity() { setDeltaMovement(deltaMovement.add(0, -getGravity(), 0)); }

    /**
     * Collides only with block shapes, unlike Minecraft's move: no stepping up, no world border,
     * no entity collisions and no block landing effects.
     */
    public void move(MoverType mover, Vec3 v) {
        if (noPhysics) { setPos(position.add(v)); return; }
        AABB box = bb; List<AABB> boxes = new ArrayList<>();
        for (VoxelShape s : level.getBlockCollisions(this, box.expandTowards(v))) boxes.addAll(s.toAabbs());
        double dy = clip(boxes, box, 1, v.y), dx, dz; box = box.move(0, dy, 0);
        if (Math.abs(v.x) >= Math.abs(v.z)) { dx = clip(boxes, box, 0, v.x); dz = clip(boxes, box.move(dx, 0, 0), 2, v.z); }
        else { dz = clip(boxes, box, 2, v.z); dx = clip(boxes, box.move(0, 0, dz), 0, v.x); }
        setPos(getX() + dx, getY() + dy, getZ() + dz);
        boolean cx = dx != v.x, cz = dz != v.z;
        horizontalCollision = cx || cz; verticalCollision = dy != v.y; onGround = verticalCollision && v.y < 0;
        checkFallDamage(dy, onGround);
        if (horizontalCollision || verticalCollision) setDeltaMovement(cx ? 0 : deltaMovement.x, verticalCollision ? 0 : deltaMovement.y, cz ? 0 : deltaMovement.z);
    }
    private static double lo(AABB b, int a) { return a == 0 ? b.minX : a == 1 ? b.minY : b.minZ; }
    private static double hi(AABB b, int a) { return a == 0 ? b.maxX : a == 1 ? b.maxY : b.maxZ; }
    // how far the box may go along one axis before meeting a block box
    private static double clip(List<AABB> boxes, AABB e, int axis, double d) {
        for (AABB b : boxes) {
            boolean overlap = true;
            for (int o = 0; o < 3; o++) if (o != axis && (hi(b, o) <= lo(e, o) + 1e-7 || lo(b, o) >= hi(e, o) - 1e-7)) overlap = false;
            if (overlap && d > 0 && lo(b, axis) >= hi(e, axis) - 1e-7) d = Math.min(d, lo(b, axis) - hi(e, axis));
            else if (overlap && d < 0 && hi(b, axis) <= lo(e, axis) + 1e-7) d = Math.max(d, hi(b, axis) - lo(e, axis));
        }
        return d;
    }
    // A drop adds to the fall; landing ends it through the fall damage.
    protected void checkFallDamage(double dy, boolean onGround) { if (onGround) { if (fallDistance > 0) causeFallDamage(fallDistance, 1.0F, damageSources().fall()); resetFallDistance(); } else if (dy < 0) fallDistance -= (float) dy; }
    public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { return false; }
    public void resetFallDistance() { fallDistance = 0; }

    public void tick() { baseTick(); }
    public void baseTick() {
        // Old position and tickCount advance only when baseTick runs; in Minecraft the level
        // advances both before each entity tick.
        setOldPosAndRot(); tickCount++;
        // Water is read only at the feet's block and never pushes; Minecraft checks the whole box
        // and applies currents.
        wasTouchingWater = level.getFluidState(blockPosition()).is(FluidTags.WATER);
        if (wasTouchingWater) { resetFallDistance(); clearFire(); }
        if (!level.isClientSide && remainingFireTicks > 0) {
            // Every burning entity takes this damage; Minecraft spares fire-immune ones, which
            // instead burn off four ticks at a time.
            if (remainingFireTicks % 20 == 0) hurt(damageSources().onFire(), 1.0F);
            remainingFireTicks--; ticksFrozen = 0;
        }
    }
    public boolean hurt(DamageSource source, float amount) { return false; }
    /**
     * Minecraft also makes the invulnerable flag, fire immunity against fire and fall-immune types
     * against falls count here.
     */
    public boolean isInvulnerableTo(DamageSource source) { return isRemoved(); }
    public void igniteForSeconds(float seconds) { remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * 20.0F)); }
    public void clearFire() { remainingFireTicks = 0; } public boolean isOnFire() { return remainingFireTicks > 0; }
    public int getTicksFrozen() { return ticksFrozen; } public void setTicksFrozen(int t) { ticksFrozen = t; }
    public boolean canFreeze() { return !type.is(EntityTypeTags.FREEZE_IMMUNE_ENTITY_TYPES); }
    public int getTicksRequiredToFreeze() { return 140; } public boolean isFullyFrozen() { return ticksFrozen >= getTicksRequiredToFreeze(); }

    public enum RemovalReason { KILLED, DISCARDED, UNLOADED_WITH_PLAYER }
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public boolean isRemoved() { return removalReason != null; }
    public boolean isAlive() { return !isRemoved(); }
    public boolean isSpectator() { return false; } public boolean isPickable() { return false; }
    public boolean isPassenger() { return false; } // nothing rides anything in the stand-in
    public boolean isAlliedTo(Entity other) { return false; } // no scoreboard teams in the stand-in
    public void startSeenByPlayer(ServerPlayer player) {} public void stopSeenByPlayer(ServerPlayer player) {} // nothing is sent to clients here
    public void playerTouch(Player player) {}
    /**
     * No silent flag here; Minecraft plays nothing for a silent entity.
     */
    public void playSound(SoundEvent sound, float volume, float pitch) { level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch); }
    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }
    public double distanceToSqr(Entity e) { return position.distanceToSqr(e.position()); }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(new Vec3(x, y, z)); }
    /**
     * The fluids flag is ignored; Minecraft's pick stops at fluids when it is true.
     */
    public HitResult pick(double distance, float partialTick, boolean fluids) {
        Vec3 eye = getEyePosition();
        return level.clip(new ClipContext(eye, eye.add(getLookAngle().scale(distance)), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)); // outlines are the full cubes here
    }
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack); item.setDefaultPickUpDelay();
        if (captureDrops != null) captureDrops.add(item); else level.addFreshEntity(item);
        return item;
    }
    public Collection<ItemEntity> captureDrops() { return captureDrops; }
    public Collection<ItemEntity> captureDrops(Collection<ItemEntity> drops) { Collection<ItemEntity> old = captureDrops; captureDrops = drops; return old; }

    private static ListTag list(Vec3 v) { ListTag l = new ListTag(); l.add(DoubleTag.valueOf(v.x)); l.add(DoubleTag.valueOf(v.y)); l.add(DoubleTag.valueOf(v.z)); return l; }
    /**
     * Rotation, OnGround and TicksFrozen are not written, so a reload does not restore yaw or
     * pitch; Minecraft saves all three.
     */
    public CompoundTag saveWithoutId(CompoundTag tag) {
        tag.put("Pos", list(position)); tag.put("Motion", list(deltaMovement)); tag.putFloat("FallDistance", fallDistance); tag.putInt("Fire", remainingFireTicks);
        tag.putUUID("UUID", uuid); tag.putBoolean("NoGravity", noGravity); if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
        addAdditionalSaveData(tag); return tag;
    }
    public void load(CompoundTag tag) {
        ListTag pos = tag.getList("Pos", 6), motion = tag.getList("Motion", 6);
        // Minecraft's load zeroes motion components above 10 in size and clamps X and Z to the
        // world's limits; here both are taken as stored.
        deltaMovement = new Vec3(motion.getDouble(0), motion.getDouble(1), motion.getDouble(2)); setPos(pos.getDouble(0), pos.getDouble(1), pos.getDouble(2)); setOldPosAndRot();
        fallDistance = tag.getFloat("FallDistance"); remainingFireTicks = tag.getInt("Fire"); uuid = tag.getUUID("UUID"); noGravity = tag.getBoolean("NoGravity");
        if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData");
        readAdditionalSaveData(tag);
    }
}
