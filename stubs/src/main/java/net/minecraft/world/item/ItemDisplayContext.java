// Stand-in for Minecraft's ItemDisplayContext (where an item is drawn), written for this mod's calls.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    NONE,
    GUI,
    GROUND,
    FIXED
}
