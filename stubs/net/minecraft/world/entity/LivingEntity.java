// Stand-in for Minecraft's LivingEntity (with NeoForge's damage hooks): only what Iso's Weaponary calls.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes; private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class), lastEquipment = new EnumMap<>(EquipmentSlot.class);
    private final Deque<DamageContainer> damageContainers = new ArrayDeque<>();
    private float health; protected boolean dead; protected float lastHurt; public int deathTime, hurtTime, lastHurtByPlayerTime, swingTime;
    public float yBodyRot, yHeadRot; public boolean swinging; public InteractionHand swingingArm;
    protected ItemStack useItem = ItemStack.EMPTY; protected int useItemRemaining; private InteractionHand usedHand;
    private int stingerCount;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level); attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        AttributeInstance max = attributes.getInstance(Attributes.MAX_HEALTH); health = max == null ? 20.0F : (float) max.getValue();
    }
    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED).add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS);
    }
    @Override protected void defineSynchedData(SynchedEntityData.Builder builder) {} // living state is kept in fields
    @Override protected double getDefaultGravity() { return 0.08; }

    // the held and worn stacks' attribute modifiers, re-applied in the entity's tick when a stack changed
    private void refreshEquipment() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack now = getItemBySlot(slot), old = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
            if (ItemStack.matches(old, now)) continue;
            old.forEachModifier(slot, (a, m) -> { AttributeInstance i = attributes.getInstance(a); if (i != null) i.removeModifier(m.id()); });
            now.forEachModifier(slot, (a, m) -> { AttributeInstance i = attributes.getInstance(a); if (i != null) { i.removeModifier(m.id()); i.addTransientModifier(m); } });
            lastEquipment.put(slot, now.copy());
        }
    }
    public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
    public double getAttributeValue(Holder<Attribute> attribute) { AttributeInstance i = attributes.getInstance(attribute); return i == null ? 0.0 : i.getValue(); }
    public int getArmorValue() { return Mth.floor(getAttributeValue(Attributes.ARMOR)); }

    public float getHealth() { return health; } public void setHealth(float h) { health = Mth.clamp(h, 0.0F, getMaxHealth()); }
    public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public boolean isDeadOrDying() { return health <= 0.0F; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0.0F; }
    @Override public boolean isPickable() { return !isRemoved(); }
    @Override public boolean isPushable() { return isAlive() && !isSpectator(); }
    @Override public boolean canFreeze() { return !isSpectator() && super.canFreeze(); }
    public boolean isSleeping() { return false; } // no beds in the stand-in
    public boolean isFallFlying() { return false; } // no elytra in the stand-in
    public int getStingerCount() { return stingerCount; } public void setStingerCount(int n) { stingerCount = n; }

    /**
     * Unlike Minecraft, this stub has no shield blocking, no totem that cancels death and no check
     * of the no_knockback damage tag.
     */
    @Override public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerableTo(source) || level().isClientSide || isDeadOrDying()) return false;
        DamageContainer container = new DamageContainer(source, Math.max(0.0F, amount)); damageContainers.push(container);
        try {
            if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, container)).isCanceled()) return false;
            amount = container.getNewDamage(); boolean fresh = true;
            if (invulnerableTime > 10 && !source.is(DamageTypeTags.BYPASSES_COOLDOWN)) {
                if (amount <= lastHurt) return false;
                container.setReduction(DamageContainer.Reduction.INVULNERABILITY, lastHurt); actuallyHurt(source, container.getNewDamage()); lastHurt = amount; fresh = false;
            } else { lastHurt = amount; invulnerableTime = 20; actuallyHurt(source, amount); hurtTime = 10; }
            if (source.getEntity() instanceof Player) lastHurtByPlayerTime = 100;
            Entity direct = source.getDirectEntity();
            if (fresh && direct != null) knockback(0.4, direct.getX() - getX(), direct.getZ() - getZ());
            if (isDeadOrDying()) die(source);
            return true;
        } finally { damageContainers.pop(); }
    }
    protected void actuallyHurt(DamageSource source, float amount) {
        DamageContainer c = damageContainers.peek();
        // Only armor lowers the damage here; Minecraft also applies Resistance, enchantment
        // protection and absorption, and NeoForge posts LivingDamageEvent.Pre, which this stub
        // never posts.
        float after = source.is(DamageTypeTags.BYPASSES_ARMOR) ? c.getNewDamage() : CombatRules.getDamageAfterAbsorb(this, c.getNewDamage(), source, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
        c.setReduction(DamageContainer.Reduction.ARMOR, c.getNewDamage() - after);
        if (c.getNewDamage() != 0.0F) setHealth(getHealth() - c.getNewDamage());
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, c));
    }
    public void knockback(double strength, double x, double z) {
        strength *= 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE);
        if (strength <= 0) return;
        Vec3 v = getDeltaMovement(), k = new Vec3(x, 0, z).normalize().scale(strength);
        setDeltaMovement(v.x / 2 - k.x, onGround() ? Math.min(0.4, v.y / 2 + strength) : v.y, v.z / 2 - k.z);
    }
    /**
     * A fixed three-block allowance is used, where Minecraft takes it from the safe fall distance
     * attribute and also scales by the fall damage multiplier attribute.
     */
    @Override public boolean causeFallDamage(float distance, float multiplier, DamageSource source) { int d = Mth.ceil((distance - 3.0F) * multiplier); return d > 0 && hurt(source, d); }
    public void die(DamageSource source) {
        if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled() || isRemoved() || dead) return;
        dead = true; if (level() instanceof ServerLevel server) dropAllDeathLoot(server, source);
    }
    /**
     * Unlike Minecraft, no experience and no loot table drops come from here, only what subclasses
     * spawn through the two hooks.
     */
    protected void dropAllDeathLoot(ServerLevel level, DamageSource source) {
        boolean recent = lastHurtByPlayerTime > 0; captureDrops(new ArrayList<>());
        dropCustomDeathLoot(level, source, recent); dropEquipment();
        Collection<ItemEntity> drops = captureDrops(null);
        if (!NeoForge.EVENT_BUS.post(new LivingDropsEvent(this, source, drops, recent)).isCanceled()) drops.forEach(level::addFreshEntity);
    }
    protected void dropCustomDeathLoot(ServerLevel level, DamageSource source, boolean recentlyHit) {}
    protected void dropEquipment() {}
    protected void tickDeath() { if (++deathTime >= 20 && !level().isClientSide && !isRemoved()) remove(RemovalReason.KILLED); }
    public void take(Entity entity, int amount) {} // only the client's pickup animation
    public boolean hasLineOfSight(Entity e) {
        if (e.level() != level()) return false;
        Vec3 from = new Vec3(getX(), getEyeY(), getZ()), to = new Vec3(e.getX(), e.getEyeY(), e.getZ());
        return to.distanceTo(from) <= 128.0 && level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this)).getType() == HitResult.Type.MISS;
    }

    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
    /**
     * Only Poison is refused for the tagged types; Minecraft also refuses Regeneration, fires
     * NeoForge's effect events and applies the effect's attribute modifiers.
     */
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        if (effect.getEffect().equals(MobEffects.POISON) && getType().is(EntityTypeTags.IGNORES_POISON_AND_REGEN)) return false;
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) { activeEffects.put(effect.getEffect(), effect); return true; }
        return old.update(effect);
    }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
    protected void tickEffects() {
        for (MobEffectInstance e : List.copyOf(activeEffects.values()))
            if (!e.tick(this, () -> {}) && !level().isClientSide) activeEffects.remove(e.getEffect(), e);
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); } public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
    public HumanoidArm getMainArm() { return HumanoidArm.RIGHT; }
    /**
     * The swing always lasts six ticks and the second argument is ignored, where Minecraft changes
     * the length with Haste and Mining Fatigue.
     */
    public void swing(InteractionHand hand, boolean updateSelf) { if (!swinging || swingTime >= 3 || swingTime < 0) { swingTime = -1; swinging = true; swingingArm = hand; } }

    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand); if (!stack.isEmpty() && !isUsingItem()) { useItem = stack; useItemRemaining = stack.getUseDuration(this); usedHand = hand; }
    }
    public boolean isUsingItem() { return usedHand != null; }
    public InteractionHand getUsedItemHand() { return usedHand == null ? InteractionHand.MAIN_HAND : usedHand; }
    public ItemStack getUseItem() { return useItem; } public int getUseItemRemainingTicks() { return useItemRemaining; }
    public int getTicksUsingItem() { return isUsingItem() ? useItem.getUseDuration(this) - useItemRemaining : 0; }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; usedHand = null; }
    public void releaseUsingItem() { if (!useItem.isEmpty()) useItem.releaseUsing(level(), this, useItemRemaining); stopUsingItem(); }
    protected void completeUsingItem() {
        InteractionHand hand = getUsedItemHand();
        if (useItem != getItemInHand(hand)) { releaseUsingItem(); return; }
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(hand, result);
        stopUsingItem();
    }
    /**
     * Unlike Minecraft, the item's per-tick use callback is never called, so only finishing or
     * releasing an item has an effect.
     */
    private void updatingUsingItem() {
        if (!isUsingItem()) return;
        ItemStack held = getItemInHand(usedHand);
        if (!ItemStack.isSameItem(held, useItem)) { stopUsingItem(); return; }
        useItem = held;
        if (--useItemRemaining <= 0 && !level().isClientSide) completeUsingItem();
    }

    @Override public void tick() { refreshEquipment(); super.tick(); updatingUsingItem(); aiStep(); }
    @Override public void baseTick() {
        super.baseTick();
        if (hurtTime > 0) hurtTime--; if (invulnerableTime > 0) invulnerableTime--; if (lastHurtByPlayerTime > 0) lastHurtByPlayerTime--;
        if (isDeadOrDying()) tickDeath();
        tickEffects();
    }
    public void aiStep() {
        if (!isDeadOrDying()) { if (!level().isClientSide) serverAiStep(); if (isControlledByLocalInstance()) travel(Vec3.ZERO); }
        if (!level().isClientSide) {
            for (Entity e : level().getEntities(this, getBoundingBox(), Entity::isPushable)) doPush(e);
            // Freezing only thaws here, since nothing raises frozen ticks in powder snow, and the
            // damage is always 1, where Minecraft deals 5 to types in the freeze-hurts-extra tag.
            if (!isDeadOrDying()) { setTicksFrozen(Math.max(0, getTicksFrozen() - 2)); if (tickCount % 40 == 0 && isFullyFrozen() && canFreeze()) hurt(damageSources().freeze(), 1.0F); }
        }
        if (swinging && ++swingTime >= 6) { swingTime = 0; swinging = false; } else if (!swinging) swingTime = 0;
    }
    protected void serverAiStep() {}
    public boolean isControlledByLocalInstance() { return !level().isClientSide; }
    public void travel(Vec3 input) {
        move(MoverType.SELF, getDeltaMovement());
        Vec3 d = getDeltaMovement(); float f = onGround() ? 0.546F : 0.91F;
        setDeltaMovement(d.x * f, (d.y - getGravity()) * 0.98, d.z * f);
    }
    protected void doPush(Entity entity) { entity.push(this); }

    @Override public void addAdditionalSaveData(CompoundTag tag) { tag.putFloat("Health", health); tag.putInt("DeathTime", deathTime); }
    @Override public void readAdditionalSaveData(CompoundTag tag) { if (tag.contains("Health")) health = tag.getFloat("Health"); deathTime = tag.getInt("DeathTime"); }
}
