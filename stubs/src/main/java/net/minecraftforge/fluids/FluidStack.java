// Stand-in for Forge's FluidStack (a fluid, an amount in mB and an optional tag), written for this mod's calls.
package net.minecraftforge.fluids;

import java.nio.charset.StandardCharsets;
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

    public CompoundTag writeToNBT(CompoundTag nbt) {
        ResourceLocation id = isEmpty() ? null : ForgeRegistries.FLUIDS.getKey(fluid);
        nbt.m_128359_("FluidName", id == null ? "minecraft:empty" : id.toString());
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
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(nbt.m_128461_("FluidName")));
        FluidStack stack = new FluidStack(fluid, nbt.m_128451_("Amount"), nbt.m_128441_("Tag") ? nbt.m_128469_("Tag") : null);
        return stack.isEmpty() ? EMPTY : stack;
    }

    /** Network form: the fluid's registry id, then the amount (the tag stays on the server). */
    public void writeToPacket(FriendlyByteBuf buf) {
        ResourceLocation id = isEmpty() ? null : ForgeRegistries.FLUIDS.getKey(fluid);
        byte[] name = (id == null ? "" : id.toString()).getBytes(StandardCharsets.UTF_8);
        buf.writeInt(name.length);
        buf.writeBytes(name);
        buf.writeInt(id == null ? 0 : amount);
    }

    public static FluidStack readFromPacket(FriendlyByteBuf buf) {
        byte[] name = new byte[buf.readInt()];
        buf.readBytes(name);
        int amount = buf.readInt();
        if (name.length == 0) {
            return EMPTY;
        }
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(new ResourceLocation(new String(name, StandardCharsets.UTF_8)));
        FluidStack stack = new FluidStack(fluid, amount);
        return stack.isEmpty() ? EMPTY : stack;
    }

    @Override
    public String toString() {
        return isEmpty() ? "FluidStack.EMPTY" : amount + " mB " + ForgeRegistries.FLUIDS.getKey(fluid);
    }
}
