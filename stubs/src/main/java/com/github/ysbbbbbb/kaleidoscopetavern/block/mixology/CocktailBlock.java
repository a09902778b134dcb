// Stand-in for Kaleidoscope Tavern's CocktailBlock: a drink set down as a block.
package com.github.ysbbbbbb.kaleidoscopetavern.block.mixology;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class CocktailBlock extends Block {
    public CocktailBlock() {
        super(BlockBehaviour.Properties.m_284310_().m_60955_());
    }
}
