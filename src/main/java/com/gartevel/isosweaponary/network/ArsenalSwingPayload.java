package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.combat.ArsenalCombat;
import com.gartevel.isosweaponary.item.TiantuiStarsBladeItem;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Client to server. Sent for a primary attack swing.
 *
 * <p>On the server it runs {@link TiantuiStarsBladeItem#normalAttack}, emits the slash for the swing, and
 * resets the attack strength ticker when an arsenal weapon is held and the player isn't using an item.
 */
public record ArsenalSwingPayload() implements CustomPacketPayload {

    public static final Type<ArsenalSwingPayload> TYPE = new Type<>(ResourceLocation.fromNamespaceAndPath("isosweaponary", "arsenal_swing"));
    /**
     * The codec carries no bytes, so every swing message is identical.
     */
    public static final StreamCodec<ByteBuf, ArsenalSwingPayload> STREAM_CODEC = StreamCodec.unit(new ArsenalSwingPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final ArsenalSwingPayload payload, final IPayloadContext context) {
        if (!(context.player() instanceof ServerPlayer player)) return;

        context.enqueueWork(() -> {
            // This runs for every swing, whatever is held.
            TiantuiStarsBladeItem.normalAttack(player);
            ArsenalCombat.emitSlash(player, true);
            // The ticker resets only for an arsenal weapon, and never while an item is in use.
            if (ArsenalCombat.kind(player.getMainHandItem()) != null && !player.isUsingItem()) {
                player.resetAttackStrengthTicker();
            }
        });
    }
}
