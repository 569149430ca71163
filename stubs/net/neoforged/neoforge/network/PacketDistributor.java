// Stand-in for NeoForge's PacketDistributor: only what Iso's Weaponary calls.
package net.neoforged.neoforge.network;
import io.netty.buffer.Unpooled;
import java.util.concurrent.CompletableFuture;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

// In-process network: each payload is encoded through its codec into a buffer, decoded, and handed to its handler on the other side.
public final class PacketDistributor {
    private record Context(Player player) implements IPayloadContext {
        public CompletableFuture<Void> enqueueWork(Runnable task) { task.run(); return CompletableFuture.completedFuture(null); } // handlers already run on the main thread
    }
    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void send(boolean toServer, Player receiver, T payload) {
        var reg = (PayloadRegistrar.Registration<T>) PayloadRegistrar.PAYLOADS.get(payload.type().id());
        if (reg == null || (toServer ? !reg.toServer() : !reg.toClient())) throw new IllegalStateException("Payload " + payload.type().id() + " is not registered to go to the " + (toServer ? "server" : "client"));
        var buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        reg.codec().encode(buf, payload);
        T decoded = reg.codec().decode(buf);
        if (receiver != null) reg.handler().handle(decoded, new Context(receiver));
    }
    public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
        // This needs an integrated server; NeoForge sends through the client's connection to any
        // server.
        ServerPlayer player = Minecraft.getInstance().getServerPlayer();
        if (player == null) throw new IllegalStateException("No connection to a server");
        send(true, player, payload); for (var p : payloads) send(true, player, p);
    }
    // Only the local client is connected: payloads for other players are encoded but go nowhere.
    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        Player receiver = player == Minecraft.getInstance().getServerPlayer() ? Minecraft.getInstance().player : null;
        send(false, receiver, payload); for (var p : payloads) send(false, receiver, p);
    }
    // Every player of the entity's level tracks it.
    public static void sendToPlayersTrackingEntityAndSelf(Entity entity, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        if (!(entity.level() instanceof ServerLevel level)) throw new IllegalStateException("Cannot send clientbound payloads on the client");
        for (ServerPlayer player : level.players()) sendToPlayer(player, payload, payloads);
    }
    private PacketDistributor() {}
}
