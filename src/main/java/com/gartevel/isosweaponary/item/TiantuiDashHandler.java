/*
 * Runs a dash skill on the server. launch checks the player, picks a direction, probes a quarter
 * block ahead, spends a round or uses supplied charges, sets a cooldown through
 * TiantuiCombatHandler, records a Dash and sends the direction and range to the player's client.
 * The motion is not applied here: each player tick takes the segment between the last and current
 * positions as the dash path and damages each living entity it crosses once. A dash ends when its
 * range is covered, the player stays still for three ticks after moving, it ages past 40 ticks, a
 * 3-block jump occurs, or the launch conditions fail. While moving it cancels incoming damage.
 */
package com.gartevel.isosweaponary.item;

import com.gartevel.isosweaponary.network.StartTiantuiDashPayload;
import com.gartevel.isosweaponary.registry.ModDataComponents;
import com.gartevel.isosweaponary.registry.ModSounds;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.neoforged.neoforge.network.PacketDistributor;

@EventBusSubscriber(modid = "isosweaponary")
public final class TiantuiDashHandler {
    private static final float DASH_DAMAGE = 30.0F;
    private static final double MAX_DISTANCE = 10.0;
    private static final int DASH_COOLDOWN = 60;
    private static final int MAX_DASH_TICKS = 40;
    private static final Map<UUID, Dash> ACTIVE = new HashMap<>();

    public static boolean start(ServerPlayer player, ItemStack stack) {
        return launch(player, stack, 0);
    }

    public static boolean isActive(Player player) {
        return ACTIVE.containsKey(player.getUUID());
    }

    /**
     * Charged dashes spend no round, because TiantuiCombatHandler spent them while charging.
     * Counts outside 1 to MAX_CHARGES are refused.
     */
    public static boolean startCharged(ServerPlayer player, ItemStack stack, int charges) {
        if (charges < 1 || charges > TiantuiSkillTuning.MAX_CHARGES) return false;
        return launch(player, stack, charges);
    }

