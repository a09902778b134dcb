// Stand-in for Minecraft's ItemLike (anything that names an item), written for this mod's calls.
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item m_5456_();
}
