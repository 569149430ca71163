/*
 * Sends an empty client-to-server signal asking the server to attempt a cloud jump for the sender.
 * It carries no data, and CloudJumpHandler.tryJump decides on the server whether the jump happens.
 */
package com.gartevel.isosweaponary.network;

import com.gartevel.isosweaponary.combat.CloudJumpHandler;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record CloudJumpPayload() implements CustomPacketPayload {

    public static final Type<CloudJumpPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath("isosweaponary", "cloud_jump"));

    /**
     * StreamCodec.unit writes no bytes and always decodes to this single shared instance.
     */
    public static final StreamCodec<ByteBuf, CloudJumpPayload> STREAM_CODEC =
            StreamCodec.unit(new CloudJumpPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(final CloudJumpPayload payload, final IPayloadContext context) {
        // The context's player is passed straight to tryJump, with no type check here.
        context.enqueueWork(() -> CloudJumpHandler.tryJump(context.player()));
    }
}
