/*
 * Carries a skill index from client to server and runs the skill of the player's main-hand item on
 * the server. The handler drops anything that is not a ServerPlayer and queues activate. activate
 * rejects dead or stunned players and indices outside 0 to 2 before it dispatches. Arsenal weapons
 * use only the item cooldown tracker. Other active weapons also check and write a game-time
 * deadline in the player's persistent data, which is shared across items. Tiantui blades skip that
 * write, and a rejection while the deadline is pending calls TiantuiCombatHandler.syncCooldown for
 * them.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isolibraries.combat.StatusEffectHandler;
import com.gartevel.isolibraries.registry.SharedEffects;
import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.combat.EchoStepHandler;
import com.gartevel.isosweaponary.item.ArsenalKind;
import com.gartevel.isosweaponary.item.ArsenalWeaponItem;
import com.gartevel.isosweaponary.item.IActiveWeapon;
import com.gartevel.isosweaponary.item.TiantuiCombatHandler;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client to server. Server-authoritative weapon skill activation for skills 0 to 2.
 *
 * <p>For an Echo Saber, skill 0 first tries {@link EchoStepHandler#cancel};
 * if that succeeds nothing else runs, otherwise the normal skill path continues.
 */
public record ActivateWeaponSkillPayload(int skill) implements CustomPacketPayload {
    public static final Type<ActivateWeaponSkillPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "activate_weapon_skill"));
    /**
     * Only the skill index is sent, as a VarInt, so a negative or out-of-range value still decodes
     * and is rejected later in activate.
     */
    public static final StreamCodec<ByteBuf, ActivateWeaponSkillPayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, ActivateWeaponSkillPayload::skill, ActivateWeaponSkillPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * The work is queued through the context rather than run inline, so the player's state is read
     * when the queued task runs.
     */
    public static void handle(final ActivateWeaponSkillPayload payload, final IPayloadContext context) {
        // Anything other than a ServerPlayer ends here without queuing work, and that includes a
        // null player, since instanceof is false for null.
        if (!(context.player() instanceof ServerPlayer player)) return;
        context.enqueueWork(() -> activate(player, payload.skill()));
    }

    /**
     * This method is public, so it can also be called directly with a player and an index, and the
     * same checks apply.
     */
    public static void activate(final ServerPlayer player, final int skill) {
        // Dead or stunned players and indices outside 0..2 are ignored with no cooldown applied.
        // For example, skill 3 returns at the range check.
        if (!player.isAlive()) return;
        if (player.hasEffect(SharedEffects.STUN)) return;
        if (skill < 0 || skill > 2) return;

        ItemStack held = player.getMainHandItem();

        // Echo Saber: a successful cancel of its echo step consumes skill 0.
        if (skill == 0
                && ArsenalCombat.kind(held) == ArsenalKind.ECHO_SABER
                && EchoStepHandler.cancel(player)) {
            return;
        }

        // Arsenal weapons are handled entirely in this branch, which always returns, so they never
        // read or write the persistent tick deadline below.
        if (held.getItem() instanceof ArsenalWeaponItem weapon) {
            if (player.getCooldowns().isOnCooldown(held.getItem())) return;
            if (weapon.activateSkill(player, held, skill)) {
                StatusEffectHandler.action(player, false);
                // The cooldown is set only when activateSkill reports success, so a failed skill
                // costs nothing. Its length comes from the weapon, per skill index.
                player.getCooldowns().addCooldown(held.getItem(), weapon.skillCooldownTicks(skill));
            }
            return;
        }

        // now is game time in ticks. A missing key reads as 0 from the persistent tag, so a first
        // use passes the check.
        long now = player.serverLevel().getGameTime();
        if (now < player.getPersistentData().getLong("isosweaponary_next_skill_tick")) {
            // The deadline blocks Tiantui blades too. A rejected attempt with one held re-syncs
            // its cooldown instead of failing silently.
            if (player.getMainHandItem().getItem() instanceof TiantuiStarsBladeItem) {
                TiantuiCombatHandler.syncCooldown(player);
            }
            return;
        }

        if (held.getItem() instanceof IActiveWeapon weapon
                && weapon.activateSkill(player, held, skill)) {
            StatusEffectHandler.action(player, false);

            // Tiantui blades skip both the shared deadline and the item cooldown here. For other
            // weapons, a cooldown of 40 at game time 1000 stores 1040, and every non-arsenal skill
            // is refused until then.
            if (!(held.getItem() instanceof TiantuiStarsBladeItem)) {
                int cooldown = weapon.skillCooldownTicks(skill);
                player.getPersistentData().putLong("isosweaponary_next_skill_tick", now + cooldown);
                player.getCooldowns().addCooldown(held.getItem(), cooldown);
            }
        }
    }
}
