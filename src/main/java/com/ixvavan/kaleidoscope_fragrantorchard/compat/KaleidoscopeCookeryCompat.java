/*
 * Registers two bowl foods built on Kaleidoscope Cookery's BowlFoodOnlyItem into the shared
 * ModItems register, and passes tea setup on to ModTea.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.compat;

import com.ixvavan.kaleidoscope_fragrantorchard.init.ModFoods;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModTea;
import com.github.ysbbbbbb.kaleidoscopecookery.item.BowlFoodOnlyItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

public class KaleidoscopeCookeryCompat {
    /**
     * Both fields stay null until registerCompatItems runs, so any code that reads them needs that
     * call to have happened first.
     */
    public static RegistryObject<Item> ROCK_SUGAR_PEAR_SOUP;
    public static RegistryObject<Item> PEACH_OF_IMMORTALITY;

    public static void registerCompatItems() {
        ROCK_SUGAR_PEAR_SOUP = ModItems.ITEMS.register("rock_sugar_pear_soup",
                () -> new BowlFoodOnlyItem(ModFoods.ROCK_SUGAR_PEAR_SOUP));
        PEACH_OF_IMMORTALITY = ModItems.ITEMS.register("peach_of_immortality",
                () -> new BowlFoodOnlyItem(ModFoods.PEACH_OF_IMMORTALITY));
    }

    public static void initTeaContent() {
        ModTea.init();
    }
}
