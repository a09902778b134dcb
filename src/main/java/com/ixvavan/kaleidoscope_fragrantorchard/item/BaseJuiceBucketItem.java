/*
 * A juice bucket item for a supplied fluid that keeps the parent's behaviour but shows no tooltip
 * text.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.item;

import com.github.ysbbbbbb.kaleidoscopetavern.item.JuiceBucketItem;

import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;

public  class BaseJuiceBucketItem extends JuiceBucketItem {
    public BaseJuiceBucketItem(Supplier<? extends Fluid> fluidSupplier) {
        // The raw cast lets a supplier of any Fluid subtype reach the parent constructor.
        super((Supplier) fluidSupplier);
    }

    /**
     * The parent method is never called here, so any tooltip lines it would add are dropped.
     */
    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // Intentionally adds no tooltip lines.
    }
}
