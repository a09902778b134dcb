// Stand-in for Minecraft's Direction (the six sides), written for this mod's calls.
package net.minecraft.core;

import java.util.Iterator;
import java.util.List;
import net.minecraft.util.RandomSource;

public enum Direction {
    DOWN("down", -1, 0, -1, 0), UP("up", -1, 0, 1, 0), NORTH("north", 2, 0, 0, -1),
    SOUTH("south", 0, 0, 0, 1), WEST("west", 1, -1, 0, 0), EAST("east", 3, 1, 0, 0);

    private final String name;
    private final int data2d, sx, sy, sz;

    Direction(String name, int data2d, int sx, int sy, int sz) {
        this.name = name;
        this.data2d = data2d;
        this.sx = sx;
        this.sy = sy;
        this.sz = sz;
    }

    public String getName() { return name; }
    public int getStepX() { return sx; }
    public int getStepY() { return sy; }
    public int getStepZ() { return sz; }

    /** Horizontal index: south 0, west 1, north 2, east 3 (-1 for up and down). */
    public int m_122416_() { return data2d; }

    /** The horizontal direction with the given index (taken modulo 4). */
    public static Direction m_122407_(int index) {
        int i = Math.floorMod(index, 4);
        for (Direction d : Plane.HORIZONTAL) if (d.data2d == i) return d;
        throw new IllegalStateException();
    }

    @Override
    public String toString() { return name; }

    public enum Plane implements Iterable<Direction> {
        HORIZONTAL(NORTH, EAST, SOUTH, WEST);

        private final List<Direction> faces;

        Plane(Direction... faces) { this.faces = List.of(faces); }

        /** A uniformly chosen direction of this plane. */
        public Direction m_235690_(RandomSource random) {
            return faces.get(random.m_188503_(faces.size()));
        }

        @Override
        public Iterator<Direction> iterator() { return faces.iterator(); }
    }
}
