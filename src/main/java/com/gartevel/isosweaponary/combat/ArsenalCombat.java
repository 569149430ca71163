/*
 * Server-side combat rules for the arsenal weapons: NeoForge event handlers and public helpers
 * apply per-kind on-hit effects, area sweeps, armor piercing, katana parries, Walpurgisnacht
 * combos, Reaper souls, extra drops, thrown weapons and several active abilities. Two pieces of
 * static state are shared. COMBOS holds each player's hit counts, and SWEEPING is a thread-local
 * flag that marks secondary damage so it does not trigger further sweeps, bonuses or chains.
 * Short-lived facts travel through the player's persistent data as game-tick stamps: attack()
 * stamps crit and thunder charge, and damaged() records Walpurgisnacht sweep damage. Readers act
 * on a stamp only when it equals the current game time, so writer and reader must run in the same
 * tick.
 */
package com.gartevel.isosweaponary.combat;

import com.gartevel.isolibraries.combat.StatusEffectHandler;
import com.gartevel.isolibraries.registry.SharedEffects;
import com.gartevel.isosweaponary.entity.LightningArc;
import com.gartevel.isosweaponary.entity.QueenBee;
import com.gartevel.isosweaponary.entity.ShadowSlash;
import com.gartevel.isosweaponary.entity.StingerBee;
import com.gartevel.isosweaponary.entity.ThrownArsenalWeapon;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.item.ArsenalWeaponItem;
import com.gartevel.isosweaponary.item.StoneMaulItem;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;
import com.gartevel.isosweaponary.registry.ArsenalEffects;
import com.gartevel.isosweaponary.registry.ArsenalEntities;
import com.gartevel.isosweaponary.registry.ArsenalItems;
import com.gartevel.isosweaponary.registry.ModDataComponents;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Bee;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.damagesource.DamageContainer;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingDropsEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = "isosweaponary")
public final class ArsenalCombat {
  /**
   * One player's Walpurgisnacht combo. The stack is compared by identity, and hits counts landed
   * direct hits per target UUID.
   */
  private record Combo(ItemStack stack, Map<UUID, Integer> hits) {
  }

  /**
   * Keyed by player UUID. An entry is dropped on logout, on server stop, and in tick() when the
   * player dies or the main-hand stack instance changes.
   */
  private static final Map<UUID, Combo> COMBOS = new HashMap<>();
  /**
   * Set while secondary damage is dealt. Damage events skip their bonuses and recording, and
   * sweep() returns early, so the extra hits cannot recurse into more sweeps.
   */
  private static final ThreadLocal<Boolean> SWEEPING = ThreadLocal.withInitial(() -> false);
  /**
   * Identifier of an attack-speed modifier that syncSouls removes on every call.
   */
  private static final ResourceLocation SOUL_SPEED = ResourceLocation.fromNamespaceAndPath("isosweaponary", "reaper_souls");
  /**
   * Persistent-data key holding the remaining chill ticks set by Frost Slayer.
   */
  private static final String CHILL = "isosweaponary_chill_ticks";

  /**
   * A missing key reads as 0, and any stored value is clamped into 0..50.
   */
  public static int activeSouls(Player player) {
    return Math.clamp(player.getPersistentData().getInt("isosweaponary_souls"), 0, 50);
  }

  /**
   * Mirrors the soul count onto a Reaper held in the main hand, writing the component only when it
   * differs from the stored count.
   */
  private static void syncSouls(Player player) {
    var speed = player.getAttribute(Attributes.ATTACK_SPEED);
    if (speed != null)
      speed.removeModifier(SOUL_SPEED);
    var stack = player.getMainHandItem();
    if (kind(stack) == ArsenalKind.REAPER && stack.getOrDefault(ModDataComponents.SOULS.get(), 0) != activeSouls(player))
      stack.set(ModDataComponents.SOULS.get(), activeSouls(player));
  }

  public static boolean soulSweep(Player player) {
    return ReaperSweepHandler.start(player);
  }

