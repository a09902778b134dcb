// Stand-in for Minecraft's BlockRenderDispatcher: records each block it is asked to draw and puts its model's quads in the buffer.
package net.minecraft.client.renderer.block;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.BlockState;

import org.joml.Matrix4f;

public class BlockRenderDispatcher {
    /** One renderSingleBlock call: the state, a copy of the pose matrix, light and overlay. */
    public record Drawn(BlockState state, Matrix4f pose, int light, int overlay) {
    }

    private final BlockModelShaper shaper;
    /** Host-side: every block drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    public BlockRenderDispatcher(TextureAtlas atlas) {
        this.shaper = new BlockModelShaper(atlas);
    }

    /** getBlockModelShaper. */
    public BlockModelShaper m_110907_() {
        return shaper;
    }

    /** renderSingleBlock: into the block's render layer (the block-model layer when none was set). */
    public void m_110912_(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        synchronized (drawn) {
            drawn.add(new Drawn(state, new Matrix4f(poseStack.m_85850_().m_252922_()), light, overlay));
        }
        RenderType layer = ItemBlockRenderTypes.renderLayer(state.m_60734_());
        VertexConsumer consumer = buffer.m_6299_(layer != null ? layer : RenderType.m_110463_());
        BakedModel model = shaper.m_110893_(state);
        for (Direction side : Direction.values()) {
            for (BakedQuad quad : model.m_213637_(state, side, null)) {
                consumer.putBulkData(poseStack.m_85850_(), quad, 1, 1, 1, 1, light, overlay, false);
            }
        }
    }
}
