// Stand-in for Minecraft's TextureAtlas: gives a sprite for any location, laid out in a grid of cells.
package net.minecraft.client.renderer.texture;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlas {
    /** The block atlas's location. */
    public static final ResourceLocation f_118259_ = new ResourceLocation("minecraft", "textures/atlas/blocks.png");

    /** Cells per row and column: 16-pixel sprites in a 1024-pixel atlas. */
    private static final int CELLS = 64;

    private final ResourceLocation location;
    private final Map<ResourceLocation, TextureAtlasSprite> sprites = new LinkedHashMap<>();

    public TextureAtlas(ResourceLocation location) {
        this.location = location;
    }

    /** Host-side. */
    public ResourceLocation location() {
        return location;
    }

    /** Host-side: the sprite for a location, placed in the next free cell the first time it is asked for. */
    public synchronized TextureAtlasSprite sprite(ResourceLocation name) {
        return sprites.computeIfAbsent(name, n -> {
            int index = sprites.size();
            if (index >= CELLS * CELLS) throw new IllegalStateException("Atlas " + location + " is full");
            float size = 1.0F / CELLS;
            float u0 = (index % CELLS) * size;
            float v0 = (index / CELLS) * size;
            return new TextureAtlasSprite(n, u0, u0 + size, v0, v0 + size);
        });
    }
}
