// Stand-in for Minecraft's ServerPlayerGameMode: the host's part of a player's input (use, interact, attack, break).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public final class ServerPlayerGameMode {
    private ServerPlayerGameMode() {
    }

    /**
     * The player uses the hand on a block: PlayerInteractEvent.RightClickBlock is posted first
     * (cancelled: its cancellation result); then the block's use, unless the player sneaks with an
     * item in either hand; then the held item's useOn (block items place, bone meal, buckets); when
     * that passes too, the item's use.
     */
    public static InteractionResult useItemOn(Player player, Level level, InteractionHand hand, BlockHitResult hit) {
        BlockPos pos = hit.getBlockPos();
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, pos, hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        boolean holding = !player.m_21205_().m_41619_() || !player.getOffhandItem().m_41619_();
        if (!(player.m_6144_() && holding)) {
            BlockState state = level.m_8055_(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, player, hand, hit);
            if (result.m_19077_()) return result;
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResult result = stack.m_41720_().useOn(new UseOnContext(player, hand, hit));
        if (result.m_19077_()) return result;
        return useItem(player, level, hand);
    }

    /** The player uses the hand's item in the air: the item's use; its result stack goes into the hand. */
    public static InteractionResult useItem(Player player, Level level, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> holder = stack.m_41720_().use(level, player, hand);
        if (holder.getObject() != stack) player.m_21008_(hand, holder.getObject());
        return holder.getResult();
    }

    /** The player uses the hand on an entity: the entity's interact. */
    public static InteractionResult interact(Player player, Entity target, InteractionHand hand) {
        return target.m_6096_(player, hand);
    }

    /** The player hits an entity: the entity is hurt by a player-attack source (1 damage, a bare hand's). */
    public static boolean attack(Player player, Entity target) {
        return target.m_6469_(player.m_9236_().m_269111_().playerAttack(player), 1.0F);
    }

    /**
     * The player breaks a block: unless creative, its drops (getDrops with the main-hand item as
     * the tool) are spawned; then the block is removed. False when there is nothing to break.
     */
    public static boolean destroyBlock(Player player, ServerLevel level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        if (!player.m_7500_()) Block.dropResources(state, level, pos, player, player.m_21205_());
        return level.m_7471_(pos, false);
    }
}
