// Stand-in for Minecraft's BlockPlaceContext (where and how a block item places its block), written for this mod's calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos pos;

    /** The block goes into the clicked position when that is air, else next to it on the clicked face. */
    public BlockPlaceContext(UseOnContext context) {
        super(context.getLevel(), context.getPlayer(), context.getHand(), context.getItemInHand(), context.getHitResult());
        BlockPos clicked = context.getClickedPos();
        this.pos = context.getLevel().m_8055_(clicked).m_60795_() ? clicked : clicked.m_121945_(context.getClickedFace());
    }

    @Override
    public BlockPos getClickedPos() {
        return pos;
    }

    /** True when the position to place into holds air. */
    public boolean canPlace() {
        return getLevel().m_8055_(pos).m_60795_();
    }

    /** getHorizontalDirection: the way the player faces, from its yaw (north without a player). */
    public Direction m_8125_() {
        if (getPlayer() == null) return Direction.NORTH;
        int i = Math.floorMod((int) Math.floor(getPlayer().m_146908_() / 90.0 + 0.5), 4);
        return new Direction[]{Direction.SOUTH, Direction.WEST, Direction.NORTH, Direction.EAST}[i];
    }
}
