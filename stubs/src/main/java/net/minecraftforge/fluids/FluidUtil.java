// Stand-in for Forge's FluidUtil: buckets filled from and emptied into fluid handlers, written for this mod's calls.
package net.minecraftforge.fluids;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.registries.ForgeRegistries;

public final class FluidUtil {
    private FluidUtil() {
    }

    /**
     * Fills one item of the container (an empty bucket) with a bucket's worth drained from the source.
     * The result is the single filled bucket; the caller decides what happens to the rest of the stack.
     */
    public static FluidActionResult tryFillContainer(ItemStack container, IFluidHandler fluidSource, int maxAmount, Player player, boolean doFill) {
        if (container.m_41619_() || !container.m_150930_(Items.f_42446_) || maxAmount < FluidType.BUCKET_VOLUME) {
            return FluidActionResult.FAILURE;
        }
        FluidStack available = fluidSource.drain(FluidType.BUCKET_VOLUME, IFluidHandler.FluidAction.SIMULATE);
        if (available.getAmount() < FluidType.BUCKET_VOLUME) {
            return FluidActionResult.FAILURE;
        }
        Item bucket = available.getFluid().m_6859_();
        ItemStack filled = bucket == null ? ItemStack.f_41583_ : new ItemStack(bucket);
        if (filled.m_41619_() || filled.m_150930_(Items.f_42446_)) {
            return FluidActionResult.FAILURE;
        }
        if (doFill) {
            fluidSource.drain(new FluidStack(available, FluidType.BUCKET_VOLUME), IFluidHandler.FluidAction.EXECUTE);
        }
        return new FluidActionResult(filled);
    }

    /**
     * Empties one item of the container (a filled bucket) into the destination, which must take the whole
     * bucket; the result is one empty bucket.
     */
    public static FluidActionResult tryEmptyContainer(ItemStack container, IFluidHandler fluidDestination, int maxAmount, Player player, boolean doDrain) {
        Fluid fluid = bucketFluid(container);
        if (fluid == null || maxAmount < FluidType.BUCKET_VOLUME) {
            return FluidActionResult.FAILURE;
        }
        FluidStack contents = new FluidStack(fluid, FluidType.BUCKET_VOLUME);
        if (fluidDestination.fill(contents.copy(), IFluidHandler.FluidAction.SIMULATE) != FluidType.BUCKET_VOLUME) {
            return FluidActionResult.FAILURE;
        }
        if (doDrain) {
            fluidDestination.fill(contents.copy(), IFluidHandler.FluidAction.EXECUTE);
        }
        return new FluidActionResult(new ItemStack(Items.f_42446_));
    }

    /** The (source) fluid a filled bucket holds: the registered fluid whose bucket is this item; null for anything else. */
    private static Fluid bucketFluid(ItemStack container) {
        if (container.m_41619_() || container.m_150930_(Items.f_42446_)) {
            return null;
        }
        Item item = container.m_41720_();
        for (Fluid fluid : ForgeRegistries.FLUIDS.getValues()) {
            if (fluid.m_6859_() == item) {
                return fluid instanceof ForgeFlowingFluid forge ? forge.getSource() : fluid;
            }
        }
        return null;
    }
}
