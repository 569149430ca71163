// Stand-in for Minecraft's RenderType (with RenderStateShard; GL states are names only): only what Iso's Weaponary calls.
package net.minecraft.client.renderer;
import static com.mojang.blaze3d.vertex.DefaultVertexFormat.*;
import com.mojang.blaze3d.vertex.VertexFormat;
import java.util.*;
import net.minecraft.resources.ResourceLocation;

public class RenderType {
    /**
     * Shards here carry only a name; Minecraft's shards set and clear GL state around each draw.
     */
    protected static class Shard { final String name; Shard(String name) { this.name = name; } public String toString() { return name; } }
    protected static class ShaderStateShard extends Shard { public final java.util.function.Supplier<ShaderInstance> shader; public ShaderStateShard(java.util.function.Supplier<ShaderInstance> s) { super("shader"); shader = s; } }
    protected static class TextureStateShard extends Shard { public final ResourceLocation texture; public TextureStateShard(ResourceLocation t, boolean blur, boolean mipmap) { super("texture"); texture = t; } }
    protected static final Shard TRANSLUCENT_TRANSPARENCY = new Shard("translucent_transparency"), NO_CULL = new Shard("no_cull"), LIGHTMAP = new Shard("lightmap"), COLOR_WRITE = new Shard("color_write");
    private static final Map<ResourceLocation, RenderType> ENTITY = new HashMap<>();
    private static final RenderType SOLID = of("solid", BLOCK), TRANSLUCENT = of("translucent", BLOCK), LIGHTNING = of("lightning", POSITION_COLOR), GUI_OVERLAY = of("gui_overlay", POSITION_COLOR);
    private final String name; private final VertexFormat format; private final VertexFormat.Mode mode; public CompositeState state;
    /**
     * Buffer size, crumbling, sorting and the setup and clear actions are dropped here;
     * Minecraft's RenderType keeps them and runs the actions around each draw.
     */
    public RenderType(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sortOnUpload, Runnable setupState, Runnable clearState) { this.name = name; this.format = format; this.mode = mode; }
    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize, boolean crumbling, boolean sort, CompositeState state) {
        RenderType type = new RenderType(name, format, mode, bufferSize, crumbling, sort, null, null); type.state = state; return type;
    }
    private static RenderType of(String name, VertexFormat format) { return create(name, format, VertexFormat.Mode.QUADS, 1536, false, false, CompositeState.builder()); }
    public static RenderType solid() { return SOLID; }
    public static RenderType translucent() { return TRANSLUCENT; }
    public static RenderType lightning() { return LIGHTNING; }
    public static RenderType guiOverlay() { return GUI_OVERLAY; }
    public static RenderType entityCutoutNoCull(ResourceLocation texture) { // one per texture
        return ENTITY.computeIfAbsent(texture, t -> create("entity_cutout_no_cull", NEW_ENTITY, VertexFormat.Mode.QUADS, 1536, true, false, CompositeState.builder().setTextureState(new TextureStateShard(t, false, false))));
    }
    public VertexFormat format() { return format; }
    public VertexFormat.Mode mode() { return mode; }
    public String toString() { return name; }
    protected static final class CompositeState { // its own builder
        public final List<Shard> states = new ArrayList<>();
        public static CompositeState builder() { return new CompositeState(); }
        private CompositeState add(Shard s) { states.add(s); return this; }
        public CompositeState setShaderState(Shard s) { return add(s); }
        public CompositeState setTextureState(Shard s) { return add(s); }
        public CompositeState setTransparencyState(Shard s) { return add(s); }
        public CompositeState setCullState(Shard s) { return add(s); }
        public CompositeState setLightmapState(Shard s) { return add(s); }
        public CompositeState setWriteMaskState(Shard s) { return add(s); }
        /**
         * The outline flag is ignored and the builder itself serves as the state; Minecraft builds
         * a separate state that carries an outline mode.
         */
        public CompositeState createCompositeState(boolean outline) { return this; }
    }
}
