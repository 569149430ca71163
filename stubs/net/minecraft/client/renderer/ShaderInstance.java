// Stand-in for Minecraft's ShaderInstance: only what Iso's Weaponary calls. No GL: the program's definition is opened, not compiled.
package net.minecraft.client.renderer;

public class ShaderInstance {
    private final String name;
    public ShaderInstance(net.minecraft.server.packs.resources.ResourceProvider resources, net.minecraft.resources.ResourceLocation id, com.mojang.blaze3d.vertex.VertexFormat format) throws java.io.IOException {
        resources.open(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "shaders/core/" + id.getPath() + ".json")).close();
        name = id.toString();
    }
    public String getName() { return name; }
}
