// Stand-in for Forge's FluidStack (a fluid, an amount in mB and an optional tag), written for this mod's calls.
package net.minecraftforge.fluids;

import java.util.Objects;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);

    private final Fluid fluid;
    private int amount;
    private CompoundTag tag;

    public FluidStack(Fluid fluid, int amount) {
        this(fluid, amount, null);
    }

    public FluidStack(Fluid fluid, int amount, CompoundTag tag) {
        this.fluid = fluid == null ? Fluids.EMPTY : fluid;
        this.amount = amount;
        this.tag = tag;
    }

    public FluidStack(FluidStack stack, int amount) {
        this(stack.fluid, amount, stack.tag);
    }

    /** The fluid (Fluids.EMPTY for an empty stack made without one). */
    public Fluid getFluid() {
        return fluid;
    }

    public int getAmount() {
        return isEmpty() ? 0 : amount;
    }

    public void grow(int amount) {
        this.amount += amount;
    }

    public void shrink(int amount) {
        this.amount -= amount;
    }

    public boolean isEmpty() {
        return fluid == Fluids.EMPTY || amount <= 0 || this == EMPTY;
    }

    public FluidStack copy() {
        return isEmpty() ? EMPTY : new FluidStack(fluid, amount, tag);
    }

    /** Same fluid and same tag, whatever the amounts. */
    public boolean isFluidEqual(FluidStack other) {
        return other != null && !isEmpty() && !other.isEmpty() && fluid == other.fluid && Objects.equals(tag, other.tag);
    }

    /** The translated name of the fluid's type. */
    public Component getDisplayName() {
        return Component.m_237115_(fluid.getFluidType().getDescriptionId());
    }

    /** The fluid's registry id as saved and sent ("minecraft:empty" for an empty stack). */
    private String name() {
        ResourceLocation id = isEmpty() ? null : ForgeRegistries.FLUIDS.getKey(fluid);
        return id == null ? "minecraft:empty" : id.toString();
    }

    /** The stack of the fluid with this id; EMPTY when the id is unknown or the stack is empty. */
    private static FluidStack of(String name, int amount, CompoundTag tag) {
        FluidStack stack = new FluidStack(ForgeRegistries.FLUIDS.getValue(new ResourceLocation(name)), amount, tag);
        return stack.isEmpty() ? EMPTY : stack;
    }

    public CompoundTag writeToNBT(CompoundTag nbt) {
        nbt.m_128359_("FluidName", name());
        nbt.m_128405_("Amount", getAmount());
        if (tag != null && !isEmpty()) {
            nbt.m_128365_("Tag", tag);
        }
        return nbt;
    }

    public static FluidStack loadFluidStackFromNBT(CompoundTag nbt) {
        if (nbt == null || !nbt.m_128441_("FluidName")) {
            return EMPTY;
        }
        return of(nbt.m_128461_("FluidName"), nbt.m_128451_("Amount"), nbt.m_128441_("Tag") ? nbt.m_128469_("Tag") : null);
    }

    /** Network form: the fluid's registry id, then the amount (the tag stays on the server). */
    public void writeToPacket(FriendlyByteBuf buf) {
        buf.writeUtf(name());
        buf.writeInt(getAmount());
    }

    public static FluidStack readFromPacket(FriendlyByteBuf buf) {
        return of(buf.readUtf(), buf.readInt(), null);
    }

    @Override
    public String toString() {
        return isEmpty() ? "FluidStack.EMPTY" : amount + " mB " + ForgeRegistries.FLUIDS.getKey(fluid);
    }
}
