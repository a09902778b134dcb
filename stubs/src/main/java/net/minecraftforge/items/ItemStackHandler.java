// Stand-in for Forge's ItemStackHandler (a fixed number of item slots, saved to a tag), written for this mod's calls.
package net.minecraftforge.items;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * No random tick here, unlike Farmer's Delight, so the composting stage never advances toward rich
 * soil.
 */
public class ItemStackHandler implements IItemHandler {
    protected List<ItemStack> stacks = new ArrayList<>();

    public ItemStackHandler(int size) {
        setSize(size);
    }

    public void setSize(int size) {
        stacks = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            stacks.add(ItemStack.f_41583_);
        }
    }

    /** The live stack in the slot (changing it changes the slot). */
    @Override
    public ItemStack getStackInSlot(int slot) {
        return stacks.get(slot);
    }

    public void setStackInSlot(int slot, ItemStack stack) {
        stacks.set(slot, stack);
        onContentsChanged(slot);
    }

    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.m_41619_()) {
            return ItemStack.f_41583_;
        }
        if (!isItemValid(slot, stack)) {
            return stack;
        }
        ItemStack existing = stacks.get(slot);
        // Forge limits this to the smaller of the slot limit and the item's max stack size; here
        // only the slot limit counts, so 64 of a 16-stack item fit.
        int limit = getSlotLimit(slot);
        if (!existing.m_41619_()) {
            if (!ItemStack.m_41656_(stack, existing)) {
                return stack;
            }
            limit -= existing.m_41613_();
        }
        if (limit <= 0) {
            return stack;
        }
        int moved = Math.min(limit, stack.m_41613_());
        if (!simulate) {
            if (existing.m_41619_()) {
                stacks.set(slot, withCount(stack, moved));
            } else {
                existing.m_41764_(existing.m_41613_() + moved);
            }
            onContentsChanged(slot);
        }
        return moved == stack.m_41613_() ? ItemStack.f_41583_ : withCount(stack, stack.m_41613_() - moved);
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        ItemStack existing = stacks.get(slot);
        if (amount <= 0 || existing.m_41619_()) {
            return ItemStack.f_41583_;
        }
        int taken = Math.min(amount, existing.m_41613_());
        ItemStack result = withCount(existing, taken);
        if (!simulate) {
            stacks.set(slot, taken == existing.m_41613_() ? ItemStack.f_41583_ : withCount(existing, existing.m_41613_() - taken));
            onContentsChanged(slot);
        }
        return result;
    }

    @Override
    public int getSlotLimit(int slot) {
        return 64;
    }

    @Override
    public boolean isItemValid(int slot, ItemStack stack) {
        return true;
    }

    /** Tag form: "Size" and, under "Items", each non-empty slot's stack keyed by its index. */
    public CompoundTag serializeNBT() {
        // Forge saves Items as a list of stack tags each holding a Slot number, not this
        // index-keyed compound.
        CompoundTag items = new CompoundTag();
        for (int i = 0; i < stacks.size(); i++) {
            if (!stacks.get(i).m_41619_()) {
                items.m_128365_(Integer.toString(i), stacks.get(i).m_41739_(new CompoundTag()));
            }
        }
        CompoundTag tag = new CompoundTag();
        tag.m_128405_("Size", stacks.size());
        tag.m_128365_("Items", items);
        return tag;
    }

    public void deserializeNBT(CompoundTag tag) {
        // Forge follows loading with an onLoad() call; this stub has none.
        setSize(tag.m_128441_("Size") ? tag.m_128451_("Size") : stacks.size());
        CompoundTag items = tag.m_128469_("Items");
        for (int i = 0; i < stacks.size(); i++) {
            if (items.m_128441_(Integer.toString(i))) {
                stacks.set(i, ItemStack.m_41712_(items.m_128469_(Integer.toString(i))));
            }
        }
    }

    protected void onContentsChanged(int slot) {
    }

    private static ItemStack withCount(ItemStack stack, int count) {
        ItemStack copy = stack.m_41777_();
        copy.m_41764_(count);
        return copy;
    }
}
