// Stand-in for Minecraft's Player: only what Iso's Weaponary calls.
package net.minecraft.world.entity.player;
import com.mojang.authlib.GameProfile;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stat;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.ItemAbilities;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;

public abstract class Player extends LivingEntity {
    final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final GameProfile gameProfile;
    protected int attackStrengthTicker;
    private ItemStack lastItemInMainHand = ItemStack.EMPTY;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        setUUID(gameProfile.getId()); this.gameProfile = gameProfile;
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }
    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1F).add(Attributes.ATTACK_SPEED)
            .add(Attributes.ENTITY_INTERACTION_RANGE, 3.0).add(Attributes.SWEEPING_DAMAGE_RATIO).add(Attributes.ATTACK_KNOCKBACK);
    }
    @Override public boolean hurt(DamageSource source, float amount) {
        // This stub never scales damage by difficulty; the game cuts difficulty-scaled damage to
        // zero on peaceful, lowers it on easy and raises it by half on hard.
        if (abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) || amount == 0.0F) return false;
        return super.hurt(source, amount);
    }
    public GameProfile getGameProfile() { return gameProfile; }
    public Component getName() { return Component.literal(gameProfile.getName()); }
    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    /**
     * Always false in this stub; in the game it depends on the player's game mode.
     */
    public boolean isSpectator() { return false; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }
    public boolean isCreative() { return abilities.instabuild; }
    public boolean hasInfiniteMaterials() { return abilities.instabuild; }
    /**
     * This stub refuses harm between any allies; the game still allows it when their team has
     * friendly fire turned on.
     */
    public boolean canHarmPlayer(Player other) { return !isAlliedTo(other); }
    public double entityInteractionRange() { return getAttributeValue(Attributes.ENTITY_INTERACTION_RANGE); }
    public void awardStat(Stat<?> stat) { } // statistics are not kept here
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : inventory.armor.get(slot.ordinal() - EquipmentSlot.FEET.ordinal());
    }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.items.set(inventory.selected, stack);
        else if (slot == EquipmentSlot.OFFHAND) inventory.offhand.set(0, stack);
        else inventory.armor.set(slot.ordinal() - EquipmentSlot.FEET.ordinal(), stack);
    }
    protected void dropEquipment() { inventory.dropAll(); }
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) { return drop(stack, false, includeThrowerName); }
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        // includeThrowerName is ignored in this stub; when it is true the game records the player
        // as the item's thrower.
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getEyeY() - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        if (dropAround) { float f = getRandom().nextFloat() * 0.5F, a = getRandom().nextFloat() * (float) (Math.PI * 2); item.setDeltaMovement(-Math.sin(a) * f, 0.2, Math.cos(a) * f); }
        else { double y = Math.toRadians(getYRot()), x = Math.toRadians(getXRot()); item.setDeltaMovement(-Math.sin(y) * Math.cos(x) * 0.3, -Math.sin(x) * 0.3 + 0.1, Math.cos(y) * Math.cos(x) * 0.3); }
        if (!level().isClientSide) level().addFreshEntity(item);
        return item;
    }
    @Override public void tick() {
        super.tick();
        if (getHealth() > 0.0F && !isSpectator())
            for (Entity e : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> !e.isRemoved())) e.playerTouch(this);
        attackStrengthTicker++;
        ItemStack main = getMainHandItem();
        if (!ItemStack.matches(lastItemInMainHand, main)) { if (lastItemInMainHand.getItem() != main.getItem()) resetAttackStrengthTicker(); lastItemInMainHand = main.copy(); }
        cooldowns.tick();
    }
    public float getCurrentItemAttackStrengthDelay() { return (float) (1.0 / getAttributeValue(Attributes.ATTACK_SPEED) * 20.0); }
    public float getAttackStrengthScale(float adjustTicks) { return Math.clamp((attackStrengthTicker + adjustTicks) / getCurrentItemAttackStrengthDelay(), 0.0F, 1.0F); }
    public void resetAttackStrengthTicker() { attackStrengthTicker = 0; }
    public void handleEntityEvent(byte id) { if (id == 9 && isUsingItem()) completeUsingItem(); } // 9: the server finished the use
    // The server's handling of a right click with the item in this hand.
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (isSpectator() || stack.isEmpty() || cooldowns.isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> result = stack.use(level(), this, hand);
        ItemStack out = result.getObject();
        if (out != stack) setItemInHand(hand, out);
        if (out.isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        return result.getResult();
    }
    public void attack(Entity target) {
        // This stub skips the game's check that the target is attackable, so entities the game
        // will not let a player hit, such as item entities, still take the swing.
        if (NeoForge.EVENT_BUS.post(new AttackEntityEvent(this, target)).isCanceled()) return;
        // No enchantment bonus such as sharpness or smite is added here; the game adds it to the
        // damage, scaled by the attack strength.
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        ItemStack weapon = getMainHandItem();
        DamageSource source = damageSources().playerAttack(this);
        float scale = getAttackStrengthScale(0.5F);
        damage *= 0.2F + scale * scale * 0.8F;
        if (damage > 0.0F) {
            boolean strong = scale > 0.9F, knock = isSprinting() && strong;
            // This stub leaves out the game's rule that no critical hit lands while the player is
            // climbing, such as on a ladder or vine.
            boolean crit = strong && fallDistance > 0.0F && !onGround() && !isInWater() && !hasEffect(MobEffects.BLINDNESS) && !isPassenger() && target instanceof LivingEntity && !isSprinting();
            if (crit) damage *= 1.5F;
            double walked = Math.sqrt((getX() - xo) * (getX() - xo) + (getZ() - zo) * (getZ() - zo)) * 0.6;
            boolean sweep = strong && !crit && !knock && onGround() && walked < getAttributeValue(Attributes.MOVEMENT_SPEED) && weapon.canPerformAction(ItemAbilities.SWORD_SWEEP);
            Vec3 motion = target.getDeltaMovement();
            double sin = Math.sin(Math.toRadians(getYRot())), cos = Math.cos(Math.toRadians(getYRot()));
            if (target.hurt(source, damage)) {
                float knockback = (float) getAttributeValue(Attributes.ATTACK_KNOCKBACK) + (knock ? 1.0F : 0.0F);
                if (knockback > 0.0F) {
                    if (target instanceof LivingEntity living) living.knockback(knockback * 0.5F, sin, -cos);
                    else target.push(-sin * knockback * 0.5F, 0.1, cos * knockback * 0.5F);
                    setDeltaMovement(getDeltaMovement().multiply(0.6, 1.0, 0.6)); setSprinting(false);
                }
                if (sweep) {
                    float sweepDamage = 1.0F + (float) getAttributeValue(Attributes.SWEEPING_DAMAGE_RATIO) * damage;
                    double reach = entityInteractionRange();
                    for (LivingEntity other : level().getEntitiesOfClass(LivingEntity.class, target.getBoundingBox().inflate(1.0, 0.25, 1.0)))
                        if (other != this && other != target && !isAlliedTo(other) && distanceToSqr(other) < reach * reach) {
                            other.knockback(0.4F, sin, -cos);
                            other.hurt(source, sweepDamage * scale);
                        }
                    level().playSound(null, getX(), getY(), getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0F, 1.0F);
                    sweepAttack();
                }
                if (target instanceof ServerPlayer hit && target.hurtMarked) { hit.connection.send(new ClientboundSetEntityMotionPacket(target)); target.hurtMarked = false; target.setDeltaMovement(motion); }
                if (!level().isClientSide && !weapon.isEmpty() && target instanceof LivingEntity living) {
                    if (weapon.hurtEnemy(living, this)) weapon.postHurtEnemy(living, this);
                    if (weapon.isEmpty()) setItemInHand(weapon == getMainHandItem() ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND, ItemStack.EMPTY);
                }
            }
        }
        resetAttackStrengthTicker(); // NeoForge resets after the attack so its events read the charged strength
    }
    public void sweepAttack() {
        double dx = -Math.sin(Math.toRadians(getYRot())), dz = Math.cos(Math.toRadians(getYRot()));
        if (level() instanceof ServerLevel level) level.sendParticles(ParticleTypes.SWEEP_ATTACK, getX() + dx, getY(0.5), getZ() + dz, 0, dx, 0.0, dz, 0.0);
    }
}
