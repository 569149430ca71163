// Stand-in for Minecraft's DefaultVertexFormat: only what Iso's Weaponary calls.
package com.mojang.blaze3d.vertex;
import static java.util.List.of;

public class DefaultVertexFormat {
    /**
     * Names only, unlike Minecraft's elements with types and sizes.
     */
    public static final VertexFormat PARTICLE = new VertexFormat(of("Position", "UV0", "Color", "UV2")), POSITION_COLOR = new VertexFormat(of("Position", "Color")),
            BLOCK = new VertexFormat(of("Position", "Color", "UV0", "UV2", "Normal")), NEW_ENTITY = new VertexFormat(of("Position", "Color", "UV0", "UV1", "UV2", "Normal"));
}
