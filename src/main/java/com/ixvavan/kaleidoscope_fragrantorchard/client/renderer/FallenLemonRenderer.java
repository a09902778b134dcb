/*
 * Draws a FallenLemonEntity as the block model from its getRenderBlockState, turned by the
 * entity's m_146908_ angle about its origin, and only then runs the inherited m_7392_ with the
 * caller's pose.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.client.renderer;

import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallenLemonEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class FallenLemonRenderer extends EntityRenderer<FallenLemonEntity> {
    private final BlockRenderDispatcher blockRenderer;
    
    public FallenLemonRenderer(EntityRendererProvider.Context context) {
        super(context);
        // 0.2F here, half the 0.4F that the falling renderers put in this inherited field.
        this.f_114477_ = 0.2F;
        this.blockRenderer = context.m_234597_();
    }

    @Override
    public void m_7392_(FallenLemonEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState blockState = entity.getRenderBlockState();
        poseStack.m_85836_();
        
        // These two offsets sum to zero on every axis, so the pose is unchanged when the rotation
        // is applied.
        poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
        poseStack.m_85837_(0.5D, 0.0D, 0.5D);

        poseStack.m_252781_(Axis.f_252436_.m_252977_(entity.m_146908_()));

        // Issued after the rotation, so it moves the model before it turns: model point (0.5, 0,
        // 0.5) maps to the entity origin and stays fixed, while corner (1, 0, 1) becomes (0.5, 0,
        // 0.5) and then rotates.
        poseStack.m_85837_(-0.5D, 0.0D, -0.5D);
        
        this.blockRenderer.m_110912_(blockState, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        
        // The pose is popped before the super call, so the inherited m_7392_ does not see the
        // rotation.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FallenLemonEntity entity) {
        return null; // We aren't using a texture
    }
}
