// Stand-in for Forge's ForgeRegistries, plus the host's lookup of every registry by its key.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

public final class ForgeRegistries {
    // In this order the loader posts RegisterEvent: every supplier finds what it reads already there.
    private static final Map<ResourceLocation, IForgeRegistry<?>> REGISTRIES = new LinkedHashMap<>();

    public static final IForgeRegistry<FluidType> FLUID_TYPES = registry(Keys.FLUID_TYPES);
    public static final IForgeRegistry<Fluid> FLUIDS = registry(Keys.FLUIDS);
    public static final IForgeRegistry<Block> BLOCKS = registry(Keys.key("block"));
    public static final IForgeRegistry<Item> ITEMS = registry(Keys.ITEMS);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = registry(Keys.key("block_entity_type"));
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = registry(Keys.key("entity_type"));
    public static final IForgeRegistry<MobEffect> MOB_EFFECTS = registry(Keys.key("mob_effect"));
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = registry(Keys.key("sound_event"));
    public static final IForgeRegistry<RecipeType<?>> RECIPE_TYPES = registry(Keys.key("recipe_type"));
    public static final IForgeRegistry<RecipeSerializer<?>> RECIPE_SERIALIZERS = registry(Keys.key("recipe_serializer"));

    public static final class Keys {
        public static final ResourceKey<Registry<FluidType>> FLUID_TYPES = ResourceKey.m_135788_(new ResourceLocation("forge", "fluid_type"));
        public static final ResourceKey<Registry<Fluid>> FLUIDS = key("fluid");
        public static final ResourceKey<Registry<Item>> ITEMS = key("item");

        private static <T> ResourceKey<Registry<T>> key(String name) {
            return ResourceKey.m_135788_(new ResourceLocation(name));
        }
    }

    private ForgeRegistries() {
    }

    /** Host side: the registry behind a key, made empty on first use (e.g. creative mode tabs). */
    @SuppressWarnings("unchecked")
    public static synchronized <T> IForgeRegistry<T> registry(ResourceKey<? extends Registry<T>> key) {
        return (IForgeRegistry<T>) REGISTRIES.computeIfAbsent(key.m_135782_(),
                k -> new ForgeRegistry<>((ResourceKey<Registry<T>>) key));
    }

    /** Host side: the registry with this name, or null. */
    public static synchronized IForgeRegistry<?> registry(ResourceLocation name) {
        return REGISTRIES.get(name);
    }

    /** Host side: every registry, in the order RegisterEvent is posted for them. */
    public static synchronized List<IForgeRegistry<?>> registries() {
        return new ArrayList<>(REGISTRIES.values());
    }
}
