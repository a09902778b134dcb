/*
 * Declares this mod's items on a DeferredRegister that register(IEventBus) must attach to the mod
 * bus: raw fruits, juice buckets tied to the juice fluids in ModFluids, and drink items that place
 * blocks from ModBlocks. Every entry is a supplier, so items are only constructed when the item
 * registry fires.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.item.BaseJuiceBucketItem;
import com.github.ysbbbbbb.kaleidoscopetavern.item.CocktailBlockItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems
{
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "kaleidoscope_fragrantorchard");

	/*原材料*/
	public static final RegistryObject<Item> GREEN_APPLE = ITEMS.register("green_apple", () -> new Item(new Item.Properties().m_41489_(ModFoods.GREEN_APPLE)));
	/**
	 * Like green_apple, every raw fruit here reuses ModFoods.GREEN_APPLE, so changing that one
	 * definition changes all seven fruits.
	 */
	public static final RegistryObject<Item> ORANGE = ITEMS.register("orange", () -> new Item(new Item.Properties().m_41489_(ModFoods.GREEN_APPLE)));
	public static final RegistryObject<Item> CANTALOUPE_SLICE = ITEMS.register("cantaloupe_slice", () -> new Item(new Item.Properties().m_41489_(ModFoods.GREEN_APPLE)));

	public static final RegistryObject<Item> PEAR = ITEMS.register("pear", () -> new Item(new Item.Properties().m_41489_(ModFoods.GREEN_APPLE)));
	public static final RegistryObject<Item> LEMON = ITEMS.register("lemon", () -> new Item(new Item.Properties().m_41489_(ModFoods.GREEN_APPLE)));
	public static final RegistryObject<Item> PEACH = ITEMS.register("peach", () -> new Item(new Item.Properties().m_41489_(ModFoods.GREEN_APPLE)));
	public static final RegistryObject<Item> BLUEBERRY = ITEMS.register("blueberry", () -> new Item(new Item.Properties().m_41489_(ModFoods.GREEN_APPLE)));

	/*果汁桶*/
	public static final RegistryObject<Item> ORANGE_JUICE_BUCKET = ITEMS.register("orange_juice_bucket", () -> new BaseJuiceBucketItem(ModFluids.ORANGE_JUICE));
	/**
	 * Each bucket gets the source-fluid handle, not a fluid instance. ModFluids in turn names
	 * these buckets in its juice properties, and the cycle works only because both sides hold
	 * unresolved handles.
	 */
	public static final RegistryObject<Item> PEAR_JUICE_BUCKET = ITEMS.register("pear_juice_bucket", () -> new BaseJuiceBucketItem(ModFluids.PEAR_JUICE));
	public static final RegistryObject<Item> WATERMELON_JUICE_BUCKET = ITEMS.register("watermelon_juice_bucket", () -> new BaseJuiceBucketItem(ModFluids.WATERMELON_JUICE));
	public static final RegistryObject<Item> APPLE_JUICE_BUCKET = ITEMS.register("apple_juice_bucket", () -> new BaseJuiceBucketItem(ModFluids.APPLE_JUICE));
	public static final RegistryObject<Item> PEACH_JUICE_BUCKET = ITEMS.register("peach_juice_bucket", () -> new BaseJuiceBucketItem(ModFluids.PEACH_JUICE));
	/*果汁杯*/
	public static final RegistryObject<Item> APPLE_JUICE = ITEMS.register("apple_juice", () -> new CocktailBlockItem(ModBlocks.APPLE_JUICE.get()));
	/**
	 * The block is fetched with get() inside the supplier, so the matching ModBlocks entry must
	 * already be registered; Forge fills the block registry before the item registry, which makes
	 * this order hold.
	 */
	public static final RegistryObject<Item> PEAR_JUICE = ITEMS.register("pear_juice", () -> new CocktailBlockItem(ModBlocks.PEAR_JUICE.get()));
	public static final RegistryObject<Item> MELON_JUICE = ITEMS.register("melon_juice", () -> new CocktailBlockItem(ModBlocks.MELON_JUICE.get()));
	public static final RegistryObject<Item> GRAPE_JUICE = ITEMS.register("grape_juice", () -> new CocktailBlockItem(ModBlocks.GRAPE_JUICE.get()));
	public static final RegistryObject<Item> PEACH_JUICE = ITEMS.register("peach_juice", () -> new CocktailBlockItem(ModBlocks.PEACH_JUICE.get()));
	public static final RegistryObject<Item> ORANGE_JUICE = ITEMS.register("orange_juice", () -> new CocktailBlockItem(ModBlocks.ORANGE_JUICE.get()));

	public static final RegistryObject<Item> CANTALOUPE_MILKSHAKE = ITEMS.register("cantaloupe_milkshake", () -> new CocktailBlockItem(ModBlocks.CANTALOUPE_MILKSHAKE.get()));

	/**
	 * Call once with the mod event bus during mod construction; otherwise none of the items above
	 * are registered, including the buckets ModFluids expects.
	 */
	public static void register(IEventBus eventBus)
	{
		ITEMS.register(eventBus);
	}
}
