// Stand-in for Minecraft's VertexConsumer (the chain calls the mod makes), with a recording implementation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;

public interface VertexConsumer {
    /** vertex: starts a vertex at (x, y, z) transformed by the matrix. */
    VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z);

    /** color. */
    VertexConsumer m_85950_(float r, float g, float b, float a);

    /** uv: texture coordinates. */
    VertexConsumer m_7421_(float u, float v);

    /** uv2: packed light. */
    VertexConsumer m_85969_(int packedLight);

    /** normal (as given, not transformed). */
    VertexConsumer m_5601_(float x, float y, float z);

    /** endVertex. */
    void m_5752_();

    /**
     * putBulkData: puts the quad's four vertices through the pose, tinted by r, g, b, a (times the
     * quad's own vertex colour when readExistingColor). Quad data: BakedQuad.INTS_PER_VERTEX ints a vertex.
     */
    default void putBulkData(PoseStack.Pose pose, BakedQuad quad, float r, float g, float b, float a,
                             int packedLight, int packedOverlay, boolean readExistingColor) {
        int[] data = quad.m_111303_();
        Vector3f normal = pose.normal().transform(quad.normal());
        for (int i = 0; i + BakedQuad.INTS_PER_VERTEX <= data.length; i += BakedQuad.INTS_PER_VERTEX) {
            float cr = r, cg = g, cb = b, ca = a;
            if (readExistingColor) {
                int c = data[i + 3];
                cr *= ((c >> 16) & 0xFF) / 255f;
                cg *= ((c >> 8) & 0xFF) / 255f;
                cb *= (c & 0xFF) / 255f;
                ca *= ((c >>> 24) & 0xFF) / 255f;
            }
            m_252986_(pose.m_252922_(), Float.intBitsToFloat(data[i]), Float.intBitsToFloat(data[i + 1]), Float.intBitsToFloat(data[i + 2]))
                    .m_85950_(cr, cg, cb, ca)
                    .m_7421_(Float.intBitsToFloat(data[i + 4]), Float.intBitsToFloat(data[i + 5]))
                    .m_85969_(packedLight)
                    .m_5601_(normal.x, normal.y, normal.z)
                    .m_5752_();
        }
    }

    /** One finished vertex: position after the matrix, colour, uv, light, normal. */
    record Vertex(Vector3f pos, float r, float g, float b, float a, float u, float v,
                  int light, Vector3f normal) {
    }

    /** Host-side: a consumer that keeps every finished vertex in a list. */
    class Recorder implements VertexConsumer {
        public final List<Vertex> vertices = new ArrayList<>();
        private Vector3f pos;
        private float r = 1, g = 1, b = 1, a = 1, u, v;
        private int light;
        private Vector3f normal = new Vector3f(0, 1, 0);

        @Override
        public VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) {
            Vector4f p = matrix.transform(new Vector4f(x, y, z, 1.0F));
            pos = new Vector3f(p.x, p.y, p.z);
            return this;
        }

        @Override
        public VertexConsumer m_85950_(float r, float g, float b, float a) {
            this.r = r;
            this.g = g;
            this.b = b;
            this.a = a;
            return this;
        }

        @Override
        public VertexConsumer m_7421_(float u, float v) {
            this.u = u;
            this.v = v;
            return this;
        }

        @Override
        public VertexConsumer m_85969_(int packedLight) {
            this.light = packedLight;
            return this;
        }

        @Override
        public VertexConsumer m_5601_(float x, float y, float z) {
            this.normal = new Vector3f(x, y, z);
            return this;
        }

        @Override
        public void m_5752_() {
            if (pos == null) throw new IllegalStateException("endVertex without vertex");
            vertices.add(new Vertex(pos, r, g, b, a, u, v, light, normal));
            pos = null;
        }
    }
}
