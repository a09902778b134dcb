// Stand-in for Minecraft's BakedModel; the stand-in's models are plain boxes.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    /** getQuads: the quads of one face (side null: those tied to no face). */
    List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource random);

    /** Host-side: a box model from min to max (block units) with one quad per face, all with the sprite. */
    static BakedModel box(float x0, float y0, float z0, float x1, float y1, float z1, TextureAtlasSprite sprite) {
        float[][] corners = {
                {x0, y0, z1, x0, y0, z0, x1, y0, z0, x1, y0, z1}, // down
                {x0, y1, z0, x0, y1, z1, x1, y1, z1, x1, y1, z0}, // up
                {x1, y1, z0, x1, y0, z0, x0, y0, z0, x0, y1, z0}, // north
                {x0, y1, z1, x0, y0, z1, x1, y0, z1, x1, y1, z1}, // south
                {x0, y1, z0, x0, y0, z0, x0, y0, z1, x0, y1, z1}, // west
                {x1, y1, z1, x1, y0, z1, x1, y0, z0, x1, y1, z0}  // east
        };
        Direction[] faces = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
        float[] us = {sprite.m_118409_(), sprite.m_118409_(), sprite.m_118410_(), sprite.m_118410_()};
        float[] vs = {sprite.m_118411_(), sprite.m_118412_(), sprite.m_118412_(), sprite.m_118411_()};
        Map<Direction, List<BakedQuad>> quads = new HashMap<>();
        for (int f = 0; f < 6; f++) {
            int[] data = new int[4 * BakedQuad.INTS_PER_VERTEX];
            for (int i = 0; i < 4; i++) {
                int o = i * BakedQuad.INTS_PER_VERTEX;
                data[o] = Float.floatToRawIntBits(corners[f][i * 3]);
                data[o + 1] = Float.floatToRawIntBits(corners[f][i * 3 + 1]);
                data[o + 2] = Float.floatToRawIntBits(corners[f][i * 3 + 2]);
                data[o + 3] = 0xFFFFFFFF;
                data[o + 4] = Float.floatToRawIntBits(us[i]);
                data[o + 5] = Float.floatToRawIntBits(vs[i]);
            }
            quads.put(faces[f], List.of(new BakedQuad(data)));
        }
        return (state, side, random) -> side == null ? new ArrayList<>() : quads.getOrDefault(side, List.of());
    }
}
