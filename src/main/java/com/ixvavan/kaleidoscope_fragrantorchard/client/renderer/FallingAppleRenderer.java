/*
 * Draws a FallingAppleEntity as the block model from its m_31980_ state, spun in place by its
 * m_146908_ angle plus a partialTicks term. Any state whose m_60799_ is not RenderShape.MODEL gets
 * only the inherited m_7392_.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.client.renderer;

import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingAppleEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockState;

public class FallingAppleRenderer extends EntityRenderer<FallingAppleEntity>{
    private final BlockRenderDispatcher blockRenderer;

    public FallingAppleRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
        // 0.4F, twice the 0.2F that the fallen-fruit renderers assign to this inherited field.
        this.f_114477_ = 0.4F;
    }

    @Override
    public void m_7392_(FallingAppleEntity entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
    
        BlockState blockState = entity.m_31980_();
        
        // This early return comes before the m_85836_ call, so skipping the block leaves no
        // m_85849_ owed.
        if(blockState.m_60799_() != RenderShape.MODEL) {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            return;
        }
        
        poseStack.m_85836_();

        // Center the block on its origin for rotation
        poseStack.m_85837_(-0.5D, 0.0D, -0.5D);

        // Rotation angle: entity yaw plus an offset from the partial ticks
        float renderRotation = entity.m_146908_() + partialTicks * 4f;

        // Translate to center, rotate, then translate back
        poseStack.m_85837_(0.5D, 0.5D, 0.5D);
        // The angle grows by 4 per whole partial tick: an m_146908_ of 30 at partialTicks 0.5
        // gives 30 + 0.5 * 4 = 32.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(renderRotation));
        // Together with the earlier (-0.5, 0, -0.5) offset, this makes the model center (0.5, 0.5,
        // 0.5) the fixed pivot, which ends at (0, 0.5, 0) from the entity, so the block turns in
        // place above its origin.
        poseStack.m_85837_(-0.5D, -0.5D, -0.5D);

        // Render the block state
        this.blockRenderer.m_110912_(blockState, poseStack, buffer, packedLight, OverlayTexture.f_118083_);

        // The pose is popped before the super call, so the inherited m_7392_ sees the caller's
        // pose.
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
    


    @Override
    public ResourceLocation m_5478_(FallingAppleEntity entity) {
        return null; // We aren't using a texture, we return null here.
    }
}
