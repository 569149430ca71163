// Stand-in for Minecraft's Projectile: only what Iso's Weaponary calls.
package net.minecraft.world.entity.projectile;

import java.util.UUID;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Keeps the owner, aims shots and routes hits; the leaving-owner and hit checks look at the owner
 * alone, where Minecraft also counts entities sharing the owner's vehicle.
 */
public abstract class Projectile extends Entity {
    private UUID ownerUUID; private Entity cachedOwner; private boolean leftOwner;
    protected Projectile(EntityType<? extends Projectile> type, Level level) { super(type, level); }
    public void setOwner(Entity owner) { ownerUUID = owner == null ? null : owner.getUUID(); cachedOwner = owner; }
    public Entity getOwner() {
        if (cachedOwner != null && !cachedOwner.isRemoved()) return cachedOwner;
        if (ownerUUID != null && level() instanceof ServerLevel level) return cachedOwner = level.getEntity(ownerUUID);
        return null;
    }
    @Override public void tick() {
        if (!leftOwner) { Entity owner = getOwner(); leftOwner = owner == null || !getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0).intersects(owner.getBoundingBox()); }
        super.tick();
    }
    protected boolean canHitEntity(Entity target) {
        if (target.isSpectator() || !target.isAlive() || !target.isPickable()) return false;
        Entity owner = getOwner(); return owner == null || leftOwner || owner != target;
    }
    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        double s = 0.0172275 * inaccuracy;
        Vec3 v = new Vec3(x, y, z).normalize().add(s * tri(), s * tri(), s * tri()).scale(velocity); setDeltaMovement(v);
        yRotO = (float) Math.toDegrees(Math.atan2(v.x, v.z)); xRotO = (float) Math.toDegrees(Math.atan2(v.y, v.horizontalDistance())); setYRot(yRotO); setXRot(xRotO);
    }
    private double tri() { return random.nextDouble() - random.nextDouble(); }
    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float r = (float) Math.PI / 180.0F;
        shoot(-Mth.sin(yRot * r) * Mth.cos(xRot * r), -Mth.sin((xRot + roll) * r), Mth.cos(yRot * r) * Mth.cos(xRot * r), velocity, inaccuracy);
        Vec3 s = shooter.getDeltaMovement(); setDeltaMovement(getDeltaMovement().add(s.x, shooter.onGround() ? 0.0 : s.y, s.z));
    }
    protected void onHit(HitResult hit) {
        if (hit.getType() == HitResult.Type.ENTITY) onHitEntity((EntityHitResult) hit);
        else if (hit.getType() == HitResult.Type.BLOCK) onHitBlock((BlockHitResult) hit);
    }
    protected void onHitEntity(EntityHitResult hit) {}
    /**
     * Empty here; Minecraft's version calls the struck block's projectile-hit handler.
     */
    protected void onHitBlock(BlockHitResult hit) {}
    @Override protected void addAdditionalSaveData(CompoundTag tag) { if (ownerUUID != null) tag.putUUID("Owner", ownerUUID); tag.putBoolean("LeftOwner", leftOwner); }
    @Override protected void readAdditionalSaveData(CompoundTag tag) { if (tag.hasUUID("Owner")) { ownerUUID = tag.getUUID("Owner"); cachedOwner = null; } leftOwner = tag.getBoolean("LeftOwner"); }
}
