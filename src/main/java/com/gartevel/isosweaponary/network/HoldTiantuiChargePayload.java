/*
 * Reports from client to server whether the Tiantui charge input is held. The server passes the
 * boolean to TiantuiCombatHandler.chargeInput for the sending player, so pressing and releasing
 * each need their own message, with held set to true or false.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.item.TiantuiCombatHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record HoldTiantuiChargePayload(boolean held) implements CustomPacketPayload {

    public static final Type<HoldTiantuiChargePayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("isosweaponary", "hold_tiantui_charge"));

    /**
     * A single boolean is the whole payload.
     */
    public static final StreamCodec<ByteBuf, HoldTiantuiChargePayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, HoldTiantuiChargePayload::held,
            HoldTiantuiChargePayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final HoldTiantuiChargePayload payload, final IPayloadContext context) {
        context.enqueueWork(() -> {
            // The ServerPlayer check runs inside the queued task here, whereas
            // ActivateWeaponSkillPayload checks before queuing. A sender that is not a
            // ServerPlayer leads to no call.
            if (context.player() instanceof ServerPlayer player) {
                TiantuiCombatHandler.chargeInput(player, payload.held());
            }
        });
    }
}
