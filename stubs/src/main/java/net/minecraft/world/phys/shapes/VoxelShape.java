// Stand-in for Minecraft's VoxelShape (here: a list of boxes in block coordinates), written for this mod's calls.
package net.minecraft.world.phys.shapes;

import java.util.List;
import net.minecraft.world.phys.AABB;

public class VoxelShape {
    private final List<AABB> boxes;

    public VoxelShape(List<AABB> boxes) { this.boxes = List.copyOf(boxes); }

    public List<AABB> toAabbs() { return boxes; }

    /** True when the shape has no boxes. */
    public boolean m_83281_() { return boxes.isEmpty(); }

    /** The box around all boxes; throws on an empty shape. */
    public AABB m_83215_() {
        if (boxes.isEmpty()) throw new UnsupportedOperationException("No bounds for empty shape.");
        double a = 1e9, b = 1e9, c = 1e9, d = -1e9, e = -1e9, f = -1e9;
        for (AABB x : boxes) {
            a = Math.min(a, x.minX); b = Math.min(b, x.minY); c = Math.min(c, x.minZ);
            d = Math.max(d, x.maxX); e = Math.max(e, x.maxY); f = Math.max(f, x.maxZ);
        }
        return new AABB(a, b, c, d, e, f);
    }
}
