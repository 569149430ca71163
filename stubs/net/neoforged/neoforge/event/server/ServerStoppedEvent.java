// Stand-in for NeoForge's ServerStoppedEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.event.server;
import net.minecraft.server.MinecraftServer;
import net.neoforged.bus.api.Event;

public class ServerStoppedEvent extends Event {
    /**
     * Unlike NeoForge, the server is dropped.
     */
    public ServerStoppedEvent(MinecraftServer server) {}
}
