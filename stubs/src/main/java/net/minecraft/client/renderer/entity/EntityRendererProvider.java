// Stand-in for Minecraft's EntityRendererProvider: makes an entity renderer from a context.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final BlockRenderDispatcher blockRenderer;
        private final ItemRenderer itemRenderer;

        /**
         * Only two renderers here; Minecraft's context also holds the model set, resource manager
         * and font.
         */
        public Context(BlockRenderDispatcher blockRenderer, ItemRenderer itemRenderer) {
            this.blockRenderer = blockRenderer;
            this.itemRenderer = itemRenderer;
        }

        /** getBlockRenderDispatcher. */
        public BlockRenderDispatcher m_234597_() {
            return blockRenderer;
        }

        /** Host-side. */
        public ItemRenderer itemRenderer() {
            return itemRenderer;
        }
    }
}
