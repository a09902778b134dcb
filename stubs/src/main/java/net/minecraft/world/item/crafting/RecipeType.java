// Stand-in for Minecraft's RecipeType (a registered key that groups recipes), written for this mod's calls.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
}
