// Stand-in for Kaleidoscope Tavern's JuiceFluidType: the fluid type of a juice, named after its id.
package com.github.ysbbbbbb.kaleidoscopetavern.fluid;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fluids.FluidType;

public class JuiceFluidType extends FluidType {
    public JuiceFluidType(ResourceLocation id, int lightLevel) {
        super(FluidType.Properties.create()
                .descriptionId("fluid_type." + id.m_135827_() + "." + id.m_135815_())
                .canConvertToSource(false).canDrown(true).canExtinguish(true).canHydrate(false)
                .canPushEntity(true).canSwim(true));
    }
}
