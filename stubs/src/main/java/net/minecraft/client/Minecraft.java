// Stand-in for Minecraft's client (one per JVM): its level, sounds, colours, renderers, atlases and current screen.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.client.event.EntityRenderersEvent;

public class Minecraft {
    private static Minecraft instance;

    /** level: the client's world (null until the host sets one). */
    public ClientLevel f_91073_;
    /** Host-side: the GUI size screens open at. */
    public int guiWidth = 427;
    public int guiHeight = 240;

    private final SoundManager soundManager = new SoundManager();
    private final BlockColors blockColors = new BlockColors();
    private final ItemColors itemColors = new ItemColors();
    private final Font font = new Font();
    private final Map<ResourceLocation, TextureAtlas> atlases = new HashMap<>();
    private final BlockRenderDispatcher blockRenderer;
    private final ItemRenderer itemRenderer;
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new HashMap<>();
    private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers = new HashMap<>();
    private Screen screen;

    private Minecraft() {
        TextureAtlas blocks = atlas(TextureAtlas.f_118259_);
        this.blockRenderer = new BlockRenderDispatcher(blocks);
        this.itemRenderer = new ItemRenderer(blocks);
    }

    /** getInstance. */
    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** getSoundManager. */
    public SoundManager m_91106_() {
        return soundManager;
    }

    /** getBlockColors. */
    public BlockColors m_91298_() {
        return blockColors;
    }

    public ItemColors getItemColors() {
        return itemColors;
    }

    /** getBlockRenderer. */
    public BlockRenderDispatcher m_91289_() {
        return blockRenderer;
    }

    /** getItemRenderer. */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }

    /** getTextureAtlas: the sprite lookup of an atlas. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation location) {
        return atlas(location)::sprite;
    }

    /** setScreen: opens a screen at the GUI size (null: none). */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, guiWidth, guiHeight);
    }

    /** Host-side: the screen shown now, or null. */
    public Screen screen() {
        return screen;
    }

    /** Host-side. */
    public Font font() {
        return font;
    }

    /** Host-side: an atlas by location, made on first use. */
    public synchronized TextureAtlas atlas(ResourceLocation location) {
        return atlases.computeIfAbsent(location, TextureAtlas::new);
    }

    /** Host-side: the renderer for an entity type, made once from what RegisterRenderers received (null when none). */
    @SuppressWarnings("unchecked")
    public synchronized <T extends Entity> EntityRenderer<T> entityRenderer(EntityType<T> type) {
        EntityRenderer<?> renderer = entityRenderers.get(type);
        if (renderer == null) {
            EntityRendererProvider<T> provider = EntityRenderersEvent.RegisterRenderers.entityProvider(type);
            if (provider == null) return null;
            renderer = provider.create(new EntityRendererProvider.Context(blockRenderer, itemRenderer));
            entityRenderers.put(type, renderer);
        }
        return (EntityRenderer<T>) renderer;
    }

    /** Host-side: the renderer for a block entity type, made once from what RegisterRenderers received (null when none). */
    @SuppressWarnings("unchecked")
    public synchronized <T extends BlockEntity> BlockEntityRenderer<T> blockEntityRenderer(BlockEntityType<T> type) {
        BlockEntityRenderer<?> renderer = blockEntityRenderers.get(type);
        if (renderer == null) {
            BlockEntityRendererProvider<T> provider = EntityRenderersEvent.RegisterRenderers.blockEntityProvider(type);
            if (provider == null) return null;
            renderer = provider.create(new BlockEntityRendererProvider.Context(blockRenderer, itemRenderer));
            blockEntityRenderers.put(type, renderer);
        }
        return (BlockEntityRenderer<T>) renderer;
    }
}
