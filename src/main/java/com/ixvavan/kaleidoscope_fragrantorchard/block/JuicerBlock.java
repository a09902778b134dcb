/*
 * Defines a juicer block whose state holds a horizontal facing and an open flag, while its
 * JuicerBlockEntity owns the input and output tanks and an item inventory. Placement takes FACING
 * from the placing context and leaves OPEN false. The use handler tries its actions in a fixed
 * order: crafting lock, mixed-result pickup, fluid extraction into the held item, filling the held
 * container from the tanks, sneak toggling of OPEN, and finally item or fluid input while open.
 * Closing an open juicer by sneaking is what asks the block entity to start crafting, and removing
 * the block spills its input slots.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block;

import com.ixvavan.kaleidoscope_fragrantorchard.block.entity.JuicerBlockEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlockEntities;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModFluids;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.fluids.FluidActionResult;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;

import org.jetbrains.annotations.Nullable;

/**
 * Juicer block with a horizontal facing and an open/closed state.
 */
public class JuicerBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    /**
     * The string "open" is the property's name in the block state, so renaming it changes how
     * stored states are named.
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    
    // Center pillar shape: 8x16x8 at center (4,0,4 to 12,16,12)
    private static final VoxelShape SHAPE = Block.m_49796_(4.0, 0.0, 4.0, 12.0, 16.0, 12.0);

    public JuicerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // Every juicer starts facing north and closed; placement then replaces only FACING, so a
        // freshly placed juicer is always closed.
        m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false));
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // OPEN is not set here, so it keeps the false value from the default state.
        return this.m_49966_().m_61124_(FACING, context.m_8125_());
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The same centered pillar is returned for every state, so neither FACING nor OPEN changes
        // the outline.
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // On the side where f_46443_ is true the click returns at once, so every tank, inventory
        // and state change below runs only where f_46443_ is false.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity be = level.m_7702_(pos);
        if (be instanceof JuicerBlockEntity juicer) {
            // Check if crafting is in progress - juicer cannot be used during crafting
            if (juicer.isCrafting()) {
                // Returning CONSUME rather than PASS still counts the click as handled while
                // crafting runs, so it is not passed on as an unhandled click.
                return InteractionResult.CONSUME; // Silently ignore interaction during crafting
            }
            
            // Check if there's a mixed result ready
            if (juicer.isMixedResult()) {
                // Try to extract the result, otherwise show what's needed
                boolean extractSuccess = juicer.tryExtractMixedResult(player, hand);
                
                // A successful pickup ends the click, so none of the fluid or item steps below run
                // while a mixed result is present.
                if (extractSuccess) {
                    level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    return InteractionResult.CONSUME;
                }
                
                // Didn't get item - show what's needed
                ItemStack extractItem = juicer.getMixedExtractItem();
                // The hint is shown only when getMixedExtractItem names an item; an empty stack
                // gives no message but still consumes the click.
                if (!extractItem.m_41619_()) {
                    player.m_5661_(
                        Component.m_237110_("message.kaleidoscope_fragrantorchard.juicer.use_container_to_collect",
                            extractItem.m_41786_()), 
                        true);
                }
                
                return InteractionResult.CONSUME;
            }
            
            // held is read once and reused by every later step, which each either succeed and
            // return or fall through to the next.
            ItemStack held = player.m_21120_(hand);

            // If juicer has fluid output, try to extract from it first
            boolean extractSuccess = false;
            if (juicer.hasFluidOutput()) {
                // The block entity's own extraction is tried before the generic FluidUtil filling
                // below, so output handled by tryExtractWithItem wins over plain tank filling.
                extractSuccess = juicer.tryExtractWithItem(player, hand);
            }
            
            // If no fluid output or extraction failed, try extracting from input tank
            if (!extractSuccess && !juicer.inputTank.isEmpty()) {
                // Input-tank extraction is only a fallback, reached when the output attempt did
                // not succeed and the input tank holds fluid.
                extractSuccess = juicer.tryExtractInputWithItem(player, hand);
            }

            if (extractSuccess) {
                level.m_5594_(null, pos, SoundEvents.f_11770_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.CONSUME;
            }
            //Try to fill held container from output tank
            FluidActionResult fillResult = FluidUtil.tryFillContainer(held, juicer.outputTank, Integer.MAX_VALUE, player, true);
            // FluidUtil is called with execute set to true, so on success the tank has already
            // been drained and the returned stack replaces the held item.
            if (fillResult.isSuccess()) {
                player.m_21008_(hand, fillResult.getResult());
                level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
                return InteractionResult.CONSUME;
            }
            //Try to fill held container from input tank (only when open)
            if (state.m_61143_(OPEN)) {
                // The input tank can be drained into a container only while OPEN is true; a closed
                // juicer offers just its output tank.
                FluidActionResult inputFillResult = FluidUtil.tryFillContainer(held, juicer.inputTank, Integer.MAX_VALUE, player, true);
                if (inputFillResult.isSuccess()) {
                    player.m_21008_(hand, inputFillResult.getResult());
                    level.m_5594_(null, pos, SoundEvents.f_11781_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    return InteractionResult.CONSUME;
                }
            }


            //Sneaking
            if (player.m_6144_()) {
                // The open or closed branch below runs only after every extraction and fill
                // attempt has failed, so sneaking with a fillable container drains a tank instead
                // of toggling.
                boolean isOpen = state.m_61143_(OPEN);
                if (isOpen) {
                    //Try to start crafting
                    juicer.tryStartCrafting();
                    // Close when open
                    level.m_7731_(pos, state.m_61124_(OPEN, false), 3);
                    level.m_5594_(null, pos, SoundEvents.f_11724_, SoundSource.BLOCKS, 1.0F, 1.0F);
                } 
                //Open when closed
                else {
                    // Check if block above is free
                    BlockPos abovePos = pos.m_7494_();
                    // Opening is refused when the m_60796_ test on the block above passes; the
                    // click is still consumed and the state stays closed.
                    if (!level.m_8055_(abovePos).m_60796_(level, abovePos)) {
                        // Opening does not start or stop anything in the block entity; only the
                        // closing branch calls tryStartCrafting.
                        level.m_7731_(pos, state.m_61124_(OPEN, true), 3);
                        level.m_5594_(null, pos, SoundEvents.f_11725_, SoundSource.BLOCKS, 1.0F, 1.0F);
                    }
                }
                return InteractionResult.CONSUME;
            }

            // Item and fluid input while open
            if (state.m_61143_(OPEN)) {
                
                // Special case: this item adds 1000 mB of milk to the input tank
                if (!held.m_41619_()) {
                    // The room check runs before fill, so the whole 1000 mB goes in or nothing
                    // does; for example, if capacity were 4000 with 3500 stored, 4500 exceeds 4000
                    // and the item falls through to the general emptying path.
                    if (held.m_150930_(Items.f_42455_) && juicer.inputTank.getFluidAmount() + 1000 <= juicer.inputTank.getCapacity()) {
                        juicer.inputTank.fill(new FluidStack(ModFluids.MILK_STILL.get(), 1000), IFluidHandler.FluidAction.EXECUTE);
                        // When m_7500_ is true the held stack is neither shrunk nor is the
                        // f_42446_ item given.
                        if (!player.m_7500_()) {
                            held.m_41774_(1);
                            player.m_36356_(new ItemStack(Items.f_42446_));
                        }
                        level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        return InteractionResult.CONSUME;
                    }
                    
                    // General: try emptying fluid from any container item into the juicer's input tank
                    FluidActionResult emptyResult = FluidUtil.tryEmptyContainer(held, juicer.inputTank, Integer.MAX_VALUE, player, true);
                    // On success the tank has already been filled and the emptied container
                    // replaces the held item.
                    if (emptyResult.isSuccess()) {
                        player.m_21008_(hand, emptyResult.getResult());
                        level.m_5594_(null, pos, SoundEvents.f_11778_, SoundSource.BLOCKS, 1.0F, 1.0F);
                        return InteractionResult.CONSUME;
                    }
                    //Normal logic
                    juicer.insertItem(held, player);
                    // The result of insertItem is not read, so this sound plays and the click is
                    // consumed whatever insertItem did with the stack.
                    level.m_5594_(null, pos, SoundEvents.f_12013_, SoundSource.BLOCKS, 0.8F, 1.1F);
                    return InteractionResult.CONSUME;
                }
                
                //Retrieve input items with empty hand
                if (held.m_41619_()) {
                    // An empty hand while open takes items back out of the inventory instead of
                    // inserting.
                    juicer.extractItem(player);
                    level.m_5594_(null, pos, SoundEvents.f_12016_, SoundSource.BLOCKS, 0.8F, 1.1F);
                    return InteractionResult.CONSUME;
                }
            }

            // A closed juicer clicked without sneaking, after every extraction and fill attempt
            // has failed, reaches here and still consumes the click.
            return InteractionResult.CONSUME;
        }

        // PASS is returned only when the block entity at pos is not a JuicerBlockEntity.
        return InteractionResult.PASS;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Both properties must be registered here, since the constructor and m_5573_ set them on
        // states of this block.
        builder.m_61104_(FACING, OPEN);
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Only a change to a different block drops items and calls super; changing only OPEN or
        // FACING keeps the block entity and its contents.
        if (state.m_60734_() != newState.m_60734_()) {
            BlockEntity be = level.m_7702_(pos);
            if (be instanceof JuicerBlockEntity juicer) {
                // Drop all slot inventory items
                for (int i = 0; i < 5; i++) {
                    // Only slots 0 to 4 of inputInventory are dropped, each at the block's corner
                    // coordinates.
                    Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), juicer.inputInventory.getStackInSlot(i));
                }
            }
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed juicer gets its own JuicerBlockEntity, which holds the tanks and inventory
        // the use handler works on.
        return new JuicerBlockEntity(pos, state);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // The ticker only applies when the type is JUICER_BE, so tick only ever receives a
        // JuicerBlockEntity.
        return m_152132_(
            type,
            ModBlockEntities.JUICER_BE.get(),
            JuicerBlockEntity::tick);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The block's model is not drawn for any state, so the outline from SHAPE is the only part
        // this class defines for its appearance.
        return RenderShape.INVISIBLE;
    }
}
