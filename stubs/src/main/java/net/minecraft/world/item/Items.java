// Stand-in for Minecraft's Items: the vanilla items the mod and its data name, registered under their real ids.
package net.minecraft.world.item;

import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Each item listed here is registered under its id as the class loads.
 */
public class Items {
    /** air */
    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));
    /** apple */
    public static final Item f_42410_ = register("apple", new Item(new Item.Properties().m_41489_(VanillaFoods.APPLE)));
    /** golden_apple */
    public static final Item f_42436_ = register("golden_apple", new Item(new Item.Properties().m_41489_(VanillaFoods.GOLDEN_APPLE)));
    /** oak_leaves */
    public static final Item f_41896_ = register("oak_leaves", new Item(new Item.Properties()));
    /** birch_leaves */
    public static final Item f_41898_ = register("birch_leaves", new Item(new Item.Properties()));
    /** acacia_leaves */
    public static final Item f_41900_ = register("acacia_leaves", new Item(new Item.Properties()));
    /** cherry_leaves */
    public static final Item f_271517_ = register("cherry_leaves", new Item(new Item.Properties()));
    /** stick */
    public static final Item f_42398_ = register("stick", new Item(new Item.Properties()));
    /** bucket */
    public static final Item f_42446_ = register("bucket", new BucketItem(() -> Fluids.EMPTY, new Item.Properties().stacksTo(16)));
    public static final Item WATER_BUCKET = register("water_bucket",
            new BucketItem(() -> Fluids.WATER, new Item.Properties().craftRemainder(f_42446_).stacksTo(1)));
    /** milk_bucket */
    public static final Item f_42455_ = register("milk_bucket", new Item(new Item.Properties().craftRemainder(f_42446_).stacksTo(1)));
    /**
     * A plain item here, so it cannot be filled, unlike Minecraft's BottleItem.
     */
    public static final Item GLASS_BOTTLE = register("glass_bottle", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new BoneMealItem(new Item.Properties()));
    public static final Item SHEARS = register("shears", new ShearsItem(new Item.Properties().stacksTo(1)));
    public static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    /**
     * Saturation is 0.1 here; Minecraft's melon slice has 0.3.
     */
    public static final Item MELON_SLICE = register("melon_slice", new Item(new Item.Properties().m_41489_(VanillaFoods.SMALL)));

    private static Item register(String id, Item item) {
        ForgeRegistries.ITEMS.register(id, item);
        return item;
    }

    /** Food values of the vanilla foods above. */
    private static final class VanillaFoods {
        static final net.minecraft.world.food.FoodProperties APPLE =
                new net.minecraft.world.food.FoodProperties.Builder().m_38760_(4).m_38758_(0.3F).m_38767_();
        static final net.minecraft.world.food.FoodProperties GOLDEN_APPLE =
                new net.minecraft.world.food.FoodProperties.Builder().m_38760_(4).m_38758_(1.2F).m_38765_().m_38767_();
        static final net.minecraft.world.food.FoodProperties SMALL =
                new net.minecraft.world.food.FoodProperties.Builder().m_38760_(2).m_38758_(0.1F).m_38767_();
    }
}
