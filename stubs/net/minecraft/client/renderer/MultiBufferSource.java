// Stand-in for Minecraft's MultiBufferSource: only what Iso's Weaponary calls.
package net.minecraft.client.renderer;
import com.mojang.blaze3d.vertex.*;
import java.util.*;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType type);
    class BufferSource implements MultiBufferSource { // one recording buffer per render type (nothing is drawn)
        public final Map<RenderType, BufferBuilder> buffers = new LinkedHashMap<>();
        public BufferBuilder getBuffer(RenderType type) { return buffers.computeIfAbsent(type, t -> new BufferBuilder(t.mode(), t.format())); }
    }
}
