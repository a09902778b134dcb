/*
 * Advances Farmer's Delight composting beneath a decaying apple. Blocks.f_50440_ becomes organic
 * compost at its first stage, organic compost gains one composting stage, and compost already at
 * its maximum stage becomes rich soil. Any other block below is left unchanged.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.compat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import vectorwing.farmersdelight.common.block.OrganicCompostBlock;
import vectorwing.farmersdelight.common.registry.ModBlocks;

public class FDCompostCompat {
    /**
     * 处理苹果腐烂对下方方块的影响
     */
    public static void handleAppleDecay(ServerLevel level, BlockPos belowPos, BlockState belowState) {
        // 下方为 Blocks.f_50440_ 时 -> 有机堆肥（初始阶段）
        if (belowState.m_60713_(Blocks.f_50440_)) {
            level.m_7731_(belowPos, ModBlocks.ORGANIC_COMPOST.get().m_49966_(), 3);

            // 有机堆肥逐级推进
        } else if (belowState.m_60734_() instanceof OrganicCompostBlock compostBlock) {
            int currentStage = belowState.m_61143_(OrganicCompostBlock.COMPOSTING);
            int maxStage = compostBlock.getMaxCompostingStage();

            // Using >= also converts compost whose stage is above the maximum. If the maximum were
            // 7, stage 7 would become rich soil while stage 6 would move to 7.
            if (currentStage >= maxStage) {
                // 到达满状态，转化为富含土壤
                level.m_7731_(belowPos, ModBlocks.RICH_SOIL.get().m_49966_(), 3);
            } else {
                // 还没满，等级+1
                level.m_7731_(belowPos, belowState.m_61124_(OrganicCompostBlock.COMPOSTING, currentStage + 1), 3);
            }
        }
    }
}
