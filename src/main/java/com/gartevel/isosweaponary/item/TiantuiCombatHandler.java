/*
 * Runs two blade skills on the server, each as a per-player state machine kept in ACTIVE. The slam
 * lifts the player, hovers, dives and deals area damage on landing. The charge spends a round at
 * set intervals while chargeInput reports the input held, then passes the charge count to
 * TiantuiDashHandler.startCharged. startSlam and startCharge create the Action and the
 * PlayerTickEvent handler advances it every tick, reporting each phase and its tick count to the
 * client through sync. Cooldowns live in the player's persistent data, where canStart checks them.
 * release, cancel, logout and server stop each remove the entry.
 */
package com.gartevel.isosweaponary.item;

import com.gartevel.isosweaponary.network.TiantuiActionPayload;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.gartevel.isosweaponary.registry.ModSounds;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "isosweaponary")
public final class TiantuiCombatHandler {
    private static final float SLAM_DAMAGE = 30.0F;
    private static final double SLAM_RADIUS = 4.0;
    /**
     * Slam timeline in ticks since start: it rises until tick 8, hovers from tick 8 to 13, dives
     * at tick 14, and is cancelled after tick 80 if it has not landed.
     */
    private static final int SLAM_RISE_TICKS = 8, SLAM_DIVE_TICK = 14, SLAM_TIMEOUT = 80;
    /**
     * Holds at most one Action per player UUID. It is static server memory only, so logout and
     * server stop must empty it.
     */
    private static final Map<UUID, Action> ACTIVE = new HashMap<>();

    /**
     * TiantuiDashHandler.launch checks this and refuses to dash while a slam or charge is running.
     */
    public static boolean isBusy(Player player) {
        return ACTIVE.containsKey(player.getUUID());
    }

    /**
     * Shared preconditions for both skills. The cooldown check compares game time with the stored
     * tick, and a missing key reads as 0, so a player who has never used a skill passes.
     */
    private static boolean canStart(ServerPlayer player, ItemStack stack, int ammoNeeded) {
        return player.isAlive() && !player.isSpectator() && !player.isPassenger() && !player.isSleeping()
                && !player.isFallFlying() && !player.isUsingItem() && player.getMainHandItem() == stack
                && !isBusy(player) && !TiantuiDashHandler.isActive(player) && TiantuiStarsBladeItem.getAmmo(stack) >= ammoNeeded
                && player.serverLevel().getGameTime() >= player.getPersistentData().getLong("isosweaponary_next_skill_tick");
    }

    public static boolean startSlam(ServerPlayer player, ItemStack stack) {
        // A slam needs two rounds, one spent here and one at the dive. It also needs 0.3 blocks of
        // free space above the player's box, or the launch would push into a ceiling.
        if (!canStart(player, stack, 2) || !player.serverLevel().noCollision(player, player.getBoundingBox().move(0, .3, 0))) return false;
        ACTIVE.put(player.getUUID(), new Action(player, stack, false));
        TiantuiStarsBladeItem.spendRound(player, stack);
        cooldown(player, 60);
        boost(player, new Vec3(0, .65, 0));
        sync(player, 5, 10, new Vec3(0, .65, 0));
        fire(player);
        return true;
    }

    /**
     * Needs only one round, because addCharge spends the first charge right away.
     */
    public static boolean startCharge(ServerPlayer player, ItemStack stack) {
        if (!canStart(player, stack, 1)) return false;
        Action action = new Action(player, stack, true);
        ACTIVE.put(player.getUUID(), action);
        // Phase 1 with 180 ticks starts the charge on the client.
        sync(player, 1, 180, Vec3.ZERO);
        addCharge(player, action);
        fire(player);
        return true;
    }

    /**
     * Spends one round per charge and mirrors the count onto the stack's CHARGE component. Pitch
     * rises 0.05 per charge, so charge 1 plays at 0.90 and charge 3 at 1.00.
     */
    private static void addCharge(ServerPlayer player, Action action) {
        TiantuiStarsBladeItem.spendRound(player, action.stack);
        action.charges++;
        action.stack.set(ModDataComponents.CHARGE.get(), action.charges);
        player.serverLevel().playSound(null, player.blockPosition(), ModSounds.CHARGE.get(), SoundSource.PLAYERS,
                .28F, .85F + action.charges * .05F);
        // Reaching MAX_CHARGES or running out of ammo schedules the release automatically, without
        // waiting for the input to let go.
        if (action.charges >= TiantuiSkillTuning.MAX_CHARGES || TiantuiStarsBladeItem.getAmmo(action.stack) == 0) prepareRelease(player, action);
    }

