// Stand-in for NeoForge's PayloadRegistrar: only what Iso's Weaponary calls.
package net.neoforged.neoforge.network.registration;
import java.util.*;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

// Keeps each play payload's codec, handler and the directions it may go.
public class PayloadRegistrar {
    public record Registration<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler, boolean toServer, boolean toClient) {}
    public static final Map<ResourceLocation, Registration<?>> PAYLOADS = new HashMap<>();
    /**
     * The version is ignored here; NeoForge keeps it to check that both sides of a connection
     * match.
     */
    public PayloadRegistrar(String version) {}
    private <T extends CustomPacketPayload> PayloadRegistrar add(CustomPacketPayload.Type<T> type, Registration<T> registration) {
        if (PAYLOADS.putIfAbsent(type.id(), registration) != null) throw new IllegalStateException("Payload " + type.id() + " registered twice");
        return this;
    }
    public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { return add(type, new Registration<>(codec, handler, true, false)); }
    public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type, StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) { return add(type, new Registration<>(codec, handler, false, true)); }
}
