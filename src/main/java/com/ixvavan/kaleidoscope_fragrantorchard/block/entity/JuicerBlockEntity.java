/*
 * Runs a juicing machine that turns an input fluid plus up to five single items into either output
 * fluid or a stored mixed result. Every change to the tanks or slots runs checkForMatchingRecipe
 * on the server side. That method picks the first matching recipe and, when the block's OPEN
 * property is false, calls tryStartCrafting. The static tick then advances progress, tickCrafting
 * and finishCrafting move fluid and items, and the player-facing methods change the same storage
 * and re-run the check. State is saved to NBT with the recipe stored only as an id, which tick
 * resolves on the next tick; capabilities expose storage only while the machine is idle.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.block.entity;

import com.ixvavan.kaleidoscope_fragrantorchard.block.JuicerBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipe;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlockEntities;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModRecipes;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModSounds;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.ItemStackHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Juicer with a 1000 mB input tank, a 1000 mB output tank and five one-item slots. A fluid recipe
 * fills the output tank over time. A mixed-mode recipe instead leaves a stored result that players
 * take out one item at a time. While crafting, or while a mixed result is waiting, outside inserts,
 * fills and drains are refused, and while crafting so are outside item extracts.
 */
public class JuicerBlockEntity extends BlockEntity {
    /**
     * The recipe actually running, read by tickCrafting and finishCrafting. Compared by identity
     * against JuicerRecipe.EMPTY. It is set only when tryStartCrafting succeeds or when
     * restoreRecipe resolves a saved id, and load clears it whenever the saved id differs.
     */
    public JuicerRecipe recipe = JuicerRecipe.EMPTY;
    /**
     * Latest result of checkForMatchingRecipe, overwritten on every check, with EMPTY when nothing
     * matches; it becomes recipe only when tryStartCrafting accepts it.
     */
    private JuicerRecipe cachedRecipe = JuicerRecipe.EMPTY;


    /**
     * True from a successful tryStartCrafting until finishCrafting. While set, outside inserts,
     * fills, drains and item extracts are refused and getCapability returns empty.
     */
    private boolean crafting = false;
    /**
     * Set by finishCrafting for mixed-mode recipes and cleared when tryExtractMixedResult hands
     * out the last item. While set, checkForMatchingRecipe and tryStartCrafting do nothing, so a
     * new batch cannot begin until the result is emptied.
     */
    private boolean isMixedResult = false;

    private ItemStack mixedResultItem = ItemStack.f_41583_;
    /**
     * Counts down from mixedResultTotal by one per successful tryExtractMixedResult; reaching 0
     * clears the whole mixed result.
     */
    private int mixedResultRemaining = 0;
    private int mixedResultTotal = 0;
    /**
     * 0xFFFFFFFF is the value restored whenever the mixed result is cleared.
     */
    private int mixedFluidColor = 0xFFFFFFFF;
    /**
     * Item the player must hold to take one unit of the mixed result; it is compared against the
     * held stack with ItemStack.m_41656_.
     */
    private ItemStack mixedExtractItem = ItemStack.f_41583_;


