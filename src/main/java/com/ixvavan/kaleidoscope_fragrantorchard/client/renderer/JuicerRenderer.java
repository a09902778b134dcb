/*
 * Draws the juicer block entity each frame: its baked block model, a liquid box inside it, and the
 * loose ingredients stacked in a pile. The entry method picks the liquid path. A mixed result gets
 * a tinted box from a fixed sprite, filled by the remaining/total ratio. Otherwise getRenderFluid
 * chooses a fluid stack and drawFluid renders it with its own texture and tint. Items are drawn
 * only outside mixed mode. While crafting, every part is shifted by the same small time-based
 * wobble, because that offset is applied to the pose before anything is drawn.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.client.renderer;

import com.ixvavan.kaleidoscope_fragrantorchard.block.entity.JuicerBlockEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipe;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.List;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidStack;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public class JuicerRenderer implements BlockEntityRenderer<JuicerBlockEntity> {

    /**
     * Both renderers come from the client singleton once, at construction, and are reused every
     * frame. The item one draws the floating ingredients and reads their models; the block one
     * supplies the juicer's baked model.
     */
    private final ItemRenderer itemRenderer;
    private final BlockRenderDispatcher blockRenderer;

    /**
     * One model pixel, 1/16 of a block. The bounds below are pixel counts times this value.
     */
    private static final float px = 0.0625F;

    // 流体渲染尺寸
    private static final float X_MIN = 5.0F * px;
    /**
     * The liquid box spans pixels 5 to 11 on X and Z (0.3125 to 0.6875), a 6-pixel square. Its
     * floor is at 0.25 and a full fill adds 0.5, so the surface tops out at 0.75.
     */
    private static final float X_MAX = 11.0F * px;
    private static final float Z_MIN = 5.0F * px;
    private static final float Z_MAX = 11.0F * px;
    private static final float Y_BASE = 4.0F * px;
    private static final float MAX_HEIGHT = 8.0F * px;

    // 侧面纹理尺寸
    private static final int SIDE_TEX_WIDTH = 6;
    /**
     * Sides sample a 6-pixel-wide strip and at most 8 pixels of height from a 16-pixel sprite. The
     * top samples a centred 6x6 patch, matching the box's footprint.
     */
    private static final int SIDE_TEX_HEIGHT = 8;
    private static final int TOP_TEX_SIZE = 6;

    // 【伪流体纹理路径】请确保资源包中存在此路径
    private static final ResourceLocation FAKE_FLUID_TEXTURE =
            ResourceLocation.parse("kaleidoscope_fragrantorchard:block/juicer_fake_fluid");

    // 浮空物品常量
    // 薄片物品的基础缩放比例
    private static final float THIN_BASE_SIZE = 0.3F;
    /**
     * Scale multiplier at the fully thick end of the blend; the thin end uses 1.0. The two
     * thickness factors work the same way, from 0.96 (thin) to 0.5 (thick).
     */
    private static final float THICK_SIZE_MULTIPLIER = 0.75F;
    // 薄片物品：更接近平面 (0.96~0.5)
    private static final float THIN_THICKNESS_FACTOR = 0.96F;
    private static final float THICK_THICKNESS_FACTOR = 0.5F;
    /**
     * A thickness-to-width ratio of 0.15 or less counts as fully thin, and 0.60 or more as fully
     * thick. Between them the blend weight rises linearly from 0 to 1.
     */
    private static final float RATIO_THIN_THRESHOLD = 0.15F;
    private static final float RATIO_THICK_THRESHOLD = 0.60F;
    private static final float ITEM_STACK_BASE_OFFSET = 0.05F;
    /**
     * Floor applied to an item's stacked thickness before the thickness factor, so very flat items
     * still lift the next one up.
     */
    private static final float MIN_THICKNESS = 0.02F;
    /**
     * Upper bound of the random amount added to each item's scale.
     */
    private static final float RANDOM_SIZE_OFFSET = 0.02F;

    public JuicerRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = Minecraft.m_91087_().m_91291_();
        this.blockRenderer = Minecraft.m_91087_().m_91289_();
    }

    /**
     * Per-frame entry. Does nothing without a level. Otherwise it draws the block model, then
     * exactly one of the two liquid paths, then the items unless a mixed result is showing.
     */
    @Override
    public void m_6922_(JuicerBlockEntity be, float partialTick, @NotNull PoseStack poseStack, @NotNull MultiBufferSource buffer, int packedLight, int packedOverlay) {
        Level level = be.m_58904_();
        if (level == null) return;
        BlockState state = be.m_58900_();

        // 【震颤效果】工业机械质感
        if (be.isCrafting()) {
            // Uses game time plus the partial tick so the wobble moves smoothly between ticks. The
            // offset is at most 0.008 blocks on X and Z. It is never popped, so everything drawn
            // later in this call inherits it.
            float time = level.m_46467_() + partialTick;
            float offsetX = (float) Math.sin(time * 0.6f) * 0.008f;
            float offsetZ = (float) Math.cos(time * 0.8f) * 0.008f;
            poseStack.m_252880_(offsetX, 0.0F, offsetZ);
        }

        // The block model is drawn here instead of by the normal block pass, so it moves with the
        // wobble applied above.
        renderBlockModel(state, poseStack, buffer, packedLight, packedOverlay);

        if (be.isMixedResult()) {
            // 伪流体渲染（混合产物模式）
            int color = be.getMixedFluidColor();
            // A zero total gives a ratio of 0, which flattens the fake liquid onto the box floor
            // rather than dividing by zero. For example, 300 remaining of 1200 gives 0.25.
            float fillRatio = be.getMixedResultTotal() > 0 ? (float) be.getMixedResultRemaining() / be.getMixedResultTotal() : 0f;
            drawFakeFluid(poseStack.m_85850_().m_252922_(), buffer.m_6299_(RenderType.m_110466_()), color, fillRatio, packedLight);
        } else {
            // An empty stack skips drawing entirely, so no flat quad is left at the box floor.
            FluidStack renderFluid = getRenderFluid(be, partialTick);
            if (!renderFluid.isEmpty()) {
                drawFluid(poseStack.m_85850_().m_252922_(), buffer.m_6299_(RenderType.m_110466_()), renderFluid, packedLight);
            }
        }

        // 混合产物模式时隐藏浮空物品
        if (!be.isMixedResult()) {
            boolean hasFluid = !be.isMixedResult() && be.hasFluidOutput();
            drawFloatingItems(be, poseStack, buffer, packedLight, hasFluid);
        }
    }


    /**
     * 绘制伪流体（用于混合产物）
     * 颜色由 JuicerBlockEntity 的 getMixedFluidColor() 提供
     */
    private void drawFakeFluid(Matrix4f matrix, VertexConsumer consumer, int color, float fillRatio, int light) {
        // Looks up the fixed sprite in the block atlas. If the lookup yields null, nothing is
        // drawn.
        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(FAKE_FLUID_TEXTURE);
        if (sprite == null) return;

        // The top height is clamped to a full box. For example, a ratio of 0.5 puts the surface at
        // 0.25 + 0.5 × 0.5 = 0.5.
        float yTop = Y_BASE + MAX_HEIGHT * Math.min(fillRatio, 1.0f);

        // 解析颜色
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        float a = ((color >> 24) & 0xFF) / 255f;
        // Colour is read as ARGB, and zero alpha is treated as opaque. For example, 0x00FF8800
        // gives r=1, g≈0.53, b=0, a=1.
        if (a <= 0f) a = 1f;

        // These are the sprite's corners in atlas coordinates, so every crop below is a fraction
        // of this range, not of the whole atlas.
        float u0 = sprite.m_118409_();
        float u1 = sprite.m_118410_();
        float v0 = sprite.m_118411_();
        float v1 = sprite.m_118412_();
        float texU = (u1 - u0);
        float texV = (v1 - v0);

        // 顶面 UV（对称裁剪到中间 TOP_TEX_SIZE 像素）
        float uSubTop = (16.0f - TOP_TEX_SIZE) / 2.0f / 16.0f;
        // The inset is (16 − 6) / 2 / 16 = 0.3125 on each edge, so the top face shows only the
        // middle 37.5% of the sprite on both axes.
        float topU0 = u0 + texU * uSubTop;
        float topU1 = u1 - texU * uSubTop;
        float vSubTop = (16.0f - TOP_TEX_SIZE) / 2.0f / 16.0f;
        float topV0 = v0 + texV * vSubTop;
        float topV1 = v1 - texV * vSubTop;

        // 侧面 UV（水平对称裁剪）
        float targetWidth = SIDE_TEX_WIDTH;
        // Uses the same 0.3125 inset horizontally, giving the sides the same 6-pixel-wide strip as
        // the top.
        float cropFactorU = (16.0f - targetWidth) / 2.0f / 16.0f;
        float sideU0 = u0 + (u1 - u0) * cropFactorU;
        float sideU1 = u1 - (u1 - u0) * cropFactorU;

        float totalSide = (v1 - v0);
        // Side faces use at most half the sprite's height, scaled by fill and measured up from the
        // bottom edge. For example, a fill of 0.5 shows the bottom quarter of the sprite.
        float actualVHeight = totalSide * (SIDE_TEX_HEIGHT / 16.0f);
        float scaledVHeight = actualVHeight * fillRatio;
        float sideVTop = v1 - scaledVHeight;
        float sideVBottom = v1;

        // 顶面
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(topU0, topV1).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(topU1, topV1).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(topU1, topV0).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(topU0, topV0).m_85969_(light).m_5601_(0, 1, 0).m_5752_();

        // 北面
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(0, 0, -1).m_5752_();
        // Each side pairs Y_BASE with sideVBottom and yTop with sideVTop, so the texture stays
        // anchored to the sprite's bottom edge while the level rises. No bottom face is emitted.
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(0, 0, -1).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(0, 0, -1).m_5752_();
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(0, 0, -1).m_5752_();

        // 南面
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(0, 0, 1).m_5752_();

        // 西面
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();

        // 东面
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
    }

    /**
     * Emits every quad of the state's baked model into one buffer at the current pose. It queries
     * the six culled face lists first, then the unculled list.
     */
    private void renderBlockModel(BlockState state, PoseStack poseStack, MultiBufferSource buffer, int light, int overlay) {
        BakedModel model = blockRenderer.m_110907_().m_110893_(state);
        VertexConsumer consumer = buffer.m_6299_(RenderType.m_110463_());
        RandomSource random = RandomSource.m_216327_();
        PoseStack.Pose pose = poseStack.m_85850_();

        for (Direction direction : Direction.values()) {
            // Reseeding with 42 before each query means a model with random variants returns the
            // same quads every frame instead of flickering between them.
            random.m_188584_(42L);
            List<BakedQuad> quads = model.m_213637_(state, direction, random);
            renderQuads(pose, consumer, quads, light, overlay);
        }
        random.m_188584_(42L);
        // A null direction asks for the quads not tied to any face. Without this query, parts of
        // the model would go missing.
        List<BakedQuad> quads = model.m_213637_(state, null, random);
        renderQuads(pose, consumer, quads, light, overlay);
    }

    /**
     * Submits each quad in bulk with the given light and overlay.
     */
    private void renderQuads(PoseStack.Pose pose, VertexConsumer consumer, List<BakedQuad> quads, int light, int overlay) {
        for (BakedQuad quad : quads) {
            // The colour is fixed to opaque white, so r, g, b and a are all 1 and the quads keep
            // their texture colour.
            int color = 0xFFFFFFFF;
            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >> 8) & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;
            float a = ((color >> 24) & 0xFF) / 255f;
            consumer.putBulkData(pose, quad, r, g, b, a, light, overlay, false);
        }
    }

    /**
     * Chooses the stack to show outside mixed mode. During crafting with a usable recipe it
     * predicts the output amount; otherwise it shows the output tank if it has fluid, or else the
     * input tank.
     */
    private FluidStack getRenderFluid(JuicerBlockEntity be, float partialTick) {
        // A recipe counts only if it is set, is not the EMPTY sentinel, and has a non-empty result
        // fluid. This guards the getResultFluid calls below.
        boolean hasValidRecipe = be.recipe != null
                && be.recipe != JuicerRecipe.EMPTY
                && be.recipe.getResultFluid() != null
                && !be.recipe.getResultFluid().isEmpty();

        // 注意：混合模式已通过 isMixedResult() 单独处理，此处仅处理普通流体渲染
        if (be.isCrafting() && hasValidRecipe && !be.recipe.isMixedMode()) {
            // Interpolates between ticks and clamps at the end. For example, with a start of 200
            // mB, a batch of 500 mB and progress 30 of 60, the ratio is 0.5 and the result is 200
            // + 250 = 450 mB.
            float progress = be.getProgress() + partialTick;
            float ratio = Math.min(progress / be.getMaxProgress(), 1.0f);
            int addMb = (int) (be.getBatchOutputMb() * ratio);
            int totalMb = be.getStartOutputAmount() + addMb;
            return new FluidStack(be.recipe.getResultFluid().getFluid(), totalMb);
        }

        // The tanks' own stacks are returned as they are, so their amounts drive the fill height
        // directly.
        if (be.hasFluidOutput()) {
            return be.outputTank.getFluid();
        }
        return be.inputTank.getFluid();
    }

    /**
     * Builds the same open-bottomed box as the mixed path, but takes its texture and tint from the
     * fluid's client extensions.
     */
    private void drawFluid(Matrix4f matrix, VertexConsumer consumer, FluidStack fluidStack, int light) {
        Fluid fluid = fluidStack.getFluid();
        IClientFluidTypeExtensions fluidType = IClientFluidTypeExtensions.of(fluid);
        ResourceLocation texLoc = fluidType.getStillTexture();
        // Falls back to the water still texture when the fluid names none.
        if (texLoc == null) texLoc = ResourceLocation.parse("minecraft:block/water_still");

        TextureAtlasSprite sprite = Minecraft.m_91087_().m_91258_(TextureAtlas.f_118259_).apply(texLoc);
        if (sprite == null) return;

        // 1000 mB fills the box; larger amounts are clamped. For example, 450 mB gives a ratio of
        // 0.45 and a surface at 0.25 + 0.225 = 0.475.
        float fillRatio = Math.min(fluidStack.getAmount() / 1000f, 1.0f);
        float yTop = Y_BASE + MAX_HEIGHT * fillRatio;

        int color = fluidType.getTintColor();
        // A tint of 0 is replaced with opaque white so untinted fluids keep their texture colour.
        // Zero alpha is then forced to 1, as in the mixed path.
        if (color == 0) color = 0xFFFFFFFF;
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;
        float a = ((color >> 24) & 0xFF) / 255f;
        if (a <= 0f) a = 1f;

        float u0 = sprite.m_118409_();
        float u1 = sprite.m_118410_();
        float v0 = sprite.m_118411_();
        float v1 = sprite.m_118412_();
        float texU = (u1 - u0);
        float texV = (v1 - v0);

        // 顶面 UV（对称裁剪到中间 TOP_TEX_SIZE 像素）
        float uSubTop = (16.0f - TOP_TEX_SIZE) / 2.0f / 16.0f;
        // Same centred 6x6 crop as the mixed path, so both liquid kinds line up on the top face.
        float topU0 = u0 + texU * uSubTop;
        float topU1 = u1 - texU * uSubTop;
        float vSubTop = (16.0f - TOP_TEX_SIZE) / 2.0f / 16.0f;
        float topV0 = v0 + texV * vSubTop;
        float topV1 = v1 - texV * vSubTop;

        // 侧面 UV
        float targetWidth = SIDE_TEX_WIDTH;
        float cropFactorU = (16.0f - targetWidth) / 2.0f / 16.0f;
        // Same side crop as the mixed path.
        float sideU0 = u0 + (u1 - u0) * cropFactorU;
        float sideU1 = u1 - (u1 - u0) * cropFactorU;

        float totalSide = (v1 - v0);
        float actualVHeight = totalSide * (SIDE_TEX_HEIGHT / 16.0f);
        float scaledVHeight = actualVHeight * fillRatio;
        float sideVTop = v1 - scaledVHeight;
        float sideVBottom = v1;

        // 顶面
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(topU0, topV1).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(topU1, topV1).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(topU1, topV0).m_85969_(light).m_5601_(0, 1, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(topU0, topV0).m_85969_(light).m_5601_(0, 1, 0).m_5752_();

        // 北面
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(0, 0, -1).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(0, 0, -1).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(0, 0, -1).m_5752_();
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(0, 0, -1).m_5752_();

        // 南面
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(0, 0, 1).m_5752_();
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(0, 0, 1).m_5752_();

        // 西面
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MIN, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(-1, 0, 0).m_5752_();

        // 东面
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVBottom).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MIN).m_85950_(r, g, b, a).m_7421_(sideU0, sideVTop).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, yTop, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVTop).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
        consumer.m_252986_(matrix, X_MAX, Y_BASE, Z_MAX).m_85950_(r, g, b, a).m_7421_(sideU1, sideVBottom).m_85969_(light).m_5601_(1, 0, 0).m_5752_();
    }

    /**
     * Walks the first five input slots and stacks each non-empty stack vertically, starting at
     * y=0.3. Each item sits on the accumulated scaled thickness of the ones below it.
     */
    private void drawFloatingItems(JuicerBlockEntity be, PoseStack poseStack, MultiBufferSource buffer, int light, boolean hasFluid) {
        // 位置：水平居中，基础高度 y=0.3
        float centerX = 0.5f;
        float centerZ = 0.5f;
        float stackBaseY = 0.3f; // 基础高度
        float accumulatedHeight = 0.0f; // 累计厚度，用于堆叠

        // Empty slots are skipped without adding height, so later items close the gap.
        for (int slot = 0; slot < 5; slot++) {
            ItemStack stack = be.inputInventory.getStackInSlot(slot);
            if (stack.m_41619_()) continue;

            // 稳定的随机性（基于方块位置和槽位）
            Random random = new Random(be.m_58899_().hashCode() + slot * 999);

            // Each item gets its own pushed pose, popped after drawing. The offsets below are
            // therefore measured from the shared block pose, not from the previous item.
            poseStack.m_85836_();

            // 获取模型尺寸，Z 为厚度
            Vector3f modelSize = getModelDimensions(stack, be.m_58904_());
            // X and Y are the model's width and height and Z its depth, all in model units.
            float xWidth = modelSize.x;
            float yHeight = modelSize.y;
            float zThickness = modelSize.z;  // 实际厚度

            // ---- 缩放逻辑（按厚度比例在薄片与厚物品之间插值，并加入少量随机变化）----
            float maxPlane = Math.max(xWidth, yHeight);
            // For example, a flat 1×1 model with depth 0.0625 gives a ratio of 0.0625, below the
            // thin threshold, so t clamps to 0. A 1×1×1 cube gives 1, so t clamps to 1.
            float thicknessRatio = zThickness / maxPlane;
            float t = (thicknessRatio - RATIO_THIN_THRESHOLD) / (RATIO_THICK_THRESHOLD - RATIO_THIN_THRESHOLD);
            t = Math.max(0.0f, Math.min(1.0f, t));

            float sizeMultiplier = 1.0f + (THICK_SIZE_MULTIPLIER - 1.0f) * t;
            float thicknessFactor = THIN_THICKNESS_FACTOR + (THICK_THICKNESS_FACTOR - THIN_THICKNESS_FACTOR) * t;

            // A thin item gets 0.3 / maxPlane, so its larger side spans about 0.3 blocks; a cube
            // gets 0.225. The draws from the seeded random come in a fixed order (scale, x, z,
            // spin), so reordering them changes every item's look.
            float scale = (THIN_BASE_SIZE / maxPlane) * sizeMultiplier;
            scale += random.nextFloat() * RANDOM_SIZE_OFFSET;

            float scaledThickness = zThickness * scale;
            // For the flat example, 0.0625 × 0.3 = 0.01875 is raised to 0.02 and then multiplied
            // by 0.96, giving 0.0192. For a cube, 0.225 × 0.5 ≈ 0.11 before the random scale
            // addition.
            scaledThickness = Math.max(scaledThickness, MIN_THICKNESS);
            scaledThickness *= thicknessFactor;
            // --------------------------------

            // ---- 位置计算：叠加在 stackBaseY 之上，每个物品 += scaledThickness ----
            // 随机偏移较小，避免太散
            float x = centerX + (random.nextFloat() - 0.5f) * 0.04f;
            // The jitter is at most ±0.02 blocks around the centre, so the pile stays inside the
            // 0.3125 to 0.6875 box.
            float z = centerZ + (random.nextFloat() - 0.5f) * 0.04f;

            // 累加厚度：本层物品的中心位置 = 当前累计高度 + 自身厚度/2
            // 所以先移动到基础高度，再加上累计的 accumulatedHeight，最后加上自身的一半厚度
            float y = stackBaseY + accumulatedHeight + scaledThickness / 2.0f;

            // The item is centred half its thickness above the current stack top. For example, the
            // first flat item sits at 0.3 + 0.0096.
            poseStack.m_252880_(x, y, z);

            // A seeded random spin plus a fixed 90-degree turn, then a uniform scale. All three
            // come after the move, so they act about the item's own centre.
            poseStack.m_252781_(Axis.f_252436_.m_252977_(random.nextFloat() * 360f));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(90.0f));
            poseStack.m_85841_(scale, scale, scale);

            // 累加当前物品的缩放后厚度，供下一层使用
            accumulatedHeight += scaledThickness;

            // Drawn in the FIXED display context with no overlay, lit by the block's light.
            itemRenderer.m_269128_(stack, ItemDisplayContext.FIXED, light, OverlayTexture.f_118083_, poseStack, buffer, be.m_58904_(), 0);
            poseStack.m_85849_();
        }
    }


    /**
     * Measures the item model's bounding box by scanning the first three floats of each of four
     * vertices per quad, at a stride of 8 ints per vertex. It covers all six face lists and the
     * unculled list.
     */
    private Vector3f getModelDimensions(ItemStack stack, Level level) {
        BakedModel model = itemRenderer.m_174264_(stack, level, null, 0);
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE;
        float minY = Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
        float minZ = Float.MAX_VALUE, maxZ = -Float.MAX_VALUE;
        // The fixed seed keeps the measured quads, and so the scale and stacking, the same every
        // frame for models with random variants.
        RandomSource random = RandomSource.m_216335_(42L);

        for (Direction direction : Direction.values()) {
            for (BakedQuad quad : model.m_213637_(null, direction, random)) {
                int[] vertices = quad.m_111303_();
                for (int i = 0; i < 4; i++) {
                    int base = i * 8;
                    float x = Float.intBitsToFloat(vertices[base]);
                    float y = Float.intBitsToFloat(vertices[base + 1]);
                    float z = Float.intBitsToFloat(vertices[base + 2]);
                    minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                    minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                    minZ = Math.min(minZ, z); maxZ = Math.max(maxZ, z);
                }
            }
        }
        for (BakedQuad quad : model.m_213637_(null, null, random)) {
            int[] vertices = quad.m_111303_();
            for (int i = 0; i < 4; i++) {
                int base = i * 8;
                float x = Float.intBitsToFloat(vertices[base]);
                float y = Float.intBitsToFloat(vertices[base + 1]);
                float z = Float.intBitsToFloat(vertices[base + 2]);
                minX = Math.min(minX, x); maxX = Math.max(maxX, x);
                minY = Math.min(minY, y); maxY = Math.max(maxY, y);
                minZ = Math.min(minZ, z); maxZ = Math.max(maxZ, z);
            }
        }
        // With no quads at all, the minimum is still at its start value. A default box is
        // returned, which has a thickness ratio of 0.2 and so sits slightly on the thin side of
        // the blend.
        if (minX == Float.MAX_VALUE) return new Vector3f(0.5f, 0.5f, 0.1f);
        return new Vector3f(maxX - minX, maxY - minY, maxZ - minZ);
    }

    /**
     * Answers true for every juicer, whatever its state.
     */
    @Override
    public boolean m_5932_(@NotNull JuicerBlockEntity be) {
        return true;
    }
}