    /**
     * Client input for a charge action. Holding refreshes lastInput, which the tick handler uses
     * to time out a stale charge, and letting go schedules the release. Once fireAt is set,
     * further input is ignored.
     */
    public static void chargeInput(ServerPlayer player, boolean held) {
        Action action = ACTIVE.get(player.getUUID());
        if (action == null || !action.charge) return;
        if (!valid(player, action)) {
            cancel(player, action);
            return;
        }
        if (action.fireAt >= 0) return;
        if (held) action.lastInput = player.tickCount;
        else prepareRelease(player, action);
    }

    /**
     * With no charges there is nothing to release, so it cancels. Otherwise the release fires 20
     * ticks later, and a second call never pushes that tick back.
     */
    private static void prepareRelease(ServerPlayer player, Action action) {
        if (action.charges == 0) {
            cancel(player, action);
            return;
        }
        if (action.fireAt < 0) action.fireAt = player.tickCount + 20;
    }

    /**
     * Like canStart without the ammo, cooldown and busy checks, plus the player must still be in
     * the dimension where the action began.
     */
    private static boolean valid(ServerPlayer player, Action action) {
        return player.isAlive() && !player.isSpectator() && !player.isPassenger() && !player.isSleeping()
                && !player.isFallFlying() && !player.isUsingItem() && player.getMainHandItem() == action.stack
                && player.level().dimension().equals(action.dimension);
    }

    private static void release(ServerPlayer player, Action action) {
        // Removed before starting the dash, because TiantuiDashHandler.launch refuses while isBusy
        // reports this player.
        ACTIVE.remove(player.getUUID());
        if (!action.charge) player.setNoGravity(action.wasNoGravity);
        sync(player, 0, 0, Vec3.ZERO);
        if (action.charges > 0) {
            // On success the dash handler owns the stack and clears CHARGE when the dash ends. On
            // failure it is cleared here. Either way the charge cooldown applies, since the rounds
            // are already spent.
            if (!TiantuiDashHandler.startCharged(player, action.stack, action.charges))
                action.stack.remove(ModDataComponents.CHARGE.get());
            cooldown(player, TiantuiSkillTuning.CHARGE_COOLDOWN);
        } else action.stack.remove(ModDataComponents.CHARGE.get());
    }

    private static void cancel(ServerPlayer player, Action action) {
        ACTIVE.remove(player.getUUID());
        if (!action.charge) player.setNoGravity(action.wasNoGravity);
        sync(player, 0, 0, Vec3.ZERO);
        action.stack.remove(ModDataComponents.CHARGE.get());
        // A slam set its cooldown when it started. A charge is only put on cooldown if it actually
        // spent rounds.
        if (action.charge && action.charges > 0) cooldown(player, TiantuiSkillTuning.CHARGE_COOLDOWN);
    }

    /**
     * Never shortens a cooldown that is already running. With the stored tick at 1000, time 950
     * and ticks 20, until is 970 and 1000 is kept. The recorded length still becomes 20.
     */
    public static void cooldown(ServerPlayer player, int ticks) {
        long until = player.serverLevel().getGameTime() + ticks;
        player.getPersistentData().putLong("isosweaponary_next_skill_tick", Math.max(until,
                player.getPersistentData().getLong("isosweaponary_next_skill_tick")));
        player.getPersistentData().putInt("isosweaponary_skill_cooldown_length", ticks);
        syncCooldown(player);
    }

