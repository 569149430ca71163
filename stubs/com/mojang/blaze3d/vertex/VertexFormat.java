// Stand-in for Minecraft's VertexFormat: only what Iso's Weaponary calls.
package com.mojang.blaze3d.vertex;

public record VertexFormat(java.util.List<String> getElementAttributeNames) {
    public enum Mode { QUADS }
}
