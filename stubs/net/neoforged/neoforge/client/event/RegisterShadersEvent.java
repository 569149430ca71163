// Stand-in for NeoForge's RegisterShadersEvent: only what Iso's Weaponary calls.
package net.neoforged.neoforge.client.event;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;

public class RegisterShadersEvent extends net.neoforged.bus.api.Event implements net.neoforged.fml.event.IModBusEvent {
    /**
     * Classpath resources here; NeoForge passes the client's resource manager.
     */
    public ResourceProvider getResourceProvider() { return ResourceProvider.classpath(); }
    public void registerShader(ShaderInstance shader, java.util.function.Consumer<ShaderInstance> onLoaded) { net.minecraft.client.Minecraft.getInstance().gameRenderer.shaders.put(shader.getName(), shader); onLoaded.accept(shader); }
}
