/*
 * Adds the mod's fruits and their compost chances to the vanilla composter map during common
 * setup. The writes go through enqueueWork so they run on the main thread rather than the parallel
 * setup thread.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import it.unimi.dsi.fastutil.objects.Object2FloatMap;

import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;

/**
 * Mod堆肥注册类
 * 
 * 功能说明：
 * 管理Mod中所有可堆肥物品的注册信息。
 * 处理物品的堆肥价值设定。
 * 
 * 主要功能：
 * 1. 注册管理：
 *    - 堆肥物品注册
 *    - 堆肥价值设置
 * 2. 事件处理：
 *    - 通用设置事件
 * 3. 物品管理：
 *    - 可堆肥物品：青苹果、橙子等水果
 * 
 * 实现机制：
 * - 使用@EventBusSubscriber注册事件
 * - 处理FML生命周期事件
 */
@Mod.EventBusSubscriber(modid = "kaleidoscope_fragrantorchard", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModCompostables {
    
    /**
     * 通用设置事件处理
     * 
     * 功能：
     * 在游戏初始化时注册可堆肥物品。
     * 设置每种物品的堆肥价值。
     * 
     * 实现逻辑：
     * 1. 将注册逻辑加入主线程队列执行
     * 2. 获取Minecraft原版的堆肥物品映射表
     * 3. 注册Mod特有的可堆肥物品及其价值
     * 
     * @param event FML通用设置事件
     */
    @SubscribeEvent
    public static void onCommonSetup(final FMLCommonSetupEvent event) {
        // 原版映射表非线程安全，加入主线程队列执行
        event.enqueueWork(() -> {
            // 获取Minecraft原版的堆肥物品映射表
            Object2FloatMap<ItemLike> composters = ComposterBlock.f_51914_;
            
            // 注册可堆肥物品及其堆肥价值
            composters.put(ModItems.GREEN_APPLE.get(), 0.65F);
            // put replaces any earlier value for the same item, so an item listed twice keeps the
            // later chance.
            composters.put(ModItems.ORANGE.get(), 0.65F);
            composters.put(ModItems.CANTALOUPE_SLICE.get(), 0.65F);
            composters.put(ModItems.PEAR.get(), 0.65F);
            composters.put(ModItems.LEMON.get(), 0.65F);
            composters.put(ModItems.PEACH.get(), 0.65F);
            // Blueberry gets 0.30 instead of 0.65, so about three insertions in ten raise the
            // composter level, against roughly two in three for the other fruits.
            composters.put(ModItems.BLUEBERRY.get(), 0.30F);
        });
    }
}
