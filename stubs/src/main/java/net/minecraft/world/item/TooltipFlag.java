// Stand-in for Minecraft's TooltipFlag (normal or advanced tooltips), written for this mod's calls.
package net.minecraft.world.item;

public interface TooltipFlag {
}
