// Stand-in for Minecraft's player Inventory (36 main slots, a selected hotbar slot and the off hand), written for this mod's calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int SIZE = 36;

    public final Player player;
    /** The 36 main slots; 0..8 are the hotbar. */
    public final List<ItemStack> items = new ArrayList<>(Collections.nCopies(SIZE, ItemStack.f_41583_));
    public final List<ItemStack> offhand = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    /** The selected hotbar slot (the main hand). */
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    /**
     * add: merges the stack into slots holding the same item, then into empty slots (the selected
     * one first). What fits is taken off the given stack (a creative player's stack is taken
     * whole); true when all of it fitted.
     */
    public boolean m_36054_(ItemStack stack) {
        if (stack.m_41619_()) return false;
        int max = stack.getMaxStackSize();
        for (int i = 0; i < SIZE && !stack.m_41619_(); i++) {
            ItemStack slot = items.get(i);
            if (!slot.m_41619_() && ItemStack.m_41656_(slot, stack) && slot.m_41613_() < max) {
                int n = Math.min(max - slot.m_41613_(), stack.m_41613_());
                slot.m_41769_(n);
                stack.m_41774_(n);
            }
        }
        for (int k = -1; k < SIZE && !stack.m_41619_(); k++) {
            int i = k < 0 ? selected : k;
            if (items.get(i).m_41619_()) {
                int n = Math.min(max, stack.m_41613_());
                items.set(i, stack.copyWithCount(n));
                stack.m_41774_(n);
            }
        }
        if (player.m_7500_()) stack.m_41764_(0);
        return stack.m_41619_();
    }
}
