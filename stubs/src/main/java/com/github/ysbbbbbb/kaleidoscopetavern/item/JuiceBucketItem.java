// Stand-in for Kaleidoscope Tavern's JuiceBucketItem: a bucket of one juice fluid (FluidUtil finds it through the fluid's bucket).
package com.github.ysbbbbbb.kaleidoscopetavern.item;

import java.util.function.Supplier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;

public class JuiceBucketItem extends Item {
    public JuiceBucketItem(Supplier<Fluid> fluid) {
        super(new Item.Properties().stacksTo(1).craftRemainder(Items.f_42446_));
    }
}
