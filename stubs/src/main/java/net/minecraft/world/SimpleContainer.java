// Stand-in for Minecraft's SimpleContainer: the mod only names it as its recipe's container type.
package net.minecraft.world;

public class SimpleContainer {
}
