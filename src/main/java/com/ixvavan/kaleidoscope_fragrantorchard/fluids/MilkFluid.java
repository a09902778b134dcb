package com.ixvavan.kaleidoscope_fragrantorchard.fluids;

import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraftforge.fluids.ForgeFlowingFluid;

/**
 * 牛奶流体类
 * 
 * 功能说明：
 * 定义牛奶流体的基本属性和行为。
 * 包括流动和静态两种状态的实现。
 * 
 * 主要功能：
 * 1. 流体属性定义：
 *    - 流动状态管理
 *    - 液位高度控制
 * 2. 流体状态实现：
 *    - 流动状态：可流动的牛奶
 *    - 静态状态：固定的牛奶方块
 * 3. 状态属性管理：
 *    - 液位高度存储
 * 
 * 实现机制：
 * - 继承ForgeFlowingFluid基类
 */
public abstract class MilkFluid extends ForgeFlowingFluid {
    /**
     * 构造函数
     * 
     * 功能：
     * 初始化牛奶流体的基本属性。
     * 设置默认的流体状态（液位为8）。
     * 
     * @param properties 流体属性对象
     */
    protected MilkFluid(ForgeFlowingFluid.Properties properties) {
        super(properties);
        // The default state holds 8 in f_75948_, which matches the fixed level that Still reports.
        // This depends on m_7180_ below adding f_75948_ to the state definition.
        this.m_76142_(this.f_76105_.m_61090_().m_61124_(f_75948_, 8));
    }

    /**
     * 创建状态定义
     * 
     * 功能：
     * 定义流体方块的状态属性。
     * 添加液位高度属性。
     * 
     * @param builder 状态定义构建器
     */
    @Override
    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
        super.m_7180_(builder);
        // Adding f_75948_ here is what lets the constructor set it and lets Flowing read it back
        // from each state.
        builder.m_61104_(f_75948_);
    }

    /**
     * 流动状态牛奶
     * 
     * 功能：
     * 实现可流动的牛奶流体。
     * 处理流动状态的特殊属性。
     */
    public static class Flowing extends MilkFluid {
        public Flowing(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        /**
         * 是否为源方块
         * 
         * @param state 流体状态
         * @return 总是返回false
         */
        @Override
        public boolean m_7444_(FluidState state) {
            return false;
        }

        /**
         * 获取流体液位
         * 
         * @param state 流体状态
         * @return 当前液位高度
         */
        @Override
        public int m_7430_(FluidState state) {
            // Flowing takes its level from the state, while Still always reports 8 regardless of
            // state.
            return state.m_61143_(f_75948_);
        }
    }

    /**
     * 静态牛奶
     * 
     * 功能：
     * 实现静态的牛奶流体。
     * 处理静态状态的特殊属性。
     */
    public static class Still extends MilkFluid {
        public Still(ForgeFlowingFluid.Properties properties) {
            super(properties);
        }

        /**
         * 是否为源方块
         * 
         * @param state 流体状态
         * @return 总是返回true
         */
        @Override
        public boolean m_7444_(FluidState state) {
            // This subclass is the only source form; Flowing always answers false.
            return true;
        }

        /**
         * 获取流体液位
         * 
         * @param state 流体状态
         * @return 总是返回8
         */
        @Override
        public int m_7430_(FluidState state) {
            return 8;
        }
    }
}
