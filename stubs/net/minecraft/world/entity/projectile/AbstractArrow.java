// Stand-in for Minecraft's AbstractArrow: only what Iso's Weaponary calls.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class AbstractArrow extends Projectile {
    public enum Pickup { DISALLOWED, ALLOWED, CREATIVE_ONLY }
    /**
     * This stub keeps no base damage or critical flag, both of which the game's arrow stores and
     * uses when it hits an entity.
     */
    public Pickup pickup = Pickup.DISALLOWED; protected boolean inGround; public int shakeTime; private int life;
    private ItemStack pickupItemStack = getDefaultPickupItem();

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) { super(type, level); }
    /**
     * firedFromWeapon is ignored in this stub; the game keeps a copy of the weapon and reads
     * enchantments such as piercing from it.
     */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, double x, double y, double z, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, level); this.pickupItemStack = pickupItemStack.copy(); setPos(x, y, z);
    }
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level, ItemStack pickupItemStack, ItemStack firedFromWeapon) {
        this(type, owner.getX(), owner.getEyeY() - 0.1, owner.getZ(), level, pickupItemStack, firedFromWeapon); setOwner(owner);
    }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {} // the arrow's flags are kept in fields
    protected abstract ItemStack getDefaultPickupItem();
    public ItemStack getPickupItem() { return pickupItemStack.copy(); }
    @Override protected double getDefaultGravity() { return 0.05; }
    public void setNoPhysics(boolean noPhysics) { this.noPhysics = noPhysics; } public boolean isNoPhysics() { return noPhysics; }

    @Override public void tick() {
        super.tick();
        boolean noPhys = isNoPhysics(); Vec3 v = getDeltaMovement();
        if (inGround && !level().getBlockCollisions(this, getBoundingBox().inflate(0.06)).iterator().hasNext()) inGround = false; // its block is gone
        if (shakeTime > 0) shakeTime--;
        if (isInWater()) clearFire();
        if (inGround && !noPhys) { if (!level().isClientSide && ++life >= 1200) discard(); return; }
        Vec3 from = position(), to = from.add(v);
        HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) to = hit.getLocation();
        EntityHitResult entityHit = findHitEntity(from, to); if (entityHit != null) hit = entityHit;
        if (hit instanceof EntityHitResult e && e.getEntity() instanceof Player target && getOwner() instanceof Player owner && !owner.canHarmPlayer(target)) hit = null;
        if (hit != null && hit.getType() != HitResult.Type.MISS && !noPhys) onHit(hit);
        if (isRemoved()) return;
        v = getDeltaMovement();
        setYRot((float) Math.toDegrees(Math.atan2(noPhys ? -v.x : v.x, noPhys ? -v.z : v.z))); setXRot((float) Math.toDegrees(Math.atan2(v.y, v.horizontalDistance())));
        setDeltaMovement(v.scale(isInWater() ? 0.6 : 0.99)); if (!noPhys) applyGravity();
        setPos(getX() + v.x, getY() + v.y, getZ() + v.z);
    }
    protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
        Entity best = null; Vec3 at = null; double bestDistance = Double.MAX_VALUE;
        for (Entity e : level().getEntities(this, getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0), this::canHitEntity)) {
            Optional<Vec3> point = e.getBoundingBox().inflate(0.3).clip(start, end);
            if (point.isPresent() && start.distanceToSqr(point.get()) < bestDistance) { best = e; at = point.get(); bestDistance = start.distanceToSqr(at); }
        }
        return best == null ? null : new EntityHitResult(best, at);
    }
    @Override protected void onHitBlock(BlockHitResult hit) {
        super.onHitBlock(hit);
        Vec3 d = hit.getLocation().subtract(position()); setDeltaMovement(d);
        Vec3 back = d.normalize().scale(0.05); setPos(getX() - back.x, getY() - back.y, getZ() - back.z);
        // This stub always plays the arrow hit sound; the game plays the arrow's own hit-ground
        // sound, which subclasses such as the trident change.
        playSound(SoundEvents.ARROW_HIT, 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
        inGround = true; shakeTime = 7;
    }
    @Override public void playerTouch(Player player) {
        if (level().isClientSide || !(inGround || isNoPhysics()) || shakeTime > 0) return;
        boolean taken = switch (pickup) { case ALLOWED -> player.getInventory().add(getPickupItem()); case CREATIVE_ONLY -> player.hasInfiniteMaterials(); default -> false; };
        if (taken) { player.take(this, 1); discard(); }
    }
    @Override public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag); tag.putInt("life", life); tag.putInt("shake", shakeTime); tag.putBoolean("inGround", inGround); tag.putInt("pickup", pickup.ordinal());
        if (!pickupItemStack.isEmpty()) tag.put("item", pickupItemStack.save(registryAccess()));
    }
    @Override public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag); life = tag.getInt("life"); shakeTime = tag.getInt("shake"); inGround = tag.getBoolean("inGround"); pickup = Pickup.values()[tag.getInt("pickup")];
        if (tag.contains("item")) pickupItemStack = ItemStack.parseOptional(registryAccess(), tag.getCompound("item"));
    }
}
