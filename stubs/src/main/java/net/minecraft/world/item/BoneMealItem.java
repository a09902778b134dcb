// Stand-in for Minecraft's BoneMealItem (bone meal on a BonemealableBlock), written for this mod's calls.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * When the clicked block is a valid bone meal target, one bone meal is used and, on the server,
     * the block grows when its success roll holds.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.m_8055_(pos);
        if (state.m_60734_() instanceof BonemealableBlock target && target.m_7370_(level, pos, state, level.f_46443_)) {
            if (level instanceof ServerLevel server) {
                if (target.m_214167_(level, level.f_46441_, pos, state)) target.m_214148_(server, level.f_46441_, pos, state);
                context.getItemInHand().m_41774_(1);
            }
            return InteractionResult.m_19078_(level.f_46443_);
        }
        return InteractionResult.PASS;
    }
}
