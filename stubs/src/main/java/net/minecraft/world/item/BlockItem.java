// Stand-in for Minecraft's BlockItem (an item that places its block), written for this mod's calls.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /** getBlock */
    public Block m_40614_() {
        return block;
    }

    /** Places the state the block gives for the context (getStateForPlacement); one item is used unless creative. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        if (!place.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(place);
        if (state == null) return InteractionResult.FAIL;
        if (!place.getLevel().m_7731_(place.getClickedPos(), state, 11)) return InteractionResult.FAIL;
        if (place.getPlayer() == null || !place.getPlayer().m_7500_()) context.getItemInHand().m_41774_(1);
        return InteractionResult.m_19078_(place.getLevel().f_46443_);
    }

    @Override
    public String getDescriptionId() {
        String id = super.getDescriptionId();
        return id.startsWith("item.") ? "block." + id.substring(5) : id;
    }
}
