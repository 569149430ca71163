// Stand-in for NeoForge's RegisterKeyMappingsEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import net.minecraft.client.*;

public class RegisterKeyMappingsEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    public void register(KeyMapping key) { Options o = Minecraft.getInstance().options; o.keyMappings = java.util.Arrays.copyOf(o.keyMappings, o.keyMappings.length + 1); o.keyMappings[o.keyMappings.length - 1] = key; }
}
