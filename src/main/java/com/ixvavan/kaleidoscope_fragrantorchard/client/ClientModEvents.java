/*
 * Sets up client-side rendering for the mod's leaf blocks once, during client setup. It first
 * assigns the same render layer to all six leaf blocks from ModBlocks, then, inside deferred work,
 * registers block and item tint handlers for apple, orange, golden apple, pear and lemon leaves.
 * Each handler colors only tint index 0 and leaves all other indices untinted.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.client;

import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.level.FoliageColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

/**
 * Registered on the mod event bus for the client dist only, so this rendering code is never loaded
 * on a dedicated server.
 */
@Mod.EventBusSubscriber(modid = "kaleidoscope_fragrantorchard", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ClientModEvents {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // Every leaf block gets the same render type, so leaf textures are drawn with that layer
        // rather than the block's default.
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.APPLE_LEAVES.get(), RenderType.m_110457_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.ORANGE_LEAVES.get(), RenderType.m_110457_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.GOLDEN_APPLE_LEAVES.get(), RenderType.m_110457_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PEAR_LEAVES.get(), RenderType.m_110457_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.LEMON_LEAVES.get(), RenderType.m_110457_());
        ItemBlockRenderTypes.setRenderLayer(ModBlocks.PEACH_LEAVES.get(), RenderType.m_110457_());

        // Đăng ký màu sắc (Tint) cho các khối và vật phẩm để render đúng màu lá
        event.enqueueWork(() -> {
            // Runs inside enqueueWork because setup events can run in parallel; the queued work
            // runs later on the main thread, where touching the color registries is ordered.
            BlockColors blockColors = Minecraft.m_91087_().m_91298_();
            blockColors.m_92589_((state, level, pos, tintIndex) -> {
                // Only faces whose model sets tint index 0 are colored; the biome color is used
                // when both level and position are known.
                if (tintIndex == 0) {
                    return (level != null && pos != null) ? BiomeColors.m_108804_(level, pos) : FoliageColor.m_46113_();
                }
                // -1 has all bits set, so multiplying by it leaves the texture unchanged for any
                // other tint index.
                return -1;
            }, ModBlocks.APPLE_LEAVES.get());

            ItemColors itemColors = Minecraft.m_91087_().getItemColors();
            // Held or inventory items have no world position, so they always use the fixed foliage
            // color.
            itemColors.m_92689_((stack, tintIndex) -> tintIndex == 0 ? FoliageColor.m_46113_() : -1, ModBlocks.APPLE_LEAVES.get());

            // --- Màu sắc Lá Cam ---
            blockColors.m_92589_((state, level, pos, tintIndex) -> {
                if (tintIndex == 0) {
                    // The orange leaves ignore the biome and always use this constant.
                    return 0x70A845;
                }
                return -1;
            }, ModBlocks.ORANGE_LEAVES.get());

            // The item uses the same constant as the block, so placed and held leaves match.
            itemColors.m_92689_((stack, tintIndex) -> tintIndex == 0 ? 0x70A845 : -1, ModBlocks.ORANGE_LEAVES.get());

            // --- Màu sắc Lá Táo Vàng ---
            blockColors.m_92589_((state, level, pos, tintIndex) -> {
                if (tintIndex == 0) {
                    return (level != null && pos != null) ? BiomeColors.m_108804_(level, pos) : FoliageColor.m_46113_();
                }
                return -1;
            }, ModBlocks.GOLDEN_APPLE_LEAVES.get());

            // The item uses the fixed foliage color, so it can differ from a placed block, which
            // follows its biome.
            itemColors.m_92689_((stack, tintIndex) -> tintIndex == 0 ? FoliageColor.m_46113_() : -1, ModBlocks.GOLDEN_APPLE_LEAVES.get());

            blockColors.m_92589_((state, level, pos, tintIndex) -> {
                if (tintIndex == 0) {
                    return 0x99B86A;
                }
                return -1;
            }, ModBlocks.PEAR_LEAVES.get());

            // Same constant as the placed block, keeping item and block alike.
            itemColors.m_92689_((stack, tintIndex) -> tintIndex == 0 ? 0x99B86A : -1, ModBlocks.PEAR_LEAVES.get());

            blockColors.m_92589_((state, level, pos, tintIndex) -> {
                if (tintIndex == 0) {
                    return 0xC2E07A;
                }
                return -1;
            }, ModBlocks.LEMON_LEAVES.get());

            // Same constant as the placed block, keeping item and block alike.
            itemColors.m_92689_((stack, tintIndex) -> tintIndex == 0 ? 0xC2E07A : -1, ModBlocks.LEMON_LEAVES.get());

        });
    }
}
