package com.ixvavan.kaleidoscope_fragrantorchard.fluids;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.fluids.FluidType;

import org.jetbrains.annotations.NotNull;

/**
 * 牛奶流体类型
 * 
 * 功能说明：
 * 定义牛奶流体的视觉属性。
 * 处理牛奶流体的客户端渲染。
 * 
 * 主要功能：
 * 1. 流体外观：
 *    - 静态纹理定义
 *    - 流动纹理定义
 *    - 颜色设置
 * 
 * 实现机制：
 * - 继承FluidType基类
 * - 提供IClientFluidTypeExtensions实现
 */
public class MilkFluidType extends FluidType {
    /**
     * 构造函数
     * 
     * 功能：
     * 初始化牛奶流体类型。
     * 
     * @param properties 流体类型属性
     */
    public MilkFluidType(FluidType.Properties properties) {
        super(properties);
    }

    /**
     * 初始化客户端扩展
     * 
     * 功能：
     * 设置牛奶流体的客户端渲染属性。
     * 
     * 实现说明：
     * - 设置静态纹理路径
     * - 设置流动纹理路径
     * - 设置流体颜色
     * 
     * @param consumer 客户端扩展消费者
     */
    @Override
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
        consumer.accept(new IClientFluidTypeExtensions() {
            /**
             * 获取静态纹理路径
             * 
             * @return 静态纹理资源位置
             */
            @Override
            @NotNull
            public ResourceLocation getStillTexture() {
                // Both texture paths are in this mod's namespace. The still and flowing forms use
                // separate sprites.
                return ResourceLocation.parse("kaleidoscope_fragrantorchard:block/milk_still");
            }

            /**
             * 获取流动纹理路径
             * 
             * @return 流动纹理资源位置
             */
            @Override
            @NotNull
            public ResourceLocation getFlowingTexture() {
                return ResourceLocation.parse("kaleidoscope_fragrantorchard:block/milk_flowing");
            }

            /**
             * 获取流体颜色
             * 
             * @return 流体颜色值（白色）
             */
            @Override
            public int getTintColor() {
                // Every byte is 0xFF, meaning opaque white, so tinting leaves the textures' own
                // colors unchanged.
                return 0xFFFFFFFF;
            }
        });
    }
}
