// Stand-in for Minecraft's BlockModelShaper: a full-cube model per block, textured with "<ns>:block/<path>".
package net.minecraft.client.renderer.block;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockModelShaper {
    private final TextureAtlas atlas;
    private final Map<Block, BakedModel> models = new HashMap<>();

    public BlockModelShaper(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /** getBlockModel. */
    public synchronized BakedModel m_110893_(BlockState state) {
        // Caches one unit-cube model per block for all its states; Minecraft keeps a baked model
        // per state from the loaded resources.
        return models.computeIfAbsent(state.m_60734_(),
                block -> BakedModel.box(0, 0, 0, 1, 1, 1, atlas.sprite(texture(ForgeRegistries.BLOCKS.getKey(block), "block/"))));
    }

    /** Host-side: "<ns>:<folder><path>" for a registry id (minecraft:missingno when unregistered). */
    public static ResourceLocation texture(ResourceLocation id, String folder) {
        if (id == null) return new ResourceLocation("minecraft", "missingno");
        String s = id.toString();
        int colon = s.indexOf(':');
        return new ResourceLocation(s.substring(0, colon), folder + s.substring(colon + 1));
    }
}
