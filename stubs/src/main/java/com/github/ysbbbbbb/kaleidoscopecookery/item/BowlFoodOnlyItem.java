// Stand-in for Kaleidoscope Cookery's BowlFoodOnlyItem: a food that leaves its bowl behind.
package com.github.ysbbbbbb.kaleidoscopecookery.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class BowlFoodOnlyItem extends Item {
    public BowlFoodOnlyItem(FoodProperties food) {
        super(new Item.Properties().m_41489_(food).stacksTo(16).craftRemainder(Items.BOWL));
    }

    /** Eaten: the bowl stays in the hand, or goes to the inventory (dropped when full); not for a creative player. */
    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity entity) {
        ItemStack left = super.finishUsingItem(stack, level, entity);
        if (entity instanceof Player player && player.m_7500_()) {
            return left;
        }
        if (left.m_41619_()) {
            return new ItemStack(Items.BOWL);
        }
        if (entity instanceof Player player && !player.m_36356_(new ItemStack(Items.BOWL))) {
            player.m_36176_(new ItemStack(Items.BOWL), false);
        }
        return left;
    }
}
