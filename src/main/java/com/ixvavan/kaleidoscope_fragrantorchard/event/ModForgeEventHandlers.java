/*
 * Manages the stackable absorption effect through the entity's absorption value, which both
 * handlers read. Each time the effect is added, 10 is added on top of the current absorption.
 * Every living tick removes the effect once that value has dropped to zero or below. Because the
 * add runs first, a fresh effect starts above zero and is not removed on the next tick.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.event;

import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEffects;

import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.MobEffectEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Mod相关事件处理器
 * 
 * 功能说明：
 * 处理Mod特定的游戏事件，主要为药水效果管理。
 * 
 * 主要功能：
 * 1. 堆叠吸收效果管理：
 *    - 当吸收效果被添加时，给予10点吸收生命值
 *    - 当实体吸收生命值耗尽但仍有吸收效果时，自动移除效果
 */
@Mod.EventBusSubscriber(modid = "kaleidoscope_fragrantorchard")
public class ModForgeEventHandlers {
    
    /**
     * 处理药水效果添加事件
     * 
     * 功能：
     * 当堆叠吸收效果被添加到实体时，给予实体10点吸收生命值。
     * 
     * 实现逻辑：
     * 1. 监听MobEffectEvent.Added事件
     * 2. 检查添加的效果是否为堆叠吸收效果
     * 3. 如果是，在当前吸收值基础上增加10点
     * 
     * @param event 药水效果添加事件对象
     */
    @SubscribeEvent
    public static void onEffectAdded(MobEffectEvent.Added event) {
        // 检查是否为堆叠吸收效果
        if (event.getEffectInstance().m_19544_() == ModEffects.STACKABLE_ABSORPTION.get()) {
            // 在当前吸收值基础上增加10点吸收生命值
            LivingEntity entity = event.getEntity();
            // The bonus is a fixed 10, whatever the effect's amplifier or duration.
            float addAmount = 10.0F;
            // The new amount builds on the old one and has no cap. Example: 3.5 absorption becomes
            // 13.5, and another add makes it 23.5.
            entity.m_7911_(entity.m_6103_() + addAmount);
        }
    }

    /**
     * 处理实体Tick事件
     * 
     * 功能：
     * 当实体的吸收生命值归零但仍有吸收效果时，自动移除该效果。
     * 
     * 实现逻辑：
     * 1. 监听LivingEvent.LivingTickEvent事件
     * 2. 检查实体是否有堆叠吸收效果
     * 3. 检查吸收生命值是否不大于0
     * 4. 如果满足条件，移除吸收效果
     * 
     * @param event 实体Tick事件对象
     */
    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Runs for every living entity on every tick. An entity with absorption at 0 or below
        // loses the effect early, however much of its duration remains.
        LivingEntity entity = event.getEntity();
        
        // 检查是否有堆叠吸收效果且吸收生命值已耗尽
        if (entity.m_21023_(ModEffects.STACKABLE_ABSORPTION.get()) && entity.m_6103_() <= 0.0F) {
            // 移除无效的吸收效果
            entity.m_21195_(ModEffects.STACKABLE_ABSORPTION.get());
        }
    }
}
