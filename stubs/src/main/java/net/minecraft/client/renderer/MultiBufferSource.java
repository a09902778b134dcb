// Stand-in for Minecraft's MultiBufferSource, with a recording implementation for the host.
package net.minecraft.client.renderer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.VertexConsumer;

public interface MultiBufferSource {
    /** getBuffer. */
    VertexConsumer m_6299_(RenderType type);

    /** Host-side: one recording consumer per render type. */
    class Recording implements MultiBufferSource {
        public final Map<RenderType, VertexConsumer.Recorder> buffers = new LinkedHashMap<>();

        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return buffers.computeIfAbsent(type, t -> new VertexConsumer.Recorder());
        }

        /** The vertices drawn into one render type so far. */
        public List<VertexConsumer.Vertex> vertices(RenderType type) {
            VertexConsumer.Recorder r = buffers.get(type);
            return r == null ? List.of() : r.vertices;
        }
    }
}
