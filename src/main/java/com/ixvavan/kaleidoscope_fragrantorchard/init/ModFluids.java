/*
 * Registers this mod's fluids in two ways. The milk still/flowing pair goes through a
 * DeferredRegister that register(IEventBus) attaches. The five juices are registered directly in
 * the RegisterEvent handler, which the MOD-bus subscriber annotation wires up. Each juice ID names
 * both a fluid type and a source fluid, and a flowing_ ID names the flowing variant. The public
 * juice fields only look entries up by ID, so their get() works only after the matching registry
 * event has run. Properties, buckets and items refer to each other through suppliers, so nothing
 * is resolved while classes load.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.fluids.MilkFluid;
import com.github.ysbbbbbb.kaleidoscopetavern.fluid.JuiceFluidType;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.registries.RegistryObject;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModFluids
{
	public static final DeferredRegister<Fluid> FLUIDS = DeferredRegister.create(ForgeRegistries.FLUIDS, "kaleidoscope_fragrantorchard");

	public static RegistryObject<ForgeFlowingFluid> MILK_STILL;
	public static RegistryObject<ForgeFlowingFluid> MILK_FLOWING;

	/**
	 * Both milk fluids share one properties object so each can name its counterpart. The lambdas
	 * read MILK_STILL and MILK_FLOWING when called, which is after the assignments below; passing
	 * the fields directly would pass null.
	 */
	static
	{
		//牛奶流体注册
		ForgeFlowingFluid.Properties properties = new ForgeFlowingFluid.Properties(ModFluidTypes.MILK_TYPE, () -> MILK_STILL.get(), () -> MILK_FLOWING.get())
				.bucket(() -> Items.f_42455_).block(ModBlocks.MILK_LIQUID_BLOCK);
		// Only the supplier is stored here; the Still and Flowing objects are built when the
		// DeferredRegister fires on the mod bus.
		MILK_STILL = FLUIDS.register("milk_still", () -> new MilkFluid.Still(properties));
		MILK_FLOWING = FLUIDS.register("milk_flowing", () -> new MilkFluid.Flowing(properties));

	}

	/**
	 * Must be called with the mod event bus during mod construction; otherwise the milk fluids are
	 * never registered and MILK_STILL.get() throws.
	 */
	public static void register(IEventBus eventBus)
	{
		FLUIDS.register(eventBus);
	}

	/**
	 * The same path serves the fluid type and the source fluid, which is allowed because they live
	 * in separate registries.
	 */
	public static final ResourceLocation ORANGE_JUICE_ID = modLoc("orange_juice");
	public static final ResourceLocation FLOWING_ORANGE_JUICE_ID = modLoc("flowing_orange_juice");

	public static final ResourceLocation PEAR_JUICE_ID = modLoc("pear_juice");
	public static final ResourceLocation FLOWING_PEAR_JUICE_ID = modLoc("flowing_pear_juice");

	public static final ResourceLocation WATERMELON_JUICE_ID = modLoc("watermelon_juice");
	public static final ResourceLocation FLOWING_WATERMELON_JUICE_ID = modLoc("flowing_watermelon_juice");

	public static final ResourceLocation APPLE_JUICE_ID = modLoc("apple_juice");
	public static final ResourceLocation FLOWING_APPLE_JUICE_ID = modLoc("flowing_apple_juice");

	public static final ResourceLocation PEACH_JUICE_ID = modLoc("peach_juice");
	public static final ResourceLocation FLOWING_PEACH_JUICE_ID = modLoc("flowing_peach_juice");

	/**
	 * These handles are not backed by a DeferredRegister; they resolve to the JuiceFluidType
	 * entries added in register(RegisterEvent), and only after that has run.
	 */
	public static final RegistryObject<FluidType> ORANGE_JUICE_TYPE = RegistryObject.create(ORANGE_JUICE_ID, ForgeRegistries.Keys.FLUID_TYPES.m_135782_(), "kaleidoscope_fragrantorchard");
	public static final RegistryObject<FluidType> PEAR_JUICE_TYPE = RegistryObject.create(PEAR_JUICE_ID, ForgeRegistries.Keys.FLUID_TYPES.m_135782_(), "kaleidoscope_fragrantorchard");
	public static final RegistryObject<FluidType> WATERMELON_JUICE_TYPE = RegistryObject.create(WATERMELON_JUICE_ID, ForgeRegistries.Keys.FLUID_TYPES.m_135782_(), "kaleidoscope_fragrantorchard");
	public static final RegistryObject<FluidType> APPLE_JUICE_TYPE = RegistryObject.create(APPLE_JUICE_ID, ForgeRegistries.Keys.FLUID_TYPES.m_135782_(), "kaleidoscope_fragrantorchard");
	public static final RegistryObject<FluidType> PEACH_JUICE_TYPE = RegistryObject.create(PEACH_JUICE_ID, ForgeRegistries.Keys.FLUID_TYPES.m_135782_(), "kaleidoscope_fragrantorchard");

	/**
	 * The bucket items in ModItems and the properties below receive these handles rather than
	 * fluid instances.
	 */
	public static final RegistryObject<Fluid> ORANGE_JUICE = RegistryObject.create(ORANGE_JUICE_ID, ForgeRegistries.FLUIDS);
	public static final RegistryObject<Fluid> FLOWING_ORANGE_JUICE = RegistryObject.create(FLOWING_ORANGE_JUICE_ID, ForgeRegistries.FLUIDS);

	public static final RegistryObject<Fluid> PEAR_JUICE = RegistryObject.create(PEAR_JUICE_ID, ForgeRegistries.FLUIDS);
	public static final RegistryObject<Fluid> FLOWING_PEAR_JUICE = RegistryObject.create(FLOWING_PEAR_JUICE_ID, ForgeRegistries.FLUIDS);

	public static final RegistryObject<Fluid> WATERMELON_JUICE = RegistryObject.create(WATERMELON_JUICE_ID, ForgeRegistries.FLUIDS);
	public static final RegistryObject<Fluid> FLOWING_WATERMELON_JUICE = RegistryObject.create(FLOWING_WATERMELON_JUICE_ID, ForgeRegistries.FLUIDS);

	public static final RegistryObject<Fluid> APPLE_JUICE = RegistryObject.create(APPLE_JUICE_ID, ForgeRegistries.FLUIDS);
	public static final RegistryObject<Fluid> FLOWING_APPLE_JUICE = RegistryObject.create(FLOWING_APPLE_JUICE_ID, ForgeRegistries.FLUIDS);

	public static final RegistryObject<Fluid> PEACH_JUICE = RegistryObject.create(PEACH_JUICE_ID, ForgeRegistries.FLUIDS);
	public static final RegistryObject<Fluid> FLOWING_PEACH_JUICE = RegistryObject.create(FLOWING_PEACH_JUICE_ID, ForgeRegistries.FLUIDS);

	/**
	 * RegisterEvent fires once per registry, and each event.register lambda runs only for its own
	 * registry key, so the fluid-type and fluid blocks run on separate firings of this method.
	 */
	@SubscribeEvent
	public static void register(RegisterEvent event)
	{
		event.register(ForgeRegistries.Keys.FLUID_TYPES, helper ->
		{
			//果汁流体注册
			helper.register(ORANGE_JUICE_ID, new JuiceFluidType(ORANGE_JUICE_ID, 0));
			helper.register(PEAR_JUICE_ID, new JuiceFluidType(PEAR_JUICE_ID, 0));
			helper.register(WATERMELON_JUICE_ID, new JuiceFluidType(WATERMELON_JUICE_ID, 0));
			helper.register(APPLE_JUICE_ID, new JuiceFluidType(APPLE_JUICE_ID, 0));
			helper.register(PEACH_JUICE_ID, new JuiceFluidType(PEACH_JUICE_ID, 0));
		});
		event.register(ForgeRegistries.Keys.FLUIDS, helper ->
		{
			// Type, source, flowing and bucket are all given as suppliers, so these properties can
			// be built before those entries exist; no block is set here, unlike milk.
			ForgeFlowingFluid.Properties orangeJuiceProperties = new ForgeFlowingFluid.Properties(ORANGE_JUICE_TYPE, ORANGE_JUICE, FLOWING_ORANGE_JUICE).bucket(ModItems.ORANGE_JUICE_BUCKET);
			ForgeFlowingFluid.Properties pearJuiceProperties = new ForgeFlowingFluid.Properties(PEAR_JUICE_TYPE, PEAR_JUICE, FLOWING_PEAR_JUICE).bucket(ModItems.PEAR_JUICE_BUCKET);
			ForgeFlowingFluid.Properties watermelonJuiceProperties = new ForgeFlowingFluid.Properties(WATERMELON_JUICE_TYPE, WATERMELON_JUICE, FLOWING_WATERMELON_JUICE).bucket(ModItems.WATERMELON_JUICE_BUCKET);
			ForgeFlowingFluid.Properties appleJuiceProperties = new ForgeFlowingFluid.Properties(APPLE_JUICE_TYPE, APPLE_JUICE, FLOWING_APPLE_JUICE).bucket(ModItems.APPLE_JUICE_BUCKET);
			ForgeFlowingFluid.Properties peachJuiceProperties = new ForgeFlowingFluid.Properties(PEACH_JUICE_TYPE, PEACH_JUICE, FLOWING_PEACH_JUICE).bucket(ModItems.PEACH_JUICE_BUCKET);

			// Source and flowing share one Properties object, which links each to its counterpart;
			// these IDs must match those in the handles above or their get() fails.
			helper.register(ORANGE_JUICE_ID, new ForgeFlowingFluid.Source(orangeJuiceProperties));
			helper.register(FLOWING_ORANGE_JUICE_ID, new ForgeFlowingFluid.Flowing(orangeJuiceProperties));

			helper.register(PEAR_JUICE_ID, new ForgeFlowingFluid.Source(pearJuiceProperties));
			helper.register(FLOWING_PEAR_JUICE_ID, new ForgeFlowingFluid.Flowing(pearJuiceProperties));

			helper.register(WATERMELON_JUICE_ID, new ForgeFlowingFluid.Source(watermelonJuiceProperties));
			helper.register(FLOWING_WATERMELON_JUICE_ID, new ForgeFlowingFluid.Flowing(watermelonJuiceProperties));

			helper.register(APPLE_JUICE_ID, new ForgeFlowingFluid.Source(appleJuiceProperties));
			helper.register(FLOWING_APPLE_JUICE_ID, new ForgeFlowingFluid.Flowing(appleJuiceProperties));

			helper.register(PEACH_JUICE_ID, new ForgeFlowingFluid.Source(peachJuiceProperties));
			helper.register(FLOWING_PEACH_JUICE_ID, new ForgeFlowingFluid.Flowing(peachJuiceProperties));
		});
	}

	/**
	 * Used by the field initializers above; for example, modLoc("pear_juice") pairs the path
	 * pear_juice with the kaleidoscope_fragrantorchard namespace.
	 */
	public static ResourceLocation modLoc(String path)
	{
		return ResourceLocation.m_214293_("kaleidoscope_fragrantorchard", path);
	}
}
