// Stand-in for Minecraft's ItemBlockRenderTypes: keeps the render layer set for each block.
package net.minecraft.client.renderer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.level.block.Block;

public class ItemBlockRenderTypes {
    private static final Map<Block, RenderType> LAYERS = new ConcurrentHashMap<>();

    public static void setRenderLayer(Block block, RenderType type) {
        LAYERS.put(block, type);
    }

    /** Host-side: the layer set for a block, or null when none was set. */
    public static RenderType renderLayer(Block block) {
        return LAYERS.get(block);
    }
}
