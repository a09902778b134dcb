/*
 * Registers the juicer recipe type and its serializer under the same path in two separate
 * registries; register(IEventBus) attaches both DeferredRegisters.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipe;
import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipeSerializer;

import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRecipes
{
    public static final DeferredRegister<RecipeType<?>> RECIPE_TYPES = DeferredRegister.create(ForgeRegistries.RECIPE_TYPES, "kaleidoscope_fragrantorchard");
    public static final DeferredRegister<RecipeSerializer<?>> RECIPE_SERIALIZERS = DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, "kaleidoscope_fragrantorchard");

    /**
     * One anonymous RecipeType instance is made at class load and the supplier always returns it,
     * so the private field and JUICER_TYPE.get() are the same object.
     */
    private static final RecipeType<JuicerRecipe> JUICER_TYPE_INSTANCE = new RecipeType<>() {};
    public static final RegistryObject<RecipeType<JuicerRecipe>> JUICER_TYPE =
            RECIPE_TYPES.register("juicer", () -> JUICER_TYPE_INSTANCE);

    /**
     * The registry builds the serializer through the constructor reference when the
     * recipe-serializer registry fires.
     */
    public static final RegistryObject<JuicerRecipeSerializer> JUICER_SERIALIZER =
            RECIPE_SERIALIZERS.register("juicer", JuicerRecipeSerializer::new);

    public static void register(IEventBus eventBus)
    {
        RECIPE_TYPES.register(eventBus);
        RECIPE_SERIALIZERS.register(eventBus);
    }
}
