// Stand-in for Kaleidoscope Tavern's CocktailBlockItem: places its drink block.
package com.github.ysbbbbbb.kaleidoscopetavern.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class CocktailBlockItem extends BlockItem {
    public CocktailBlockItem(Block block) {
        super(block, new Item.Properties());
    }
}
