// Stand-in for NeoForge's ClientHooks: only what Iso's Weaponary calls (registerClient, run by the loader).
package net.neoforged.neoforge.client;
import static net.neoforged.fml.ModLoader.postEvent;
import net.neoforged.neoforge.client.event.*;

public class ClientHooks {
    // Posts the client registration events on the mod buses; each keeps what it registers where the client reads it.
    public static void registerClient() {
        postEvent(new RegisterKeyMappingsEvent()); postEvent(new RegisterParticleProvidersEvent()); postEvent(new EntityRenderersEvent.RegisterRenderers());
        postEvent(new RegisterShadersEvent()); postEvent(new RegisterGuiLayersEvent()); postEvent(new RegisterItemDecorationsEvent());
        postEvent(new RegisterColorHandlersEvent.Item()); postEvent(new net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent());
    }
}
