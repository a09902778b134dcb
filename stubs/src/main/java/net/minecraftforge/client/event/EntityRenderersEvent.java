// Stand-in for Forge's EntityRenderersEvent: RegisterRenderers keeps the providers it receives (static) for the stand-in client.
package net.minecraftforge.client.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

/**
 * Unlike Forge, where RegisterRenderers passes providers on to the game's renderer registries,
 * this stub keeps them in static maps shared by every event, which entityProvider and
 * blockEntityProvider read back.
 */
public abstract class EntityRenderersEvent extends Event {
    private static final Map<EntityType<?>, EntityRendererProvider<?>> ENTITY = new ConcurrentHashMap<>();
    private static final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> BLOCK_ENTITY = new ConcurrentHashMap<>();

    public static class RegisterRenderers extends EntityRenderersEvent {
        public RegisterRenderers() {
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            ENTITY.put(type, provider);
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type, BlockEntityRendererProvider<T> provider) {
            BLOCK_ENTITY.put(type, provider);
        }

        /** Host-side: the provider registered for an entity type, or null. */
        @SuppressWarnings("unchecked")
        public static <T extends Entity> EntityRendererProvider<T> entityProvider(EntityType<T> type) {
            return (EntityRendererProvider<T>) ENTITY.get(type);
        }

        /** Host-side: the provider registered for a block entity type, or null. */
        @SuppressWarnings("unchecked")
        public static <T extends BlockEntity> BlockEntityRendererProvider<T> blockEntityProvider(BlockEntityType<T> type) {
            return (BlockEntityRendererProvider<T>) BLOCK_ENTITY.get(type);
        }
    }
}
