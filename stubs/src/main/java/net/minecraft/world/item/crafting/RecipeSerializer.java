// Stand-in for Minecraft's RecipeSerializer (reads a recipe from JSON, writes/reads it over the network), written for this mod's calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    /** Reads the recipe with this id from its JSON file. */
    T m_6729_(ResourceLocation id, JsonObject json);

    /** Reads what the write below wrote. */
    T m_8005_(ResourceLocation id, FriendlyByteBuf buf);

    /** Writes the recipe for the client. */
    void m_6178_(FriendlyByteBuf buf, T recipe);
}
