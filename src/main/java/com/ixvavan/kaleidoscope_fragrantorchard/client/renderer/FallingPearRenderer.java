/*
 * Renders a falling-pear entity as a spinning block model. The constructor keeps the context's
 * block renderer. Each frame takes the entity's block state and, when its render shape is MODEL,
 * draws that block turned by an angle that grows with the entity's tick count. The base renderer
 * runs afterwards in every case.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.client.renderer;

import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingPearEntity;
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

public class FallingPearRenderer extends EntityRenderer<FallingPearEntity> {

    private final BlockRenderDispatcher blockRenderer;

    public FallingPearRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.blockRenderer = context.m_234597_();
        this.f_114477_ = 0.4f;
    }

    @Override
    public void m_7392_(FallingPearEntity entity, float entityYaw, float partialTicks,
                        PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        BlockState blockState = entity.m_31980_();
        // Any shape other than RenderShape.MODEL skips the block draw and runs only the base
        // renderer.
        if (blockState.m_60799_() != RenderShape.MODEL) {
            super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
            return;
        }

        poseStack.m_85836_();

        // 给方块模型做居中偏移
        poseStack.m_85837_(-0.5, 0.0, -0.5);

        // The angle grows by 4 per tick, with partialTicks filling the gap between ticks: at tick
        // 10 with partialTicks 0.5 it is (10 + 0.5) * 4 = 42.
        float renderRotation = (entity.f_19797_ + partialTicks) * 4.0F;
        // The +0.5 and -0.5 offsets on either side of the rotation make the model turn about its
        // middle point rather than its corner.
        poseStack.m_85837_(0.5, 0.5, 0.5);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(renderRotation));
        poseStack.m_85837_(-0.5, -0.5, -0.5);

        this.blockRenderer.m_110912_(blockState, poseStack, buffer, packedLight, OverlayTexture.f_118083_);
        poseStack.m_85849_();
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }

    @Override
    public ResourceLocation m_5478_(FallingPearEntity entity) {
        return null;
    }
}