    private static boolean launch(ServerPlayer player, ItemStack stack, int charges) {
        // An uncharged dash needs a round, but a charged one does not. It is also refused while a
        // combat action or another dash is running.
        if (!player.isAlive() || player.isSpectator() || player.isPassenger() || player.isSleeping()
                || player.isFallFlying() || player.isUsingItem() || player.getMainHandItem() != stack
                || charges == 0 && TiantuiStarsBladeItem.getAmmo(stack) <= 0
                || TiantuiCombatHandler.isBusy(player) || ACTIVE.containsKey(player.getUUID())) return false;
        Vec3 direction = player.getLookAngle().normalize();
        // Looking downward while standing on something: dash horizontally along the yaw instead
        if (direction.y < 0 && (player.onGround() || !player.serverLevel().noCollision(player,
                player.getBoundingBox().move(0, -.05, 0)))) {
            // Turns yaw into a flat heading: yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
            double yaw = Math.toRadians(player.getYRot());
            direction = new Vec3(-Math.sin(yaw), 0, Math.cos(yaw));
        }
        // Probes 0.25 blocks along the direction for a loaded chunk, the world border and free
        // space. A blocked start is refused before any round or cooldown is spent.
        Vec3 movementCheck = direction.scale(.25);
        Vec3 nextPosition = player.position().add(movementCheck);
        AABB nextBox = player.getBoundingBox().move(movementCheck);
        if (!player.serverLevel().hasChunkAt(BlockPos.containing(nextPosition))
                || !player.serverLevel().getWorldBorder().isWithinBounds(nextBox)
                || !player.serverLevel().noCollision(player, nextBox)) return false;
        if (charges == 0) TiantuiStarsBladeItem.spendRound(player, stack);
        TiantuiCombatHandler.cooldown(player, charges == 0 ? DASH_COOLDOWN : TiantuiSkillTuning.CHARGE_COOLDOWN);
        ACTIVE.put(player.getUUID(), new Dash(stack, player, charges));
        PacketDistributor.sendToPlayer(player, new StartTiantuiDashPayload(direction.x, direction.y, direction.z,
                TiantuiSkillTuning.chargedRange(MAX_DISTANCE, charges)));
        player.swing(InteractionHand.MAIN_HAND, true);
        player.serverLevel().playSound(null, player.blockPosition(), ModSounds.FIRE.get(), SoundSource.PLAYERS, .35F, 1);
        return true;
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;
        Dash dash = ACTIVE.get(player.getUUID());
        // Immunity lasts only for dashTicks of the range, while the player keeps the dash's
        // conditions, is moving (no stationary ticks) and is within 3 blocks of the last recorded
        // position.
        if (dash != null && player.tickCount - dash.startedAtTick < TiantuiSkillTuning.dashTicks(dash.range)
                && player.isAlive() && !player.isSpectator() && !player.isPassenger()
                && !player.isUsingItem() && player.getMainHandItem() == dash.stack
                && player.level().dimension().equals(dash.dimension) && dash.stationaryTicks == 0
                && player.position().distanceToSqr(dash.lastPosition) <= 9) event.setCanceled(true);
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        Dash dash = ACTIVE.get(player.getUUID());
        if (dash == null) return;
        Vec3 delta = player.position().subtract(dash.lastPosition);
        // Age is counted first, so the 41st tick ends the dash. A move of more than 3 blocks (9
        // squared) in one tick is treated as a teleport and ends it.
        if (++dash.age > MAX_DASH_TICKS || !player.isAlive() || player.isSpectator() || player.isPassenger()
                || player.getMainHandItem() != dash.stack || player.isUsingItem()
                || !player.level().dimension().equals(dash.dimension) || delta.lengthSqr() > 9) {
            removeDash(player.getUUID()); return;
        }
        double distance = delta.length();
        if (distance < .01) {
            // Standing still only counts once more than 0.1 blocks have been travelled, so ticks
            // before the motion begins do not end the dash. Three still ticks in a row do.
            if (dash.travelled > .1 && ++dash.stationaryTicks >= 3) removeDash(player.getUUID());
            return;
        }
        dash.stationaryTicks = 0;
        // The hit segment starts at mid-height of the previous position.
        Vec3 from = dash.lastPosition.add(0, player.getBbHeight() / 2, 0);
        double remainingDistance = Math.max(0, dash.range - dash.travelled);
        // Clips the segment to the range left. With range 10, 9 travelled and a move of 2, portion
        // is 0.5, so the segment is 1 block long.
        double portion = Math.min(1, remainingDistance / distance);
        Vec3 to = from.add(delta.scale(portion));
        // The current box is stretched back to the previous position, so entities passed during
        // the tick are found.
        AABB swept = player.getBoundingBox().expandTowards(delta.scale(-1)).inflate(.4, .1, .4);
        for (LivingEntity target : player.serverLevel().getEntitiesOfClass(LivingEntity.class, swept)) {
            if (target == player || !target.isAlive() || target.isSpectator() || player.isAlliedTo(target)
                    || dash.hit.contains(target.getUUID()) || target instanceof Player other && !player.canHarmPlayer(other)
                    || !player.hasLineOfSight(target)) continue;
            // Growing the target by half the player's size lets a line through the player's centre
            // stand in for the player's whole box.
            AABB hitBox = target.getBoundingBox().inflate(player.getBbWidth() / 2 + .4, player.getBbHeight() / 2 + .1,
                    player.getBbWidth() / 2 + .4);
            if (!hitBox.contains(from) && hitBox.clip(from, to).isEmpty()) continue;
            // Marked before hurt, so a target that takes no damage is still not tried again.
            dash.hit.add(target.getUUID());
            boolean damaged = target.hurt(player.damageSources().playerAttack(player), dash.damage);
            if (damaged) player.serverLevel().playSound(null, target.blockPosition(), ModSounds.SWING.get(), SoundSource.PLAYERS, .35F, 1);
        }
        // Adds the full distance moved, not the clipped part.
        dash.travelled += distance;
        dash.lastPosition = player.position();
        // The dash ends within 0.01 of the range.
        if (dash.travelled >= dash.range - .01) removeDash(player.getUUID());
    }

    @SubscribeEvent
    public static void onLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        removeDash(event.getEntity().getUUID());
    }

    @SubscribeEvent
    public static void onServerStopped(ServerStoppedEvent event) {
        ACTIVE.values().forEach(dash -> dash.stack.remove(ModDataComponents.CHARGE.get()));
        ACTIVE.clear();
    }

    /**
     * Clears CHARGE, including the count a charged dash took over from
     * TiantuiCombatHandler.release.
     */
    private static void removeDash(UUID id) {
        Dash dash = ACTIVE.remove(id);
        if (dash != null) dash.stack.remove(ModDataComponents.CHARGE.get());
    }

    private static final class Dash {
        private final ItemStack stack;
        private final int startedAtTick;
        private final float damage;
        private final double range;
        private final ResourceKey<Level> dimension;
        /**
         * UUIDs already struck during this dash.
         */
        private final Set<UUID> hit = new HashSet<>();
        private Vec3 lastPosition;
        private double travelled;
        /**
         * age counts ticks since launch, and stationaryTicks counts consecutive still ticks.
         */
        private int age, stationaryTicks;

        private Dash(ItemStack stack, ServerPlayer player, int charges) {
            this.stack = stack;
            this.startedAtTick = player.tickCount;
            this.damage = TiantuiSkillTuning.chargedDamage(DASH_DAMAGE, charges);
            this.range = TiantuiSkillTuning.chargedRange(MAX_DISTANCE, charges);
            this.dimension = player.level().dimension();
            this.lastPosition = player.position();
        }
    }
    private TiantuiDashHandler() {
    }
}
