package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.item.IActiveWeapon;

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
 * <p>For an Echo Saber, skill 0 first tries {@link com.gartevel.isosweaponary.combat.EchoStepHandler#cancel};
 * if that succeeds nothing else runs, otherwise the normal skill path continues.
 */
public record ActivateWeaponSkillPayload(int skill) implements CustomPacketPayload {
    public static final Type<ActivateWeaponSkillPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "activate_weapon_skill"));
    public static final StreamCodec<ByteBuf, ActivateWeaponSkillPayload> STREAM_CODEC = StreamCodec.composite(ByteBufCodecs.VAR_INT, ActivateWeaponSkillPayload::skill, ActivateWeaponSkillPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ActivateWeaponSkillPayload payload, final IPayloadContext context) {
        if (!(context.player() instanceof net.minecraft.server.level.ServerPlayer player)) return;
        context.enqueueWork(() -> activate(player, payload.skill()));
    }

    public static void activate(final ServerPlayer player, final int skill) {
        if (!player.isAlive()) return;
        if (player.hasEffect(com.gartevel.isolibraries.registry.SharedEffects.STUN)) return;
        if (skill < 0 || skill > 2) return;

        ItemStack held = player.getMainHandItem();

        // Echo Saber: a successful cancel of its echo step consumes skill 0.
        if (skill == 0
                && com.gartevel.isosweaponary.combat.ArsenalCombat.kind(held)
                        == com.gartevel.isosweaponary.item.ArsenalKind.ECHO_SABER
                && com.gartevel.isosweaponary.combat.EchoStepHandler.cancel(player)) {
            return;
        }

        if (held.getItem() instanceof com.gartevel.isosweaponary.item.ArsenalWeaponItem weapon) {
            if (player.getCooldowns().isOnCooldown(held.getItem())) return;
            if (weapon.activateSkill(player, held, skill)) {
                com.gartevel.isolibraries.combat.StatusEffectHandler.action(player, false);
                player.getCooldowns().addCooldown(held.getItem(), weapon.skillCooldownTicks(skill));
            }
            return;
        }

        long now = player.serverLevel().getGameTime();
        if (now < player.getPersistentData().getLong("isosweaponary_next_skill_tick")) {
            if (player.getMainHandItem().getItem()
                    instanceof com.gartevel.isosweaponary.item.TiantuiStarsBladeItem) {
                com.gartevel.isosweaponary.item.TiantuiCombatHandler.syncCooldown(player);
            }
            return;
        }

        ItemStack stack = player.getMainHandItem();

        if (stack.getItem() instanceof IActiveWeapon weapon
                && weapon.activateSkill(player, stack, skill)) {
            com.gartevel.isolibraries.combat.StatusEffectHandler.action(player, false);

            if (!(stack.getItem() instanceof com.gartevel.isosweaponary.item.TiantuiStarsBladeItem)) {
                int cooldown = weapon.skillCooldownTicks(skill);
                player.getPersistentData().putLong("isosweaponary_next_skill_tick", now + cooldown);
                player.getCooldowns().addCooldown(stack.getItem(), cooldown);
            }
        }
    }
}
