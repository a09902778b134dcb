/*
 * Registers the juicer recipe category with JEI, supplies the recipes gathered by
 * JuicerCategory.getRecipes, and marks the juicer block as the catalyst that shows them. JEI finds
 * the class through @JeiPlugin and calls registerCategories before registerRecipes, which relies
 * on a category already existing for TYPE.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.compat.jei;

import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;

import mezz.jei.api.IModPlugin;
import mezz.jei.api.JeiPlugin;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.NotNull;

@JeiPlugin
public class Plugins implements IModPlugin {
    private static final ResourceLocation UID = ResourceLocation.parse
            ("kaleidoscope_fragrantorchard:jei");

    @Override
    public void registerCategories(IRecipeCategoryRegistration registration) {
        registration.addRecipeCategories(
                new JuicerCategory(registration.getJeiHelpers().getGuiHelper())
        );
    }

    @Override
    public void registerRecipes(IRecipeRegistration registration) {
        // getRecipes reads the client level, so this passes an empty list if JEI registers recipes
        // while no world is loaded.
        registration.addRecipes(JuicerCategory.TYPE, JuicerCategory.getRecipes());
    }

    @Override
    public void registerRecipeCatalysts(IRecipeCatalystRegistration registration) {
        registration.addRecipeCatalyst(ModBlocks.JUICER.get(), JuicerCategory.TYPE);
    }

    @Override
    public @NotNull ResourceLocation getPluginUid() {
        return UID;
    }
}
