// Stand-in for Minecraft's BlockEntityRendererProvider: makes a block entity renderer from a context.
package net.minecraft.client.renderer.blockentity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.level.block.entity.BlockEntity;

@FunctionalInterface
public interface BlockEntityRendererProvider<T extends BlockEntity> {
    BlockEntityRenderer<T> create(Context context);

    class Context {
        private final BlockRenderDispatcher blockRenderer;
        private final ItemRenderer itemRenderer;

        /**
         * Only two renderers here; Minecraft's context also holds the model set, font and
         * dispatchers.
         */
        public Context(BlockRenderDispatcher blockRenderer, ItemRenderer itemRenderer) {
            this.blockRenderer = blockRenderer;
            this.itemRenderer = itemRenderer;
        }

        /** Host-side. */
        public BlockRenderDispatcher blockRenderer() {
            return blockRenderer;
        }

        /** Host-side. */
        public ItemRenderer itemRenderer() {
            return itemRenderer;
        }
    }
}
