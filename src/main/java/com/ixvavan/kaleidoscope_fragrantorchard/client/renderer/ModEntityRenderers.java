/*
 * Wires the falling and fallen entity type of each fruit to its renderer constructor, and the
 * juicer block entity to JuicerRenderer. The annotation subscribes the class to the mod event bus
 * on the client side only, so registerEntityRenderers runs when the renderer registration event
 * fires and is never loaded on a dedicated server.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.client.renderer;

import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlockEntities;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEntityTypes;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kaleidoscope_fragrantorchard", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModEntityRenderers {
    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntityTypes.FALLING_APPLE.get(), FallingAppleRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLEN_APPLE.get(), FallenAppleRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLING_ORANGE.get(), FallingOrangeRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLEN_ORANGE.get(), FallenOrangeRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLING_GOLDEN_APPLE.get(), FallingGoldenAppleRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLEN_GOLDEN_APPLE.get(), FallenGoldenAppleRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLING_PEAR.get(), FallingPearRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLEN_PEAR.get(), FallenPearRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLING_LEMON.get(), FallingLemonRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLEN_LEMON.get(), FallenLemonRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLING_PEACH.get(), FallingPeachRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.FALLEN_PEACH.get(), FallenPeachRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.JUICER_BE.get(), JuicerRenderer::new);
    }
}