  /**
   * Spends every soul at once for 2 damage each; for example, 12 souls deal 24 to each target.
   * Targets must be within 6 blocks horizontally (36 squared), inside a box 2 blocks up and down,
   * and not behind the player (facing dot product at least -0.2).
   */
  static boolean releaseSoulSweep(Player player) {
    int souls = activeSouls(player);
    if (souls == 0 || !player.isAlive() || player.isSpectator() || player.isUsingItem() || kind(player.getMainHandItem()) != ArsenalKind.REAPER)
      return false;
    // Souls are cleared before any damage, so they are spent even if every hit fails.
    player.getPersistentData().putInt("isosweaponary_souls", 0);
    syncSouls(player);
    var look = new Vec3(player.getLookAngle().x, 0, player.getLookAngle().z).normalize();
    // Marks these hits as secondary so the damage handlers skip their per-weapon extras.
    SWEEPING.set(true);
    try {
      for (var target : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(6, 2, 6))) {
        var d = target.position().subtract(player.position());
        if (target == player || !target.isAlive() || target.isSpectator() || player.isAlliedTo(target)
            || (target instanceof Player other && !player.canHarmPlayer(other))
            || !player.hasLineOfSight(target) || d.horizontalDistanceSqr() > 36
            || new Vec3(d.x, 0, d.z).normalize().dot(look) < -.2)
          continue;
        // Knockback is applied only to hits that landed, and it is directed away from the player.
        if (target.hurt(player.damageSources().playerAttack(player), 2.0f * souls))
          target.knockback(.7, -d.x, -d.z);
      }
    } finally {
      SWEEPING.set(false);
    }
    if (player.level() instanceof ServerLevel level)
      level.playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 1.0f, .65f);
    player.swing(InteractionHand.MAIN_HAND, true);
    return true;
  }

  /**
   * An empty Tiantui blade's main-hand damage modifier is replaced with a flat +9 under the
   * vanilla base attack damage id.
   */
  @SubscribeEvent
  public static void tiantuiDamage(ItemAttributeModifierEvent event) {
    if (event.getItemStack().getItem() instanceof TiantuiStarsBladeItem
        && TiantuiStarsBladeItem.getAmmo(event.getItemStack()) == 0)
      event.replaceModifier(Attributes.ATTACK_DAMAGE,
          new AttributeModifier(Item.BASE_ATTACK_DAMAGE_ID, 9.0, AttributeModifier.Operation.ADD_VALUE),
          EquipmentSlotGroup.MAINHAND);
  }

  /**
   * Returns null for any item that is not an arsenal weapon or Stone Maul, so callers compare with
   * == and null simply fails.
   */
  public static ArsenalKind kind(ItemStack stack) {
    return stack.getItem() instanceof ArsenalWeaponItem weapon ? weapon.kind
        : stack.getItem() instanceof StoneMaulItem throwable ? throwable.kind : null;
  }

  /**
   * Because && binds tighter than ||, this fails when an off-hand throw is not the Hunter's Spear,
   * or when the item is on cooldown.
   */
  public static InteractionResultHolder<ItemStack> throwWeapon(Level level, Player player, InteractionHand hand,
      ArsenalKind kind) {
    var stack = player.getItemInHand(hand);
    if (hand != InteractionHand.MAIN_HAND && kind != ArsenalKind.HUNTERS_SPEAR
        || player.getCooldowns().isOnCooldown(stack.getItem()))
      return InteractionResultHolder.fail(stack);
    if (!level.isClientSide) {
      // Durability is paid first. If that breaks the item, the empty stack is consumed and nothing
      // is spawned.
      if (stack.isDamageableItem())
        stack.hurtAndBreak(1, player, LivingEntity.getSlotForHand(hand));
      if (stack.isEmpty())
        return InteractionResultHolder.consume(stack);
      // The projectile carries a one-item copy, so it is independent of the stack left in the
      // hand.
      var weapon = new ThrownArsenalWeapon(level, player, stack.copyWithCount(1));
      // Velocity is 2.5 for the spear, 1.25 for the maul, 2.0 for the dagger and 1.65 for the
      // rest. Inaccuracy is 1 for the spear and 0.5 otherwise.
      weapon.shootFromRotation(player, player.getXRot(), player.getYRot(), 0,
          kind == ArsenalKind.HUNTERS_SPEAR ? 2.5f : kind == ArsenalKind.STONE_MAUL ? 1.25f : kind == ArsenalKind.IRON_DAGGER ? 2.0f : 1.65f,
          kind == ArsenalKind.HUNTERS_SPEAR ? 1 : .5f);
      // Cooldown, stack shrink and sound follow only a successful spawn. The maul waits 12 ticks
      // and the others 16.
      if (level.addFreshEntity(weapon)) {
        player.getCooldowns().addCooldown(stack.getItem(), kind == ArsenalKind.STONE_MAUL ? 12 : 16);
        if (!player.hasInfiniteMaterials())
          stack.shrink(1);
        level.playSound(null, player.blockPosition(), SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, .55f, 1.1f);
      }
    }
    return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
  }

  /**
   * Applies the on-hit effect for one kind. The kind must be non-null because sweepRadius() is
   * called on it at the end.
   */
  public static void hit(ArsenalKind kind, ItemStack stack, LivingEntity target, LivingEntity attacker) {
    if (kind == ArsenalKind.BLOODY_CLEAVER)
      target.addEffect(new MobEffectInstance(SharedEffects.BLEEDING, 60, 0, false, false, true), attacker);
    if (kind == ArsenalKind.BLEEDLUST) {
      var old = target.getEffect(SharedEffects.BLEEDING);
      // Each hit raises the bleed amplifier by one, capped at 4: none becomes 0, 2 becomes 3, and
      // 4 stays 4. Duration resets to 60 ticks.
      int amplifier = Math.min(4, old == null ? 0 : old.getAmplifier() + 1);
      target.addEffect(new MobEffectInstance(SharedEffects.BLEEDING, 60, amplifier, false, false, true), attacker);
    }
    if (kind == ArsenalKind.BLAZING_KATANA)
      target.igniteForSeconds(4);
    if (kind == ArsenalKind.REFLECTION)
      ReflectionCrystals.add(target, attacker);
    if (kind == ArsenalKind.STINGER && attacker instanceof Player player)
      spawnBee(player, target);
    // The stun needs a critical hit and a fully expired item cooldown. It then starts a 300-tick
    // cooldown.
    if (kind == ArsenalKind.FORGOTTEN_HAMMER && attacker instanceof Player player
        && isCritical(player)
        && player.getCooldowns().getCooldownPercent(ArsenalItems.get(kind), 0) == 0) {
      target.addEffect(new MobEffectInstance(SharedEffects.STUN, 30, 0, false, false, true), attacker);
      player.getCooldowns().addCooldown(ArsenalItems.get(kind), 300);
    }
    if (kind == ArsenalKind.BACKLASH && attacker instanceof Player player && isCritical(player))
      target.addEffect(new MobEffectInstance(SharedEffects.STUN, 60, 0, false, false, true), attacker);
    if (kind == ArsenalKind.VINE_DAGGER) {
      var poison = target.getEffect(MobEffects.POISON);
      // Adds 60 ticks to any existing poison and keeps its amplifier; 100 remaining becomes 160.
      // Long arithmetic plus the cap keeps the sum within int range.
      int duration = (int) Math.min(Integer.MAX_VALUE, (poison == null ? 0 : Math.max(0, poison.getDuration())) + 60L);
      target.addEffect(new MobEffectInstance(MobEffects.POISON, duration, poison == null ? 0 : poison.getAmplifier(), false,
          false, true), attacker);
    }
    if (kind == ArsenalKind.FROST_SLAYER) {
      target.removeEffect(ArsenalEffects.FREEZE);
      // Sets a 60-tick chill and raises frozen ticks to at least a third of the freeze threshold,
      // for example 46 when 140 ticks are required.
      if (target.canFreeze()) {
        target.getPersistentData().putInt(CHILL, 60);
        target.setTicksFrozen(Math.max(target.getTicksFrozen(), target.getTicksRequiredToFreeze() / 3));
      }
      ((ServerLevel) target.level()).sendParticles(ParticleTypes.SNOWFLAKE, target.getX(), target.getY() + 1, target.getZ(), 12, .3, .5, .3, .02);
    }
    if (kind.sweepRadius() > 0 && attacker instanceof Player player)
      sweep(player, target, kind);
  }

  /**
   * Deals half the kind's damage to other living entities in range that are not behind the player
   * (dot product at least -0.15). Walpurgisnacht instead uses the damage recorded by damaged().
   */
  private static void sweep(Player player, LivingEntity primary, ArsenalKind kind) {
    if (SWEEPING.get())
      return;
    float sweepDamage = kind.damage * .5f;
    if (kind == ArsenalKind.WALPURGISNACHT) {
      // only sweep with the damage recorded for this exact hit on this target
      var data = player.getPersistentData();
      if (!data.contains("isosweaponary_walp_damage")
          || data.getLong("isosweaponary_walp_tick") != player.level().getGameTime()
          || data.getInt("isosweaponary_walp_target") != primary.getId())
        return;
      // Removing the key makes the recorded damage single-use, so a second sweep in the same tick
      // finds nothing.
      sweepDamage = data.getFloat("isosweaponary_walp_damage");
      data.remove("isosweaponary_walp_damage");
    }
    SWEEPING.set(true);
    try {
      double radius = kind.sweepRadius();
      var look = new Vec3(player.getLookAngle().x, 0, player.getLookAngle().z).normalize();
      for (var target : player.level().getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(radius, 1, radius))) {
        if (target == primary || target == player || !target.isAlive() || target.isSpectator() || player.isAlliedTo(target)
            || target instanceof Player other && !player.canHarmPlayer(other)
            || !player.hasLineOfSight(target))
          continue;
        var d = target.position().subtract(player.position());
        if (d.horizontalDistanceSqr() > radius * radius || new Vec3(d.x, 0, d.z).normalize().dot(look) < -.15)
          continue;
        // The knockback direction arguments point from the target toward the player, which pushes
        // the target away.
        if (target.hurt(player.damageSources().playerAttack(player), sweepDamage))
          target.knockback(.35, player.getX() - target.getX(), player.getZ() - target.getZ());
      }
      player.sweepAttack();
      player.level().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, .55f, 1.0f);
    } finally {
      SWEEPING.set(false);
    }
  }

  /**
   * A hit is critical if attack() stamped a crit this tick, or if vanilla-style conditions hold
   * right now: at least 90% charge, airborne and falling, not sprinting, not in water and not
   * riding.
   */
  private static boolean isCritical(Player p) {
    return p.getPersistentData().getLong("isosweaponary_crit_tick") == p.level().getGameTime()
        || p.getAttackStrengthScale(0) >= .9f && !p.onGround() && p.fallDistance > 0 && !p.isSprinting() && !p.isInWater() && !p.isPassenger();
  }

  /**
   * A parry lasts only the first 4 ticks of using a katana while use time remains.
   */
  public static boolean parrying(LivingEntity entity) {
    var kind = kind(entity.getUseItem());
    return entity.isUsingItem() && entity.getUseItemRemainingTicks() > 0
        && entity.getTicksUsingItem() < 4 && kind != null && kind.katana();
  }

  /**
   * Limits each owner to 5 living Stinger Bees across the whole level; the scan stops at the
   * fifth. A new bee appears 1 block above the owner, angry at the target for 240 ticks.
   */
  private static void spawnBee(Player owner, LivingEntity target) {
    if (!(owner.level() instanceof ServerLevel level))
      return;
    int count = 0;
    for (Entity entity : level.getAllEntities())
      if (entity instanceof StingerBee && entity.isAlive()
          && entity.getPersistentData().hasUUID("isosweaponary_owner")
          && entity.getPersistentData().getUUID("isosweaponary_owner").equals(owner.getUUID())
          && ++count >= 5)
        return;
    var bee = ArsenalEntities.STINGER_BEE.get().create(level);
    if (bee == null)
      return;
    bee.moveTo(owner.getX(), owner.getY() + 1, owner.getZ(), owner.getYRot(), 0);
    bee.getPersistentData().putUUID("isosweaponary_owner", owner.getUUID());
    bee.setPersistentAngerTarget(target.getUUID());
    bee.setRemainingPersistentAngerTime(240);
    bee.setTarget(target);
    level.addFreshEntity(bee);
  }

  /**
   * Golden Wealth adds 0..6 extra items to each drop, skipping a Queen Bee's stinger and gold
   * ingots. Overflow beyond the max stack size becomes a new entity; for example, 60 of 64 with a
   * roll of 6 grows to 64 and spawns a stack of 2.
   */
  @SubscribeEvent
  public static void looting(LivingDropsEvent event) {
    if (!(event.getSource().getEntity() instanceof Player player)
        || kind(player.getMainHandItem()) != ArsenalKind.GOLDEN_WEALTH)
      return;
    // New entities are collected and added after the loop so the drop collection is not changed
    // while being iterated.
    List<ItemEntity> extras = new ArrayList<>();
    for (var drop : event.getDrops()) {
      var stack = drop.getItem();
      if (stack.isEmpty() || event.getEntity() instanceof QueenBee
          && (stack.is(ArsenalItems.get(ArsenalKind.STINGER)) || stack.is(Items.GOLD_INGOT)))
        continue;
      int extra = event.getEntity().getRandom().nextInt(7);
      if (extra == 0)
        continue;
      int add = Math.min(extra, stack.getMaxStackSize() - stack.getCount());
      stack.grow(add);
      extra -= add;
      if (extra > 0)
        extras.add(new ItemEntity(event.getEntity().level(), drop.getX(), drop.getY(), drop.getZ(), stack.copyWithCount(extra)));
    }
    event.getDrops().addAll(extras);
  }

  @SubscribeEvent
  public static void incoming(LivingIncomingDamageEvent event) {
    // A parry cancels all incoming damage except bleed damage.
    if (event.getEntity() instanceof Player defender && parrying(defender)
        && !event.getSource().is(StatusEffectHandler.BLEED_DAMAGE)) {
      event.setCanceled(true);
      defender.level().playSound(null, defender.blockPosition(), SoundEvents.SHIELD_BLOCK, SoundSource.PLAYERS, .8f, 1.5f);
      return;
    }
    // The rest applies only to direct melee from a player, and never to secondary damage.
    if (SWEEPING.get() || !(event.getSource().getEntity() instanceof Player player)
        || event.getSource().getDirectEntity() != player)
      return;
    var stack = player.getMainHandItem();
    var kind = kind(stack);
    if ((kind == ArsenalKind.BACKLASH || kind == ArsenalKind.FORGOTTEN_AXE) && event.getEntity().getType().is(EntityTypeTags.SENSITIVE_TO_SMITE))
      event.setAmount(event.getAmount() + (kind == ArsenalKind.BACKLASH ? 10 : 6));
    if (kind == ArsenalKind.BACKLASH || kind == ArsenalKind.FORGOTTEN_SPEAR) {
      // scale the armor reduction as if only part of the target's armor counted
      double remaining = kind == ArsenalKind.BACKLASH ? .7 : .85;
      // Rescales the armor reduction by the ratio of what the reduced armor would absorb to what
      // full armor absorbs. For example, if full armor absorbs 4 and reduced armor absorbs 2.8,
      // the reduction shrinks to 70%. When full armor would absorb nothing, the reduction is left
      // unchanged.
      event.addReductionModifier(DamageContainer.Reduction.ARMOR, (container, reduction) -> {
        var target = event.getEntity();
        float damage = container.getNewDamage();
        float armor = target.getArmorValue();
        float toughness = (float) target.getAttributeValue(Attributes.ARMOR_TOUGHNESS);
        float normal = damage - CombatRules.getDamageAfterAbsorb(target, damage, event.getSource(), armor, toughness);
        float pierced = damage - CombatRules.getDamageAfterAbsorb(target, damage, event.getSource(), armor * (float) remaining, toughness);
        return normal > 0 ? reduction * (pierced / normal) : reduction;
      });
    }
    // Adds +1 damage per earlier landed hit on this target, but only while the same stack instance
    // is held.
    if (kind == ArsenalKind.WALPURGISNACHT) {
      var combo = COMBOS.get(player.getUUID());
      if (combo != null && combo.stack == stack)
        event.setAmount(event.getAmount() + combo.hits.getOrDefault(event.getEntity().getUUID(), 0));
    }
  }

  @SubscribeEvent
  public static void damaged(LivingDamageEvent.Post event) {
    // Runs after damage is applied and only for direct player hits that dealt more than zero
    // damage.
    if (SWEEPING.get() || event.getNewDamage() <= 0 || !(event.getSource().getEntity() instanceof Player player)
        || event.getSource().getDirectEntity() != player)
      return;
    if (player instanceof ServerPlayer serverPlayer)
      MeleeVfx.hit(serverPlayer, event.getEntity());
    var stack = player.getMainHandItem();
    var data = player.getPersistentData();
    long now = player.level().getGameTime();
    // Chains only if attack() marked a full charge this tick. The chained stamp limits this to one
    // chain per tick.
    if (kind(stack) == ArsenalKind.THUNDER_STAFF && data.contains("isosweaponary_thunder_charged")
        && data.getLong("isosweaponary_thunder_charged") == now
        && (!data.contains("isosweaponary_thunder_chained") || data.getLong("isosweaponary_thunder_chained") != now)) {
      data.putLong("isosweaponary_thunder_chained", now);
      chainLightning(player, event.getEntity());
    }
    if (kind(stack) != ArsenalKind.WALPURGISNACHT)
      return;
    var old = COMBOS.get(player.getUUID());
    // A different stack instance starts a fresh combo.
    if (old == null || old.stack != stack)
      old = new Combo(stack, new HashMap<>());
    // The hit count is read before the merge below, so the stored sweep damage includes the same
    // bonus that incoming() added to this hit.
    data.putFloat("isosweaponary_walp_damage", event.getOriginalDamage()
        + old.hits.getOrDefault(event.getEntity().getUUID(), 0));
    data.putLong("isosweaponary_walp_tick", player.level().getGameTime());
    data.putInt("isosweaponary_walp_target", event.getEntity().getId());
    // Counts this hit, capped at 1,000,000.
    old.hits.merge(event.getEntity().getUUID(), 1, (a, b) -> Math.min(a + b, 1_000_000));
    COMBOS.put(player.getUUID(), old);
  }

  /**
   * Makes up to 2 jumps. Each jump goes to the nearest unvisited, visible, hostile-eligible entity
   * within 6 blocks of the previous target and deals 45% of Thunder Staff damage. It stops early
   * when no candidate exists.
   */
  private static void chainLightning(Player player, LivingEntity primary) {
    if (!(player.level() instanceof ServerLevel level))
      return;
    LightningArc.emit(level, player.getEyePosition().add(0, -.3, 0), primary.getBoundingBox().getCenter());
    level.playSound(null, primary.blockPosition(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.PLAYERS, .3f, 1.6f);
    var visited = new HashSet<UUID>();
    visited.add(primary.getUUID());
    var previous = primary;
    SWEEPING.set(true);
    try {
      for (int arc = 0; arc < 2; arc++) {
        var from = previous;
        var next = level.getEntitiesOfClass(LivingEntity.class, from.getBoundingBox().inflate(6),
            e -> e != player && !(e instanceof StingerBee) && e.isAlive() && !e.isSpectator()
                && !visited.contains(e.getUUID()) && !player.isAlliedTo(e)
                && (!(e instanceof Player p) || player.canHarmPlayer(p))
                && from.distanceToSqr(e) <= 36 && from.hasLineOfSight(e))
            .stream().min(Comparator.comparingDouble(from::distanceToSqr)).orElse(null);
        if (next == null)
          return;
        visited.add(next.getUUID());
        LightningArc.emit(level, from.getBoundingBox().getCenter(), next.getBoundingBox().getCenter());
        next.hurt(player.damageSources().playerAttack(player), ArsenalKind.THUNDER_STAFF.damage * .45f);
        previous = next;
      }
    } finally {
      SWEEPING.set(false);
    }
  }

  /**
   * Runs at lowest priority. Each Reaper kill adds a soul, up to 50.
   */
  @SubscribeEvent(priority = EventPriority.LOWEST)
  public static void killed(LivingDeathEvent event) {
    if (!(event.getSource().getEntity() instanceof Player killer) || killer == event.getEntity()
        || killer.level().isClientSide)
      return;
    if (kind(killer.getMainHandItem()) != ArsenalKind.REAPER)
      return;
    killer.getPersistentData().putInt("isosweaponary_souls", Math.min(50, activeSouls(killer) + 1));
    syncSouls(killer);
    ReaperSweepHandler.collect(killer, event.getEntity().getBoundingBox().getCenter());
  }

  @SubscribeEvent
  public static void entityTick(EntityTickEvent.Pre event) {
    // Vanilla bees tagged with an owner count their own age and are discarded at 240 ticks.
    if (event.getEntity() instanceof Bee bee && bee.getType() == EntityType.BEE
        && bee.getPersistentData().hasUUID("isosweaponary_owner") && !bee.level().isClientSide) {
      int age = bee.getPersistentData().getInt("isosweaponary_lifetime") + 1;
      bee.getPersistentData().putInt("isosweaponary_lifetime", age);
      if (age >= 240)
        bee.discard();
    }
    if (!(event.getEntity() instanceof LivingEntity living) || living.level().isClientSide)
      return;
    // re-apply these effects with their icons hidden
    for (var type : List.of(SharedEffects.BLEEDING, SharedEffects.STUN)) {
      var old = living.getEffect(type);
      if (old != null && old.isVisible())
        living.addEffect(new MobEffectInstance(type, old.getDuration(), old.getAmplifier(), old.isAmbient(), false, true));
    }
    // Crystallized is forced to maximum duration and hidden. The check stops it from being
    // re-added once both already hold.
    var crystal = living.getEffect(ArsenalEffects.CRYSTALLIZED);
    if (crystal != null && (crystal.getDuration() < Integer.MAX_VALUE || crystal.isVisible()))
      living.addEffect(new MobEffectInstance(ArsenalEffects.CRYSTALLIZED, Integer.MAX_VALUE, crystal.getAmplifier(), false, false, true));
  }

  @SubscribeEvent
  public static void chill(EntityTickEvent.Pre event) {
    if (!(event.getEntity() instanceof LivingEntity living) || living.level().isClientSide)
      return;
    // Counts the chill down each tick. While the entity can freeze and is not burning, frozen
    // ticks stay just above a third of the threshold; otherwise the chill ends at once.
    int remaining = living.getPersistentData().getInt(CHILL);
    if (remaining <= 0)
      return;
    living.getPersistentData().putInt(CHILL, remaining - 1);
    if (living.canFreeze() && !living.isOnFire())
      living.setTicksFrozen(Math.max(living.getTicksFrozen(), living.getTicksRequiredToFreeze() / 3 + 2));
    else
      living.getPersistentData().remove(CHILL);
  }

  @SubscribeEvent
  public static void tick(PlayerTickEvent.Post event) {
    var player = event.getEntity();
    if (player.level().isClientSide)
      return;
    // Called every server tick, so the soul modifier is kept removed and the Reaper's component
    // stays current.
    syncSouls(player);
    var combo = COMBOS.get(player.getUUID());
    if (combo != null && (!player.isAlive() || player.getMainHandItem() != combo.stack))
      COMBOS.remove(player.getUUID());
  }

  @SubscribeEvent
  public static void attack(AttackEntityEvent event) {
    // Player attacks on Stinger Bees are always cancelled.
    if (event.getTarget() instanceof StingerBee) {
      event.setCanceled(true);
      return;
    }
    // Stamps the crit tick before damage, because by the time isCritical runs the falling state
    // may have changed.
    if (event.getEntity() instanceof Player p && (p.getAttackStrengthScale(0) >= .9f && !p.onGround() && p.fallDistance > 0
        && !p.isSprinting() && !p.isInWater()))
      p.getPersistentData().putLong("isosweaponary_crit_tick", p.level().getGameTime());
    // Attacks are cancelled while a Reaper sweep is charging.
    if (ReaperSweepHandler.charging(event.getEntity())) {
      event.setCanceled(true);
      return;
    }
    // A charge of 99% or more arms chain lightning for damaged() in this same tick.
    if (event.getEntity() instanceof ServerPlayer player
        && kind(player.getMainHandItem()) == ArsenalKind.THUNDER_STAFF
        && player.getAttackStrengthScale(0) >= .99f)
      player.getPersistentData().putLong("isosweaponary_thunder_charged", player.level().getGameTime());
    if (event.getEntity() instanceof ServerPlayer player && !player.isAlliedTo(event.getTarget())
        && (!(event.getTarget() instanceof Player other) || player.canHarmPlayer(other))) {
      TiantuiStarsBladeItem.normalAttack(player);
      MeleeVfx.beginAttack(player, event.getTarget());
      emitSlash(player, false);
    }
  }

  @SubscribeEvent
  public static void attackBlock(PlayerInteractEvent.LeftClickBlock event) {
    // Starting to break a block resets the attack charge.
    if (event.getEntity() instanceof ServerPlayer player && event.getAction() == PlayerInteractEvent.LeftClickBlock.Action.START)
      player.resetAttackStrengthTicker();
  }

  /**
   * Fires an Echo Saber shadow slash only at full charge. The next slash is allowed after the
   * attack delay, rounded up; a 12.5-tick delay gives 13 ticks.
   */
  public static void emitSlash(ServerPlayer player, boolean resetAttack) {
    if (kind(player.getMainHandItem()) != ArsenalKind.ECHO_SABER || !player.isAlive() || player.isSpectator()
        || player.isUsingItem() || player.getAttackStrengthScale(0) < 1)
      return;
    long now = player.serverLevel().getGameTime();
    if (now < player.getPersistentData().getLong("isosweaponary_next_shadow_slash"))
      return;
    // The cooldown stamp is written only when the slash entity actually spawns.
    if (!player.serverLevel().addFreshEntity(new ShadowSlash(player.level(), player)))
      return;
    player.getPersistentData().putLong("isosweaponary_next_shadow_slash",
        now + (int) Math.ceil(player.getCurrentItemAttackStrengthDelay()));
    if (resetAttack)
      player.resetAttackStrengthTicker();
    player.serverLevel().playSound(null, player.blockPosition(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS,
        .45f, .6f);
  }

  public static boolean shadowStep(ServerPlayer player) {
    return EchoStepHandler.start(player);
  }

  /**
   * Casts a ray up to 24 blocks. On a block hit, the destination is 0.75 blocks short of the hit
   * point with the eyes at the hit height. The destination then steps back 0.5 blocks at a time
   * until it is loaded and free of collision, and the teleport fails if that leaves less than 1
   * block of travel.
   */
  public static boolean enderTeleport(ServerPlayer player) {
    if (player.isPassenger() || player.isSleeping() || player.isUsingItem())
      return false;
    var start = player.position();
    var look = player.getLookAngle();
    var hit = player.level().clip(new ClipContext(player.getEyePosition(), player.getEyePosition().add(look.scale(24)),
        ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
    var dest = hit.getType() == HitResult.Type.MISS ? start.add(look.scale(24))
        : hit.getLocation().subtract(look.scale(.75)).add(0, -player.getEyeHeight(), 0);
    var box = player.getBoundingBox().move(dest.subtract(start));
    // step back toward the start until the destination is loaded and free
    while (dest.distanceTo(start) > 1
        && (!player.serverLevel().isLoaded(BlockPos.containing(dest)) || !player.serverLevel().noCollision(player, box))) {
      dest = dest.subtract(look.scale(.5));
      box = player.getBoundingBox().move(dest.subtract(start));
    }
    if (dest.distanceTo(start) < 1)
      return false;
    player.serverLevel().sendParticles(ParticleTypes.PORTAL, start.x, start.y + 1, start.z, 32, .4, .7, .4, .15);
    player.connection.teleport(dest.x, dest.y, dest.z, player.getYRot(), player.getXRot());
    // Fall distance is reset so the jump cannot cause fall damage.
    player.resetFallDistance();
    player.serverLevel().sendParticles(ParticleTypes.PORTAL, dest.x, dest.y + 1, dest.z, 32, .4, .7, .4, .15);
    player.playSound(SoundEvents.ENDERMAN_TELEPORT, .8f, 1.0f);
    return true;
  }

  public static boolean reflectionStrike(ServerPlayer player) {
    return ReflectionCrystals.detonate(player);
  }

  /**
   * Drops the player's combo so a departed player leaves no entry behind.
   */
  @SubscribeEvent
  public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
    COMBOS.remove(event.getEntity().getUUID());
  }

  /**
   * Clears all combos and the flag for this thread when the server stops.
   */
  @SubscribeEvent
  public static void stopped(ServerStoppedEvent event) {
    COMBOS.clear();
    SWEEPING.remove();
  }

  private ArsenalCombat() {
  }
}
