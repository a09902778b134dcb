// Stand-in for Minecraft's ComposterBlock (only its compostable chances), written for this mod's calls.
package net.minecraft.world.level.block;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;
import it.unimi.dsi.fastutil.objects.Object2FloatOpenHashMap;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ComposterBlock extends Block {
    /** Item to the chance (0..1) that one inserted item raises the level; -1 for items not listed. */
    public static final Object2FloatMap<ItemLike> f_51914_ = new Object2FloatOpenHashMap<>();

    static {
        f_51914_.defaultReturnValue(-1.0F);
    }

    public ComposterBlock(BlockBehaviour.Properties properties) { super(properties); }
}