    /**
     * Change hook runs only when a level is present and f_46443_ is false. It re-runs the recipe
     * check, so pouring fluid in can start a craft on its own.
     */
    public final FluidTank inputTank = new FluidTank(1000) {
        @Override protected void onContentsChanged() {
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);

                checkForMatchingRecipe();
            }
        }
    };

    /**
     * Its hook also fires on every fill made by tickCrafting; checkForMatchingRecipe returns early
     * while crafting, so those fills do not restart or switch recipes.
     */
    public final FluidTank outputTank = new FluidTank(1000) {
        @Override protected void onContentsChanged() {
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
                checkForMatchingRecipe();
            }
        }

        // Only accepts more of the fluid already in the tank
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            // An empty tank takes any fluid; a non-empty tank takes only fluid that passes m_6212_
            // against what it holds, and returns 0 for anything else.
            if (isEmpty()) {
                return super.fill(resource, action);
            }
            if (resource.getFluid().m_6212_(getFluid().getFluid())) {
                return super.fill(resource, action);
            }
            return 0;
        }
    };

    /**
     * Gate around outputTank: fills are refused while crafting or while a mixed result waits, but
     * drains are refused only while a mixed result waits.
     */
    private final LazyOptional<IFluidHandler> outputFluidHandler = LazyOptional.of(() -> new IFluidHandler() {
        @Override public int getTanks() { return outputTank.getTanks(); }
        @Override public @NotNull FluidStack getFluidInTank(int tank) { return outputTank.getFluidInTank(tank); }
        @Override public int getTankCapacity(int tank) { return outputTank.getTankCapacity(tank); }
        @Override public boolean isFluidValid(int tank, @NotNull FluidStack stack) { return outputTank.isFluidValid(tank, stack); }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (isCrafting() || isMixedResult) return 0;
            return outputTank.fill(resource, action);
        }

        @Override
        public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
            if (isMixedResult) return FluidStack.EMPTY;
            return outputTank.drain(resource, action);
        }

        @Override
        public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
            if (isMixedResult) return FluidStack.EMPTY;
            return outputTank.drain(maxDrain, action);
        }
    });

    /**
     * Fill-only view of the input tank: both drain overloads always return FluidStack.EMPTY, and
     * fills follow the same busy rule as the other handlers.
     */
    private final LazyOptional<IFluidHandler> inputFluidHandler = LazyOptional.of(() -> new IFluidHandler() {
        @Override public int getTanks() { return inputTank.getTanks(); }
        @Override public @NotNull FluidStack getFluidInTank(int tank) { return inputTank.getFluidInTank(tank); }
        @Override public int getTankCapacity(int tank) { return inputTank.getTankCapacity(tank); }
        @Override public boolean isFluidValid(int tank, @NotNull FluidStack stack) { return inputTank.isFluidValid(tank, stack); }

        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (isCrafting() || isMixedResult) return 0;
            return inputTank.fill(resource, action);
        }

        @Override
        public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
            return FluidStack.EMPTY;
        }

        @Override
        public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
            return FluidStack.EMPTY;
        }
    });

    /**
     * Two-tank view used by getCapability: index 0 maps to the input tank and any other index maps
     * to the output tank.
     */
    private final LazyOptional<IFluidHandler> combinedFluidHandler = LazyOptional.of(() -> new IFluidHandler() {
        @Override public int getTanks() { return 2; }

        @Override
        public @NotNull FluidStack getFluidInTank(int tank) {
            if (tank == 0) return inputTank.getFluidInTank(0);
            return outputTank.getFluidInTank(0);
        }

        @Override
        public int getTankCapacity(int tank) {
            if (tank == 0) return inputTank.getTankCapacity(0);
            return outputTank.getTankCapacity(0);
        }

        @Override
        public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
            if (tank == 0) return inputTank.isFluidValid(0, stack);
            return outputTank.isFluidValid(0, stack);
        }

        // Empty machine fills the input tank; otherwise only tops up whichever tank holds the same fluid
        @Override
        public int fill(FluidStack resource, FluidAction action) {
            if (isCrafting() || isMixedResult) return 0;
            boolean inputEmpty = inputTank.isEmpty();
            boolean outputEmpty = outputTank.isEmpty();
            if (inputEmpty && outputEmpty) {
                return inputTank.fill(resource, action);
            } else if (!outputEmpty) {
                if (outputTank.getFluid().getFluid().m_6212_(resource.getFluid())) {
                    return outputTank.fill(resource, action);
                }
                return 0;
            } else if (!inputEmpty) {
                if (inputTank.getFluid().getFluid().m_6212_(resource.getFluid())) {
                    return inputTank.fill(resource, action);
                }
                return 0;
            }
            return 0;
        }

        @Override
        public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
            // Both drain overloads draw only from the output tank, so the input tank cannot be
            // emptied through this handler.
            if (isCrafting() || isMixedResult) return FluidStack.EMPTY;
            return outputTank.drain(resource, action);
        }

        @Override
        public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
            if (isCrafting() || isMixedResult) return FluidStack.EMPTY;
            return outputTank.drain(maxDrain, action);
        }
    });

    /**
     * Five slots, each capped at one item by getSlotLimit. A batch of three therefore occupies
     * three slots, and tickCrafting removes one whole slot per consumed item.
     */
    public final ItemStackHandler inputInventory = new ItemStackHandler(5) {
        @Override protected void onContentsChanged(int slot) {
            m_6596_();
            if (f_58857_ != null && !f_58857_.f_46443_) {
                f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
                checkForMatchingRecipe();
            }
        }
        @Override public boolean isItemValid(int slot, @NotNull ItemStack stack) {
            if (isCrafting() || isMixedResult) return false;
            return super.isItemValid(slot, stack);
        }
        @Override public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
            if (isCrafting() || isMixedResult) return stack;
            return super.insertItem(slot, stack, simulate);
        }
        // Extraction is blocked only while crafting. While a mixed result waits, the slots can
        // still be emptied, because finishCrafting has already removed the required items.
        @Override public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
            if (isCrafting()) return ItemStack.f_41583_;
            return super.extractItem(slot, amount, simulate);
        }
        @Override public int getSlotLimit(int slot) { return 1; }
    };

    /**
     * Exposes the inventory object itself, so neighbours go through the overridden insert, extract
     * and validity checks above.
     */
    private final LazyOptional<ItemStackHandler> inputItemHandler = LazyOptional.of(() -> inputInventory);

    /**
     * Ticks done in the current batch. It counts from 0 up to maxProgress, and tick calls
     * finishCrafting once progress reaches maxProgress.
     */
    private int progress = 0;
    private int maxProgress = 0;
    /**
     * Items already removed in this fluid batch. tickCrafting compares it with the number that
     * should be gone at the current ratio, so each item is removed once.
     */
    private int lastConsumedItemCount = 0;
    private int totalInputItems = 0;
    /**
     * Output amount when the batch began. tickCrafting and finishCrafting aim at this plus
     * batchOutputMb rather than at the current tank amount.
     */
    private int startOutputAmount = 0;
    private int batchOutputMb = 0;


    /**
     * Recipe id read from NBT and awaiting lookup. tick calls restoreRecipe only while this is
     * non-null and needsRecipeRestore is set.
     */
    private ResourceLocation pendingRecipeId = null;
    private boolean needsRecipeRestore = false;

    @OnlyIn(Dist.CLIENT)
    private SimpleSoundInstance workingSoundInstance;

    @OnlyIn(Dist.CLIENT)
    private int soundTickCounter;

    /**
     * Working-sound restart interval in ticks; tickClientSound counts it down.
     */
    private static final int SOUND_LENGTH_TICK = 300;

    public JuicerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.JUICER_BE.get(), pos, state);
    }

    /**
     * The recipe restore runs before the side check, so both client and server resolve the saved
     * id. On the server, progress is incremented before tickCrafting, so the final tick sees a
     * ratio of exactly 1 and finishCrafting runs in the same tick.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, JuicerBlockEntity be) {
        if (be.needsRecipeRestore && be.pendingRecipeId != null) {
            be.restoreRecipe();
            be.needsRecipeRestore = false;
        }

        if (level.f_46443_) {
            be.tickClientSound();
            return;
        }

        if (be.crafting) {
            be.progress++;
            be.tickCrafting();
            if (be.progress >= be.maxProgress) {
                be.finishCrafting();
            }
            // Marks the entity changed and sends an update every crafting tick, which keeps the
            // client's progress and crafting flag current for its sound.
            be.m_6596_();
            level.m_7260_(pos, state, state, 3);
        }
    }

    // Restarts the working sound each time its length elapses while crafting
    @OnlyIn(Dist.CLIENT)
    private void tickClientSound() {
        if (crafting) {
            // On the first crafting tick the sound starts and the counter is set to 300. It then
            // drops by one per tick, and when it reaches 0 the next tick stops the old instance
            // and plays a new one, so the sound restarts every 301 ticks.
            if (workingSoundInstance == null || soundTickCounter <= 0) {
                if (workingSoundInstance != null) {
                    Minecraft.m_91087_().m_91106_().m_120399_(workingSoundInstance);
                }
                SoundEvent soundEvent = ModSounds.JUICER_WORKING.get();
                workingSoundInstance = new SimpleSoundInstance(
                        soundEvent,
                        SoundSource.BLOCKS,
                        0.6F,
                        1.0F,
                        RandomSource.m_216327_(),
                        f_58858_.m_123341_() + 0.5,
                        f_58858_.m_123342_() + 0.5,
                        f_58858_.m_123343_() + 0.5
                );
                Minecraft.m_91087_().m_91106_().m_120367_(workingSoundInstance);
                soundTickCounter = SOUND_LENGTH_TICK;
            } else {
                soundTickCounter--;
            }
        } else {
            // Once crafting ends, the sound is stopped and cleared, so the next craft starts it
            // fresh.
            if (workingSoundInstance != null) {
                Minecraft.m_91087_().m_91106_().m_120399_(workingSoundInstance);
                workingSoundInstance = null;
                soundTickCounter = 0;
            }
        }
    }

    @Override
    public void m_7651_() {
        super.m_7651_();
        // On the client, also stops and drops any working sound, so it does not keep playing after
        // this entity's m_7651_ runs.
        if (f_58857_ != null && f_58857_.f_46443_ && workingSoundInstance != null) {
            Minecraft.m_91087_().m_91106_().m_120399_(workingSoundInstance);
            workingSoundInstance = null;
        }
    }

    // Fills the output and consumes input items gradually in proportion to progress
    private void tickCrafting() {
        // Mixed-mode recipes return here, because their inputs are removed all at once in
        // finishCrafting.
        if (recipe == JuicerRecipe.EMPTY || totalInputItems == 0) return;

        if (recipe.isMixedMode()) {
            return;
        }

        // Worked example: with startOutputAmount 100, batchOutputMb 750 and progress 40 of 200,
        // the ratio is 0.2 and the expected total is 100 + 150 = 250. If the tank holds 220, 30 mB
        // is added. Computing from the start amount rather than adding per tick keeps truncation
        // from building up.
        float ratio = (float) progress / maxProgress;
        int expectedTotal = startOutputAmount + (int) (batchOutputMb * ratio);
        int currentTotal = outputTank.getFluidAmount();
        int addMb = expectedTotal - currentTotal;
        if (addMb > 0) {
            outputTank.fill(new FluidStack(recipe.getResultFluid().getFluid(), addMb), IFluidHandler.FluidAction.EXECUTE);
        }

        // With 3 input items, a ratio of 0.2 gives 0 items to consume, and a ratio of 0.34 gives
        // 1. Each step up removes one more slot.
        int shouldConsume = (int) (ratio * totalInputItems);
        if (shouldConsume > lastConsumedItemCount) {
            int consumeDelta = shouldConsume - lastConsumedItemCount;
            // Slots are cleared from the highest index down; each setStackInSlot fires the
            // inventory hook, whose recipe check returns early while crafting.
            for (int i = 4; i >= 0 && consumeDelta > 0; i--) {
                if (!inputInventory.getStackInSlot(i).m_41619_()) {
                    inputInventory.setStackInSlot(i, ItemStack.f_41583_);
                    consumeDelta--;
                }
            }
            // The count is recorded even if fewer filled slots were found, so the same items are
            // not asked for again.
            lastConsumedItemCount = shouldConsume;
        }
    }

    private void checkForMatchingRecipe() {
        if (f_58857_ == null || f_58857_.f_46443_) return;
        if (isCrafting() || isMixedResult) return;

        // The first recipe in the recipe manager's list that matches the input tank and slots
        // wins. A fluid recipe must also produce the fluid already in the output tank, or the
        // output must be empty; mixed-mode recipes skip that test.
        Optional<JuicerRecipe> recipe = f_58857_.m_7465_().m_44013_(ModRecipes.JUICER_TYPE.get()).stream()
                .filter(r -> r.matches(inputTank.getFluid(), inventoryToNonNullList(), f_58857_))
                .filter(r -> {
                    if (r.isMixedMode()) return true;
                    if (outputTank.isEmpty()) return true;
                    return r.getResultFluid().getFluid().m_6212_(outputTank.getFluid().getFluid());
                })
                .findFirst();

        cachedRecipe = recipe.orElse(JuicerRecipe.EMPTY);

        // A match starts a craft only while the block state's OPEN property is false. Otherwise
        // the match stays in cachedRecipe until a later check or an outside tryStartCrafting call.
        if (!m_58900_().m_61143_(JuicerBlock.OPEN) && cachedRecipe != JuicerRecipe.EMPTY) {
            tryStartCrafting();
        }
    }

    /**
     * Resolves pendingRecipeId against the loaded recipes. If the id is gone, the running craft is
     * dropped with progress reset, while the tanks and slots stay as they are.
     */
    private void restoreRecipe() {
        if (f_58857_ == null || pendingRecipeId == null) return;
        this.recipe = f_58857_.m_7465_()
                .m_44013_(ModRecipes.JUICER_TYPE.get())
                .stream()
                .filter(r -> r.m_6423_().equals(pendingRecipeId))
                .findFirst()
                .orElse(JuicerRecipe.EMPTY);

        if (this.recipe == JuicerRecipe.EMPTY) {
            progress = 0;
            maxProgress = 0;
            crafting = false;
        }

        // On the client this check returns immediately. On the server it returns early if crafting
        // is still set, so it only picks a new recipe once the restored craft has been abandoned.
        checkForMatchingRecipe();
    }

    public boolean tryStartCrafting() {

        // The method is public and may be called when cachedRecipe is stale, so every start
        // condition is checked again here.
        if (isCrafting() || f_58857_ == null || cachedRecipe == JuicerRecipe.EMPTY) return false;
        if (isMixedResult) return false;

        if (cachedRecipe.isMixedMode()) {


            // Mixed mode re-checks the match against the current tank and slots, but it needs no
            // room in the output tank, because its result is stored rather than poured.
            if (!cachedRecipe.matches(inputTank.getFluid(), inventoryToNonNullList(), f_58857_)) return false;
            this.maxProgress = cachedRecipe.getCraftTime();
            this.progress = 0;
            this.recipe = cachedRecipe;
            this.pendingRecipeId = null;
            this.crafting = true;
        } else {
            // Worked example: if cachedRecipe counts 3 usable items and the output holds 400 of
            // 1000 mB, the free space is 600. A computed total of 750 mB is refused, while 600 or
            // less starts a batch lasting craftTime × 3 ticks.
            int itemCount = cachedRecipe.countInputItems(inventoryToNonNullList());
            if (itemCount < 1) return false;

            int totalOutput = cachedRecipe.calculateTotalOutput(itemCount);
            int freeSpace = outputTank.getCapacity() - outputTank.getFluidAmount();
            if (totalOutput > freeSpace) return false;

            this.startOutputAmount = outputTank.getFluidAmount();
            this.batchOutputMb = totalOutput;
            this.totalInputItems = itemCount;
            this.maxProgress = cachedRecipe.getCraftTime() * itemCount;
            this.progress = 0;
            this.recipe = cachedRecipe;
            // Clearing the pending id stops a later tick from restoring an older saved recipe over
            // this one, and makes the save write this recipe's id.
            this.pendingRecipeId = null;
            this.lastConsumedItemCount = 0;
            this.crafting = true;
        }

        m_6596_();
        return true;
    }

    private void finishCrafting() {
        if (recipe.isMixedMode()) {
            // Mixed mode consumes everything at the end. It drains the recipe's required fluid
            // amount, then takes each required item's count from matching slots, scanning from
            // slot 0 upward.
            inputTank.drain(recipe.getRequiredInputFluid().getAmount(), IFluidHandler.FluidAction.EXECUTE);
            for (ItemStack required : recipe.getInputItems()) {
                int remain = required.m_41613_();
                for (int i = 0; i < 5 && remain > 0; i++) {
                    ItemStack slot = inputInventory.getStackInSlot(i);
                    if (!slot.m_41619_() && ItemStack.m_41656_(slot, required)) {
                        int take = Math.min(slot.m_41613_(), remain);
                        slot.m_41774_(take);
                        remain -= take;
                        if (slot.m_41619_()) {
                            inputInventory.setStackInSlot(i, ItemStack.f_41583_);
                        }
                    }
                }
            }

            // The result and extract items are copied, so later changes to the recipe's stacks do
            // not affect the stored result. isMixedResult is set before crafting is cleared, so no
            // moment opens the machine to outside fills.
            this.mixedResultItem = recipe.getMixedResultItem().m_41777_();
            this.mixedResultTotal = recipe.getMixedResultCount();
            this.mixedResultRemaining = mixedResultTotal;
            this.mixedFluidColor = recipe.getMixedFluidColor();
            this.mixedExtractItem = recipe.getMixedExtractItem().m_41777_();
            this.isMixedResult = true;

            crafting = false;
            f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0F, 0.8F);
            m_6596_();
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
            f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());
            return;
        }

        // Tops the tank up so a batch ends at exactly start plus batch amount; if it already holds
        // that much or more, nothing is added.
        int finalTarget = startOutputAmount + batchOutputMb;
        int current = outputTank.getFluidAmount();
        if (current < finalTarget) {
            int fill = finalTarget - current;
            outputTank.fill(new FluidStack(recipe.getResultFluid().getFluid(), fill), IFluidHandler.FluidAction.EXECUTE);
        }

        crafting = false;
        f_58857_.m_5594_(null, f_58858_, SoundEvents.f_11772_, SoundSource.BLOCKS, 1.0F, 0.8F);
        m_6596_();
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());

        // A fresh check lets a next batch start at once from the fluid and items still in the
        // machine.
        checkForMatchingRecipe();
    }

    public boolean tryExtractMixedResult(Player player, InteractionHand hand) {
        if (!isMixedResult || mixedResultRemaining <= 0) return false;
        // Both the result and the extract item must be non-empty; a loaded or cleared result with
        // empty stacks is never handed out.
        if (mixedResultItem.m_41619_() || mixedExtractItem.m_41619_()) return false;

        ItemStack held = player.m_21120_(hand);
        if (!ItemStack.m_41656_(held, mixedExtractItem)) return false;

        // Unless m_7500_ holds for the player, one held extract item is used up for each result
        // item given.
        if (!player.m_7500_()) {
            held.m_41774_(1);
            player.m_21008_(hand, held);
        }

        ItemStack result = mixedResultItem.m_41777_();
        result.m_41764_(1);
        // The single result item goes into the inventory if it fits and is dropped at the player
        // otherwise.
        if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }

        mixedResultRemaining--;
        // When the last unit is taken, every mixed-result field is reset and the recipe check runs
        // again, so waiting inputs can start the next craft.
        if (mixedResultRemaining <= 0) {
            isMixedResult = false;
            mixedResultItem = ItemStack.f_41583_;
            mixedExtractItem = ItemStack.f_41583_;
            mixedResultTotal = 0;
            mixedFluidColor = 0xFFFFFFFF;

            checkForMatchingRecipe();
        }

        m_6596_();
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());
        return true;
    }

    /**
     * Returns the first non-mixed recipe whose result fluid passes m_6212_ against the given fluid
     * and that has an extract item. The input-tank extraction below also matches against recipes'
     * result fluid.
     */
    private Optional<JuicerRecipe> findExtractRecipe(Fluid fluid) {
        if (f_58857_ == null) return Optional.empty();
        return f_58857_.m_7465_()
                .m_44013_(ModRecipes.JUICER_TYPE.get())
                .stream()
                .filter(r -> !r.isMixedMode())
                .filter(r -> r.getResultFluid().getFluid().m_6212_(fluid))
                .filter(r -> !r.getExtractItem().m_41619_())
                .findFirst();
    }

    /**
     * The tank must hold the recipe's full extract cost. For example, with a cost of 250 and 200
     * mB in the tank, the method returns false and takes nothing from the player.
     */
    public boolean tryExtractWithItem(Player player, InteractionHand hand) {
        if (!hasFluidOutput()) return false;

        Fluid fluid = outputTank.getFluid().getFluid();
        Optional<JuicerRecipe> recipeOpt = findExtractRecipe(fluid);
        if (recipeOpt.isEmpty()) return false;

        JuicerRecipe extractRecipe = recipeOpt.get();
        ItemStack held = player.m_21120_(hand);
        if (!extractRecipe.canExtractWithItem(held)) return false;

        int cost = extractRecipe.getExtractFluidCost();
        if (outputTank.getFluidAmount() < cost) return false;

        if (!player.m_7500_()) {
            held.m_41774_(1);
            player.m_21008_(hand, held);
        }

        outputTank.drain(cost, IFluidHandler.FluidAction.EXECUTE);
        ItemStack result = extractRecipe.getExtractResult().m_41777_();
        if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }

        m_6596_();
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());

        checkForMatchingRecipe();
        return true;
    }

    /**
     * Same flow as tryExtractWithItem, but it draws the cost from the input tank instead.
     */
    public boolean tryExtractInputWithItem(Player player, InteractionHand hand) {
        if (inputTank.isEmpty()) return false;

        Fluid fluid = inputTank.getFluid().getFluid();
        Optional<JuicerRecipe> recipeOpt = findExtractRecipe(fluid);
        if (recipeOpt.isEmpty()) return false;

        JuicerRecipe extractRecipe = recipeOpt.get();
        ItemStack held = player.m_21120_(hand);
        if (!extractRecipe.canExtractWithItem(held)) return false;

        int cost = extractRecipe.getExtractFluidCost();
        if (inputTank.getFluidAmount() < cost) return false;

        if (!player.m_7500_()) {
            held.m_41774_(1);
            player.m_21008_(hand, held);
        }

        inputTank.drain(cost, IFluidHandler.FluidAction.EXECUTE);
        ItemStack result = extractRecipe.getExtractResult().m_41777_();
        if (!player.m_150109_().m_36054_(result)) {
            player.m_36176_(result, false);
        }

        m_6596_();
        f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        f_58857_.m_46672_(f_58858_, m_58900_().m_60734_());

        checkForMatchingRecipe();
        return true;
    }

    /**
     * Places one copy of the stack in the lowest empty slot and does nothing when all five are
     * full. The held stack shrinks by one unless m_7500_ holds for the player.
     */
    public void insertItem(ItemStack stack, Player player) {

        if (isCrafting() || isMixedResult) return;

        for (int i = 0; i < 5; i++) {
            if (inputInventory.getStackInSlot(i).m_41619_()) {
                ItemStack copy = stack.m_41777_();
                copy.m_41764_(1);
                inputInventory.setStackInSlot(i, copy);
                if (!player.m_7500_()) stack.m_41774_(1);
                return;
            }
        }
    }

    /**
     * Takes from the highest filled slot, the reverse of insertItem's order. It goes through the
     * inventory's extractItem, which yields an empty stack while crafting.
     */
    public void extractItem(Player player) {

        if (isMixedResult) return;

        for (int i = 4; i >= 0; i--) {
            if (!inputInventory.getStackInSlot(i).m_41619_()) {
                ItemStack extracted = inputInventory.extractItem(i, 1, false);
                if (!player.m_150109_().m_36054_(extracted)) {
                    player.m_36176_(extracted, false);
                }
                return;
            }
        }
    }

    public boolean hasOutput() {
        // True when either output tank holds fluid or a mixed result is waiting.
        return hasFluidOutput() || isMixedResult;
    }

    public boolean hasFluidOutput() {
        return !outputTank.isEmpty();
    }

    public boolean isCrafting() {
        return crafting;
    }

    public boolean isMixedResult() {
        return isMixedResult;
    }

    public int getMixedResultRemaining() {
        return mixedResultRemaining;
    }

    public int getMixedResultTotal() {
        return mixedResultTotal;
    }

    public int getMixedFluidColor() {
        return mixedFluidColor;
    }


    public ItemStack getMixedResultItem() {
        return mixedResultItem;
    }
    public ItemStack getMixedExtractItem() {
        return mixedExtractItem;
    }

    public int getTotalInputItems() {
        return totalInputItems;
    }

    public int getStartOutputAmount() {
        return startOutputAmount;
    }

    public int getBatchOutputMb() {
        return batchOutputMb;
    }

    public int getProgress() {
        return progress;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    /**
     * Builds the five-slot list handed to the recipes' matches and countInputItems, in slot order.
     */
    private NonNullList<ItemStack> inventoryToNonNullList() {
        NonNullList<ItemStack> list = NonNullList.m_122780_(5, ItemStack.f_41583_);
        for (int i = 0; i < 5; i++) {
            list.set(i, inputInventory.getStackInSlot(i));
        }
        return list;
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128379_("Crafting", crafting);
        tag.m_128365_("InputTank", inputTank.writeToNBT(new CompoundTag()));
        tag.m_128365_("OutputTank", outputTank.writeToNBT(new CompoundTag()));
        tag.m_128365_("Inventory", inputInventory.serializeNBT());
        tag.m_128405_("Progress", progress);
        tag.m_128405_("MaxProgress", maxProgress);
        tag.m_128405_("LastConsumedItemCount", lastConsumedItemCount);
        tag.m_128405_("TotalInputItems", totalInputItems);
        tag.m_128405_("StartOutputAmount", startOutputAmount);
        tag.m_128405_("BatchOutputMb", batchOutputMb);


        tag.m_128379_("IsMixedResult", isMixedResult);
        tag.m_128365_("MixedResultItem", mixedResultItem.m_41739_(new CompoundTag()));
        tag.m_128405_("MixedResultRemaining", mixedResultRemaining);
        tag.m_128405_("MixedResultTotal", mixedResultTotal);
        tag.m_128405_("MixedFluidColor", mixedFluidColor);
        tag.m_128365_("MixedExtractItem", mixedExtractItem.m_41739_(new CompoundTag()));

        // When the recipe is still EMPTY but a restore is pending, the pending id is saved
        // instead, so saving before the next tick keeps the craft.
        if (recipe != JuicerRecipe.EMPTY) {
            tag.m_128359_("RecipeId", recipe.m_6423_().toString());
        } else if (pendingRecipeId != null) {
            tag.m_128359_("RecipeId", pendingRecipeId.toString());
        }
    }

    /**
     * Used both for world loading and for client updates, through onDataPacket and
     * handleUpdateTag.
     */
    @Override
    public void m_142466_(@NotNull CompoundTag tag) {
        super.m_142466_(tag);
        this.crafting = tag.m_128471_("Crafting");
        this.inputTank.readFromNBT(tag.m_128469_("InputTank"));
        this.outputTank.readFromNBT(tag.m_128469_("OutputTank"));
        this.inputInventory.deserializeNBT(tag.m_128469_("Inventory"));
        this.progress = tag.m_128451_("Progress");
        this.maxProgress = tag.m_128451_("MaxProgress");
        this.lastConsumedItemCount = tag.m_128451_("LastConsumedItemCount");
        this.totalInputItems = tag.m_128451_("TotalInputItems");
        this.startOutputAmount = tag.m_128451_("StartOutputAmount");
        this.batchOutputMb = tag.m_128451_("BatchOutputMb");

        this.isMixedResult = tag.m_128471_("IsMixedResult");
        this.mixedResultItem = ItemStack.m_41712_(tag.m_128469_("MixedResultItem"));
        this.mixedResultRemaining = tag.m_128451_("MixedResultRemaining");
        this.mixedResultTotal = tag.m_128451_("MixedResultTotal");
        this.mixedFluidColor = tag.m_128451_("MixedFluidColor");
        this.mixedExtractItem = ItemStack.m_41712_(tag.m_128469_("MixedExtractItem"));

        // Recipe lookup needs the level, so it is deferred to the next tick
        if (tag.m_128441_("RecipeId")) {
            ResourceLocation newRecipeId = ResourceLocation.parse(tag.m_128461_("RecipeId"));
            // If the incoming id names the recipe already held, the current object is kept and no
            // restore is queued. This stops every update packet from clearing the recipe for a
            // tick.
            boolean recipeUnchanged = recipe != JuicerRecipe.EMPTY
                    && recipe.m_6423_() != null
                    && recipe.m_6423_().equals(newRecipeId);

            if (recipeUnchanged) {
                this.pendingRecipeId = null;
                this.needsRecipeRestore = false;
            } else {
                this.pendingRecipeId = newRecipeId;
                this.needsRecipeRestore = true;
                this.recipe = JuicerRecipe.EMPTY;
            }
        } else {
            this.pendingRecipeId = null;
            this.needsRecipeRestore = false;
            this.recipe = JuicerRecipe.EMPTY;
        }
    }

    @Override
    public @NotNull CompoundTag m_5995_() {
        return m_187482_();
    }

    /**
     * The packet carries this entity's data; onDataPacket feeds its tag back through m_142466_.
     */
    public @Nullable ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        m_142466_(pkt.m_131708_());
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        m_142466_(tag);
    }

    @Override
    public <T> @NotNull LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        // The side is ignored. While crafting or while a mixed result waits, both fluid and item
        // capabilities come back empty, so neighbours lose access entirely.
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            if (!isCrafting() && !isMixedResult) return combinedFluidHandler.cast();
            return LazyOptional.empty();
        }
        if (cap == ForgeCapabilities.ITEM_HANDLER) {
            if (!isCrafting() && !isMixedResult) return inputItemHandler.cast();
            return LazyOptional.empty();
        }
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        outputFluidHandler.invalidate();
        inputFluidHandler.invalidate();
        combinedFluidHandler.invalidate();
        inputItemHandler.invalidate();
    }
}