    @SubscribeEvent
    public static void tick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Action action = ACTIVE.get(player.getUUID());
        if (action == null) return;
        // A move of more than 6 blocks (36 squared) in one tick, such as a teleport, cancels the
        // action.
        if (!valid(player, action) || player.position().distanceToSqr(action.lastPosition) > 36) { cancel(player, action); return; }
        action.lastPosition = player.position();
        int elapsed = player.tickCount - action.started;
        if (action.charge) {
            // Keeps only vertical motion, so the player cannot walk while charging.
            player.setDeltaMovement(player.getDeltaMovement().multiply(0, 1, 0));
            if (action.fireAt >= 0) { if (player.tickCount >= action.fireAt) release(player, action); return; }
            // More than 30 ticks without a held report cancels the charge.
            if (player.tickCount - action.lastInput > 30) { cancel(player, action); return; }
            if (elapsed > 0 && elapsed % TiantuiSkillTuning.CHARGE_INTERVAL == 0) {
                if (TiantuiStarsBladeItem.getAmmo(action.stack) <= 0) prepareRelease(player, action);
                else addCharge(player, action);
            }
            return;
        }
        // Records that the player left the ground, because a dive is only allowed after actually
        // rising.
        if (!player.onGround()) action.airborne = true;
        // Cleared every tick so landing from the slam causes no fall damage.
        player.resetFallDistance();
        // During the hover window gravity is off and velocity is zeroed each tick. At elapsed 8
        // the client is told 14 - 8 + 2 = 8 ticks.
        if (!action.diving && elapsed >= SLAM_RISE_TICKS && elapsed < SLAM_DIVE_TICK) {
            if (!action.hovering) {
                action.hovering = true;
                player.setNoGravity(true);
                sync(player, 2, SLAM_DIVE_TICK - elapsed + 2, Vec3.ZERO);
            }
            boost(player, Vec3.ZERO);
        }
        if (!action.diving && elapsed >= SLAM_DIVE_TICK) {
            // The second round is spent here. Without it, or if the player never got airborne, the
            // slam is cancelled.
            if (!action.airborne || TiantuiStarsBladeItem.getAmmo(action.stack) < 1) { cancel(player, action); return; }
            TiantuiStarsBladeItem.spendRound(player, action.stack);
            action.diving = true;
            player.setNoGravity(action.wasNoGravity);
            Vec3 look = player.getLookAngle();
            HitResult hit = player.pick(20, 1, false);
            Vec3 toward = hit.getLocation().subtract(player.position());
            // Dive at the targeted block if it is below, otherwise along the look direction forced downward
            Vec3 dive = hit.getType() == HitResult.Type.BLOCK && toward.y < -.5
                    ? toward.normalize() : new Vec3(look.x, Math.min(-.45, look.y), look.z).normalize();
            boost(player, dive.scale(1.5));
            // The dive phase is given the ticks left until the timeout, for example 80 - 14 = 66.
            sync(player, 4, SLAM_TIMEOUT - elapsed, dive.scale(1.5));
            player.swing(InteractionHand.MAIN_HAND, true);
            fire(player);
        }
        // Requiring elapsed above 16 means at least two ticks into the dive, so the player is not
        // counted as landed while still leaving the ground.
        if (action.diving && elapsed > 16 && player.onGround()) {
            slam(player);
            ACTIVE.remove(player.getUUID());
            player.setNoGravity(action.wasNoGravity);
            sync(player, 0, 0, Vec3.ZERO);
        } else if (elapsed > SLAM_TIMEOUT) cancel(player, action);
    }

    /**
     * Collects entities in a box 4 blocks out and 2 blocks up and down. The horizontal-distance
     * test then narrows this to a circle of radius 4.
     */
    private static void slam(ServerPlayer player) {
        ServerLevel level = player.serverLevel();
        player.resetFallDistance();
        for (LivingEntity target : level.getEntitiesOfClass(LivingEntity.class, player.getBoundingBox().inflate(SLAM_RADIUS, 2, SLAM_RADIUS))) {
            if (target == player || !target.isAlive() || target.isSpectator() || player.isAlliedTo(target)
                    || target instanceof Player other && !player.canHarmPlayer(other) || target.position()
                    .subtract(player.position()).horizontalDistanceSqr() > SLAM_RADIUS * SLAM_RADIUS
                    || !player.hasLineOfSight(target)) continue;
            // Knockback only applies when the hit landed. hurtMarked makes the new velocity reach
            // clients.
            if (target.hurt(player.damageSources().playerAttack(player), SLAM_DAMAGE)) {
                Vec3 away = target.position().subtract(player.position()).normalize();
                target.push(away.x * .45, .3, away.z * .45);
                target.hurtMarked = true;
            }
        }
        level.playSound(null, player.blockPosition(), ModSounds.BLUNT.get(), SoundSource.PLAYERS, .45F, .8F);
        level.sendParticles(ParticleTypes.EXPLOSION, player.getX(), player.getY() + .15, player.getZ(), 1, 0, 0, 0, 0);
        // 32 points spaced 11.25 degrees apart draw a ring at SLAM_RADIUS.
        for (int i = 0; i < 32; i++) {
            double angle = i * Math.PI * 2 / 32, x = player.getX() + Math.cos(angle) * SLAM_RADIUS,
                    z = player.getZ() + Math.sin(angle) * SLAM_RADIUS;
            level.sendParticles(ParticleTypes.FLAME, x, player.getY() + .12, z, 2, .1, .08, .1, .025);
            level.sendParticles(ParticleTypes.SMOKE, x, player.getY() + .12, z, 2, .1, .08, .1, .015);
        }
    }

    @SubscribeEvent
    public static void incoming(LivingIncomingDamageEvent event) {
        // Damage tagged to bypass invulnerability is never blocked.
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;
        Action action = ACTIVE.get(player.getUUID());
        // Only slams grant immunity, and only while the action is valid and within the 80-tick
        // timeout.
        if (action != null && !action.charge && valid(player, action) && player.tickCount - action.started <= SLAM_TIMEOUT)
            event.setCanceled(true);
    }

    private static void sync(ServerPlayer player, int phase, int ticks, Vec3 velocity) {
        PacketDistributor.sendToPlayer(player, new TiantuiActionPayload(phase, ticks,
                velocity.x, velocity.y, velocity.z));
    }

    @SubscribeEvent
    public static void login(PlayerEvent.PlayerLoggedInEvent event) {
        // Resends the cooldown stored in persistent data, so one still running shows again after
        // joining.
        if (event.getEntity() instanceof ServerPlayer player) syncCooldown(player);
    }

    public static void syncCooldown(ServerPlayer player) {
        long remaining = player.getPersistentData().getLong("isosweaponary_next_skill_tick") - player.serverLevel().getGameTime();
        // Remaining ticks are clamped to 0 to 120. The full cooldown length travels in the x
        // component of the velocity slot. With the stored tick at 1100 and time 1040, 60 is sent.
        sync(player, 3, (int) Math.clamp(remaining, 0, 120), new Vec3(player.getPersistentData().getInt("isosweaponary_skill_cooldown_length"), 0, 0));
    }

    /**
     * Players move themselves on their own client, so the new velocity takes effect immediately
     * only once this motion packet is sent to them.
     */
    private static void boost(ServerPlayer player, Vec3 velocity) {
        player.setDeltaMovement(velocity);
        player.hurtMarked = true;
        player.connection.send(new ClientboundSetEntityMotionPacket(player));
    }

    private static void fire(ServerPlayer player) {
        player.serverLevel().playSound(null, player.blockPosition(), ModSounds.FIRE.get(), SoundSource.PLAYERS, .35F, 1);
    }

    @SubscribeEvent
    public static void logout(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            Action action = ACTIVE.get(player.getUUID());
            if (action != null) cancel(player, action);
        }
    }

    /**
     * No players are online to receive packets, so only the stack and gravity state are restored.
     */
    @SubscribeEvent
    public static void stopped(ServerStoppedEvent event) {
        ACTIVE.values().forEach(action -> {
            action.stack.remove(ModDataComponents.CHARGE.get());
            if (!action.charge) action.owner.setNoGravity(action.wasNoGravity);
        });
        ACTIVE.clear();
    }

    private static final class Action {
        final ItemStack stack;
        final ServerPlayer owner;
        /**
         * wasNoGravity is the player's flag before the slam, restored when it ends so the hover
         * never leaves gravity off.
         */
        final boolean wasNoGravity, charge;
        final int started;
        final ResourceKey<Level> dimension;
        /**
         * lastInput is the tickCount of the last held report. charges counts rounds spent on this
         * charge.
         */
        int lastInput, charges;
        /**
         * A value of -1 means no release has been scheduled yet.
         */
        int fireAt = -1;
        boolean hovering, airborne, diving;
        /**
         * Position from the previous tick, used to detect teleports.
         */
        Vec3 lastPosition;
        Action(ServerPlayer player, ItemStack stack, boolean charge) {
            owner = player;
            wasNoGravity = player.isNoGravity();
            this.stack = stack;
            this.charge = charge;
            started = player.tickCount;
            lastInput = started;
            dimension = player.level().dimension();
            lastPosition = player.position();
        }
    }

    private TiantuiCombatHandler() {
    }
}
