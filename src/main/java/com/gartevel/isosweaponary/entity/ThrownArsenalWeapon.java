/*
 * An arrow-based thrown weapon whose behaviour follows the kind of its synced item stack.
 * STONE_MAUL and IRON_DAGGER drop as an item and vanish on their first entity or block hit.
 * EXECUTIONERS_PROMISE turns off arrow collision and is steered on the server by tickAxe: it
 * chains hits to the nearest visible eligible target, up to six outbound hits, then homes back to
 * its owner and hits again on the way. Other kinds hit one entity and then bounce back at low
 * speed. The hit flags, hit sets, ricochet target and flight time are all saved.
 */
package com.gartevel.isosweaponary.entity;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.gartevel.isosweaponary.registry.ArsenalItems;

import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ThrownArsenalWeapon extends AbstractArrow {
    private static final EntityDataAccessor<ItemStack> STACK = SynchedEntityData.defineId(
            ThrownArsenalWeapon.class, EntityDataSerializers.ITEM_STACK);
    /**
     * Set after the first accepted entity hit; it stops findHitEntity and onHitEntity from hitting
     * anything else.
     */
    private boolean hit;
    /**
     * When true, the axe flies toward its owner and the arrow's own entity hits are turned off.
     */
    private static final EntityDataAccessor<Boolean> RETURNING = SynchedEntityData.defineId(
            ThrownArsenalWeapon.class, EntityDataSerializers.BOOLEAN);
    /**
     * Outbound and return hits are tracked separately, so a target can be struck once going out
     * and once coming back.
     */
    private final Set<UUID> outboundHits = new HashSet<>();
    private final Set<UUID> returnHits = new HashSet<>();
    /**
     * UUID of the entity the axe is currently steering toward; null when it has none.
     */
    private UUID ricochetTarget;
    /**
     * Counts tickAxe calls on the server; it drives the forced return at 80 and the drop at 200.
     */
    private int flightTicks;
    private static final int MAX_CHAIN_HITS = 6;
    private static final double RICOCHET_RANGE = 6.0;

    public ThrownArsenalWeapon(EntityType<? extends ThrownArsenalWeapon> type, Level level) {
        super(type, level);
    }

    public ThrownArsenalWeapon(Level level, LivingEntity owner, ItemStack stack) {
        super(ArsenalEntities.THROWN_WEAPON.get(), owner, level, stack, null);
        // Stores a copy, so later changes to the thrower's stack do not change what is displayed.
        this.entityData.set(STACK, stack.copy());
        // Throwers with infinite materials get CREATIVE_ONLY, so no item is dropped or given back
        // for them.
        this.pickup = owner instanceof Player player && player.hasInfiniteMaterials()
                ? Pickup.CREATIVE_ONLY : Pickup.ALLOWED;
    }

    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder); builder.define(STACK, ItemStack.EMPTY);
        builder.define(RETURNING, false);
    }
    public ItemStack displayedStack() { return this.entityData.get(STACK); }
    /**
     * A stack with no known kind is treated as STONE_MAUL.
     */
    public ArsenalKind kind() { return ArsenalCombat.kind(this.displayedStack()) == null
            ? ArsenalKind.STONE_MAUL : ArsenalCombat.kind(this.displayedStack()); }

    @Override protected double getDefaultGravity() {
        return this.kind() == ArsenalKind.IRON_DAGGER ? .015 : super.getDefaultGravity();
    }

    /**
     * The default pickup item is the HUNTERS_SPEAR item for every kind.
     */
    @Override protected ItemStack getDefaultPickupItem() { return new ItemStack(ArsenalItems.get(ArsenalKind.HUNTERS_SPEAR)); }

    @Override protected EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
        // The axe skips the arrow's entity hit detection because tickAxe does its own.
        return this.kind() == ArsenalKind.EXECUTIONERS_PROMISE || this.hit || this.entityData.get(RETURNING)
                ? null : super.findHitEntity(start, end);
    }

    @Override protected void onHitEntity(EntityHitResult result) {
        if (this.level().isClientSide || this.hit) return;
        Entity target = result.getEntity(); Entity owner = this.getOwner();
        // Owners, their allies and players the owner may not harm are skipped without setting
        // `hit`.
        if (target == owner || (owner != null && owner.isAlliedTo(target))
                || (owner instanceof Player player && target instanceof Player other
                && !player.canHarmPlayer(other))) return;
        this.hit = true;
        // Damage comes from the kind; the projectile itself is the cause when there is no owner.
        target.hurt(this.damageSources().trident(this, owner == null ? this : owner), this.kind().damage);
        this.playSound(SoundEvents.TRIDENT_HIT, .6f, 1.2f);
        if (this.kind() == ArsenalKind.EXECUTIONERS_PROMISE) {
            this.entityData.set(RETURNING, true);
        } else if (this.kind() == ArsenalKind.STONE_MAUL || this.kind() == ArsenalKind.IRON_DAGGER) {
            this.dropAndDiscard();
        } else {
            // Other kinds reverse at 5% of their speed, bouncing off the target.
            this.setDeltaMovement(this.getDeltaMovement().scale(-0.05));
        }
    }

    @Override protected void onHitBlock(BlockHitResult result) {
        super.onHitBlock(result);
        if (this.level().isClientSide) return;
        if (this.kind() == ArsenalKind.STONE_MAUL || this.kind() == ArsenalKind.IRON_DAGGER)
            this.dropAndDiscard();
        // Reaching a block makes the axe head back to its owner.
        if (this.kind() == ArsenalKind.EXECUTIONERS_PROMISE) this.entityData.set(RETURNING, true);
    }

    private void dropAndDiscard() {
        // An item is dropped only when pickup is ALLOWED, 0.1 blocks above the entity.
        if (this.pickup == Pickup.ALLOWED) this.spawnAtLocation(this.getPickupItem(), 0.1f);
        this.discard();
    }

    @Override public void tick() {
        // tickAxe only sets the velocity; the movement itself is left to the super.tick call
        // below. When tickAxe returns false the entity has been removed, so super.tick is skipped.
        if (this.kind() == ArsenalKind.EXECUTIONERS_PROMISE) {
            this.setNoPhysics(true);
            this.setNoGravity(true);
            if (!this.level().isClientSide && !this.tickAxe()) return;
        }
        super.tick();
    }

    /**
     * Rules for valid targets: not the owner, alive, not a spectator, pickable, not an
     * invulnerable player, not allied to the owner, and allowed by canHarmPlayer when both sides
     * are players.
     */
    private boolean eligible(LivingEntity target) {
        Entity owner = this.getOwner();
        return target != owner && target.isAlive() && !target.isSpectator() && target.isPickable()
                && (!(target instanceof Player player) || !player.getAbilities().invulnerable)
                && (owner == null || !owner.isAlliedTo(target))
                && (!(owner instanceof Player ownerPlayer) || !(target instanceof Player other)
                || ownerPlayer.canHarmPlayer(other));
    }

    /**
     * True when no block collider lies between the two points; fluids are ignored.
     */
    private boolean visible(Vec3 from, Vec3 to) {
        return this.level().clip(new ClipContext(from, to,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    private void returnToOwner() { this.ricochetTarget = null; this.entityData.set(RETURNING, true); }

    /**
     * Chooses the next target from `from`. The cube query is narrowed to a sphere of
     * RICOCHET_RANGE, and only eligible, visible targets not yet hit outbound count. The nearest
     * centre wins, so with targets at 3 and 5 blocks the one at 3 is chosen.
     */
    private void chooseRicochet(Vec3 from) {
        if (this.outboundHits.size() >= MAX_CHAIN_HITS) { this.returnToOwner(); return; }
        LivingEntity next = this.level().getEntitiesOfClass(LivingEntity.class,
                        new AABB(from, from).inflate(RICOCHET_RANGE),
                        target -> this.eligible(target) && !this.outboundHits.contains(target.getUUID())
                                && target.getBoundingBox().getCenter().distanceToSqr(from)
                                <= RICOCHET_RANGE * RICOCHET_RANGE
                                && this.visible(from, target.getBoundingBox().getCenter()))
                .stream().min(Comparator.comparingDouble(target ->
                        target.getBoundingBox().getCenter().distanceToSqr(from))).orElse(null);
        if (next == null) this.returnToOwner(); else this.ricochetTarget = next.getUUID();
    }

    /** Server-side flight of the ricocheting axe; returns false once the entity has been removed. */
    private boolean tickAxe() {
        Entity owner = this.getOwner();
        // Pre-increment: the axe drops on the call that pushes the counter to 201.
        if (owner == null || !owner.isAlive() || owner.isSpectator()
                || ++this.flightTicks > 200) { this.dropAndDiscard(); return false; }
        // Forces a return after 80 ticks, or after 16 ticks if nothing has been hit and no target
        // is set.
        if (this.flightTicks > 80 || (this.ricochetTarget == null && this.outboundHits.isEmpty()
                && this.flightTicks >= 16)) this.returnToOwner();
        if (!this.entityData.get(RETURNING) && this.ricochetTarget != null) {
            Entity raw = ((ServerLevel) this.level()).getEntity(this.ricochetTarget);
            // The target is checked again every tick and replaced if it is gone, ineligible or
            // hidden.
            if (!(raw instanceof LivingEntity target) || !this.eligible(target)
                    || !this.visible(this.position(), target.getBoundingBox().getCenter()))
                this.chooseRicochet(this.position());
            // Looked up again because chooseRicochet may have changed the target, or cleared it by
            // starting the return.
            raw = this.ricochetTarget == null ? null
                    : ((ServerLevel) this.level()).getEntity(this.ricochetTarget);
            if (raw != null) {
                Vec3 delta = raw.getBoundingBox().getCenter().subtract(this.position());
                // Speed is capped at 1.65 and reduced when close, so the axe lands on the centre;
                // at 0.9 blocks away it moves 0.9.
                this.setDeltaMovement(delta.normalize().scale(Math.min(1.65, delta.length())));
            }
        }
        // Read after steering, since chooseRicochet above may have started the return.
        boolean returning = this.entityData.get(RETURNING);
        if (returning) {
            Vec3 delta = owner.getEyePosition().add(0, -.35, 0).subtract(this.position());
            // A squared distance under 1.6 means within about 1.26 blocks of a point 0.35 below
            // the eyes; only a player owner catches the axe.
            if (delta.lengthSqr() < 1.6 && owner instanceof Player player) {
                if (this.pickup == Pickup.ALLOWED) {
                    ItemStack pickedUp = this.getPickupItem();
                    // If the inventory cannot take the item, it is dropped at the player instead.
                    if (!player.getInventory().add(pickedUp)) player.drop(pickedUp, false);
                }
                this.discard(); return false;
            }
            this.setDeltaMovement(delta.normalize().scale(Math.min(1.1, delta.length())));
        }

        Vec3 from = this.position();
        Vec3 to = from.add(this.getDeltaMovement());
        BlockHitResult blockHit = this.level().clip(new ClipContext(from, to,
                ClipContext.Block.COLLIDER,
                ClipContext.Fluid.NONE, this));
        boolean blocked = blockHit.getType() != HitResult.Type.MISS;
        // Damage is swept only up to the block contact point.
        Vec3 damageEnd = blocked ? blockHit.getLocation() : to;
        Set<UUID> hits = returning ? this.returnHits : this.outboundHits;
        List<LivingEntity> targets = this.level().getEntitiesOfClass(LivingEntity.class,
                new AABB(from, damageEnd).inflate(.4), target -> this.eligible(target)
                        && !hits.contains(target.getUUID()));
        // Targets are sorted by the distance from the start to where the segment enters each box;
        // a box the segment misses falls back to the start and sorts first.
        targets.sort(Comparator.comparingDouble(target -> target.getBoundingBox()
                .inflate(.25).clip(from, damageEnd).orElse(from).distanceToSqr(from)));
        for (LivingEntity target : targets) {
            AABB box = target.getBoundingBox().inflate(.25);
            Optional<Vec3> hitPoint = box.clip(from, damageEnd);
            // Skipped unless the segment enters the box, or the start is already inside it, and
            // the target's centre is visible.
            if ((!box.contains(from) && hitPoint.isEmpty())
                    || !this.visible(from, target.getBoundingBox().getCenter())) continue;
            boolean damaged = target.hurt(this.damageSources().trident(this, owner),
                    this.kind().damage);
            if (damaged) {
                hits.add(target.getUUID());
                this.playSound(SoundEvents.TRIDENT_HIT, .6f, 1.2f);
            }
            // On the way back the axe hits everything along its path; going out it stops at the
            // first target.
            if (returning) continue;
            // Recorded even when the damage was refused, so chooseRicochet will not pick this
            // target again.
            hits.add(target.getUUID());
            Vec3 impact = hitPoint.orElse(from);
            // The velocity is set to exactly reach the impact point, so this tick's move ends on
            // the target.
            this.setDeltaMovement(impact.subtract(from));
            this.chooseRicochet(impact);
            return true;
        }
        if (blocked && !returning) {
            // Stops 0.05 blocks short of the block along the travel direction, then looks for the
            // next target from there.
            Vec3 impact = blockHit.getLocation().subtract(this.getDeltaMovement().normalize().scale(.05));
            this.setDeltaMovement(impact.subtract(from));
            this.chooseRicochet(impact);
        }
        return true;
    }

    @Override public void playerTouch(Player player) {
        // The axe cannot be picked up by touch; it is only caught in tickAxe.
        if (this.kind() != ArsenalKind.EXECUTIONERS_PROMISE) super.playerTouch(player);
    }
    @Override public void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.putBoolean("ArsenalHit", this.hit); tag.putBoolean("Returning", this.entityData.get(RETURNING)); tag.putInt("AxeFlightTicks", this.flightTicks); if (this.ricochetTarget != null) tag.putUUID("RicochetTarget", this.ricochetTarget); saveHits(tag, "OutboundHits", this.outboundHits); saveHits(tag, "ReturnHits", this.returnHits); }
    @Override public void readAdditionalSaveData(CompoundTag tag) {
        // The displayed stack is rebuilt from the pickup item that super loaded.
        super.readAdditionalSaveData(tag); this.entityData.set(STACK, this.getPickupItem());
        this.hit = tag.getBoolean("ArsenalHit");
        this.entityData.set(RETURNING, tag.getBoolean("Returning"));
        this.flightTicks = tag.getInt("AxeFlightTicks");
        this.ricochetTarget = tag.hasUUID("RicochetTarget") ? tag.getUUID("RicochetTarget") : null;
        loadHits(tag, "OutboundHits", this.outboundHits); loadHits(tag, "ReturnHits", this.returnHits);
    }
    /**
     * Each UUID is written as its own compound under "Id".
     */
    private static void saveHits(CompoundTag tag, String key, Set<UUID> hits) {
        ListTag list = new ListTag();
        for (UUID id : hits) {
            CompoundTag hit = new CompoundTag();
            hit.putUUID("Id", id);
            list.add(hit);
        }
        tag.put(key, list);
    }
    private static void loadHits(CompoundTag tag, String key, Set<UUID> hits) {
        // The set is cleared first so loading replaces it; entries without an Id are ignored.
        hits.clear();
        for (Tag element : tag.getList(key, Tag.TAG_COMPOUND)) {
            if (element instanceof CompoundTag hit && hit.hasUUID("Id"))
                hits.add(hit.getUUID("Id"));
        }
    }
}
