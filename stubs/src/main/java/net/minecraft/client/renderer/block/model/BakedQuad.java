// Stand-in for Minecraft's BakedQuad: four vertices of BakedQuad.INTS_PER_VERTEX ints each.
package net.minecraft.client.renderer.block.model;

import org.joml.Vector3f;

public class BakedQuad {
    /** Per vertex: x, y, z (float bits), colour ARGB, u, v (float bits), light, unused. */
    public static final int INTS_PER_VERTEX = 8;

    private final int[] vertices;

    public BakedQuad(int[] vertices) {
        this.vertices = vertices;
    }

    /** getVertices. */
    public int[] m_111303_() {
        return vertices;
    }

    /** Host-side: the face normal from the first three vertices (counter-clockwise seen from outside). */
    public Vector3f normal() {
        Vector3f a = corner(0), b = corner(1), c = corner(2);
        Vector3f n = new Vector3f(b).sub(a).cross(new Vector3f(c).sub(a));
        return n.lengthSquared() > 0 ? n.normalize() : new Vector3f(0, 1, 0);
    }

    private Vector3f corner(int i) {
        int o = i * INTS_PER_VERTEX;
        return new Vector3f(Float.intBitsToFloat(vertices[o]), Float.intBitsToFloat(vertices[o + 1]), Float.intBitsToFloat(vertices[o + 2]));
    }
}
