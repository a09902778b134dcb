/*
 * Registers a single fluid type, milk, backed by MilkFluidType and configured through Forge's
 * FluidType.Properties.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.fluids.MilkFluidType;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluidTypes {
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES,
                    "kaleidoscope_fragrantorchard");

    /**
     * The fluid can drown and push entities and be swum in, but cannot form new sources,
     * extinguish burning entities or hydrate blocks; descriptionId is the translation key for its
     * name.
     */
    public static final RegistryObject<FluidType> MILK_TYPE = FLUID_TYPES.register("milk",
            () -> new MilkFluidType(FluidType.Properties.create()
                    .descriptionId("fluid.kaleidoscope_fragrantorchard.milk")
                    .canConvertToSource(false)
                    .canDrown(true)
                    .canExtinguish(false)
                    .canHydrate(false)
                    .canPushEntity(true)
                    .canSwim(true)));

    /**
     * Until this runs on the mod event bus, MILK_TYPE.get() fails because the type is never
     * registered.
     */
    public static void register(IEventBus eventBus) {
        FLUID_TYPES.register(eventBus);
    }
}
