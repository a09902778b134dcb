/*
 * Cancels a right-click placement when the held block, set beside the clicked face, would overlap
 * a fallen-fruit entity. Only main-hand clicks with a BlockItem are checked. The handler offsets
 * the clicked position by the face and takes the collision shape of that block's default state
 * there. It widens that shape's bounding box slightly and asks the level for
 * AbstractFallenFruitEntity instances that pass Entity::m_6084_. Any hit cancels the event with
 * FAIL as its result, so the block is not placed.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.event;

import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 方块放置事件处理器
 * 
 * 功能说明：
 * 监听玩家右键放置方块事件，检查放置位置是否与落果重叠。
 * 如果方块放置位置与已存在的落果实体发生碰撞，则取消放置事件。
 * 
 * 处理流程：
 * 1. 监听右键点击方块事件（仅处理主手操作）
 * 2. 获取玩家手持物品，判断是否为方块物品
 * 3. 计算方块将要放置的位置
 * 4. 获取方块的碰撞箱信息
 * 5. 检查碰撞箱内是否存在落果实体
 * 6. 如果存在碰撞，取消事件并设置失败结果
 */
@Mod.EventBusSubscriber(modid = "kaleidoscope_fragrantorchard")
public class BlockPlaceEventHandler {
    
    /**
     * 处理右键点击方块事件
     * 
     * 功能：
     * 在玩家尝试放置方块之前，检查放置位置是否会覆盖落果。
     * 如果会重叠，则阻止放置操作。
     * 
     * 注意：
     * - 仅处理主手操作，避免重复触发
     * - 使用Forge事件系统，在事件早期阻止操作
     * 
     * @param event 右键点击方块事件对象
     */
    @SubscribeEvent
    public static void onRightClickPlace(PlayerInteractEvent.RightClickBlock event) {
        // 仅处理主手操作，避免重复触发
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        
        // On this event, getEntity is the player who clicked.
        Player player = event.getEntity();
        // The off-hand was filtered out above, so this is always the main-hand stack.
        ItemStack stack = player.m_21120_(event.getHand());
        
        // 检查玩家手持物品是否为方块物品
        if (!(stack.m_41720_() instanceof BlockItem blockItem)) return;
        
        // The event fires on both client and server, so the query and the cancellation happen on
        // whichever side this runs.
        Level level = event.getLevel();
        // Example: clicking the top face of the block at (0, 64, 0) gives a target position of (0,
        // 65, 0).
        Direction face = event.getFace();
        
        // 点击方块的坐标
        BlockPos clicked = event.getPos();
        // 计算方块将要放置的位置（通常在点击方块的对应面）
        BlockPos placePos = clicked.m_121945_(face);
        
        // 获取将要放置的方块状态
        BlockState state = blockItem.m_40614_().m_49966_();
        
        // 计算方块的碰撞箱
        VoxelShape shape = state.m_60812_(level, placePos);
        // A shape with no volume leaves nothing to test, so placement goes ahead. Otherwise the
        // whole bounding box is tested, not the exact shape. A full cube at (0, 65, 0) spans (0,
        // 65, 0) to (1, 66, 1), and after widening by 0.01 on every side x runs from -0.01 to
        // 1.01.
        if (shape.m_83281_()) return;
        
        // 获取碰撞箱边界框并转换为绝对坐标
        AABB aabb = shape.m_83215_().m_82338_(placePos);
        
        // 查找碰撞箱内的所有落果实体
        List<AbstractFallenFruitEntity> overlapping = level.m_6443_(
            AbstractFallenFruitEntity.class, 
            aabb.m_82400_(0.01), // 稍微扩大碰撞箱，提高检测精度
            Entity::m_6084_
        );
        
        // 如果存在重叠的落果，取消放置事件
        if (!overlapping.isEmpty()) {
            // 阻止事件继续传播
            event.setCanceled(true);
            // 设置事件结果为失败，提供明确的反馈
            event.setCancellationResult(InteractionResult.FAIL);
        }
    }
}
