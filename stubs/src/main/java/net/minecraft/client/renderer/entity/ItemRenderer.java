// Stand-in for Minecraft's ItemRenderer: records each stack it is asked to draw; item models are plain boxes.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockModelShaper;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Matrix4f;

public class ItemRenderer {
    /** One renderStatic call: a copy of the stack, the display context, a copy of the pose matrix, light, overlay. */
    public record Drawn(ItemStack stack, ItemDisplayContext context, Matrix4f pose, int light, int overlay, int seed) {
    }

    private final TextureAtlas atlas;
    private final Map<Item, BakedModel> models = new HashMap<>();
    /** Host-side: every stack drawn, in order. */
    public final List<Drawn> drawn = new ArrayList<>();

    public ItemRenderer(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /** renderStatic. */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack poseStack,
                          MultiBufferSource buffer, Level level, int seed) {
        synchronized (drawn) {
            drawn.add(new Drawn(stack.m_41777_(), context, new Matrix4f(poseStack.m_85850_().m_252922_()), light, overlay, seed));
        }
    }

    /** getModel: a full cube for block items, else a flat 1 x 1 x 1/16 plate, textured "<ns>:block|item/<path>". */
    public synchronized BakedModel m_174264_(ItemStack stack, Level level, LivingEntity entity, int seed) {
        return models.computeIfAbsent(stack.m_41720_(), item -> {
            boolean block = item instanceof BlockItem;
            var sprite = atlas.sprite(BlockModelShaper.texture(ForgeRegistries.ITEMS.getKey(item), block ? "block/" : "item/"));
            return block ? BakedModel.box(0, 0, 0, 1, 1, 1, sprite)
                    : BakedModel.box(0, 0, 7.5F / 16, 1, 1, 8.5F / 16, sprite);
        });
    }
}
