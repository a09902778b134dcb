// Stand-in for Forge's IClientFluidTypeExtensions: a fluid type's client textures and tint.
package net.minecraftforge.client.extensions.common;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidType;

public interface IClientFluidTypeExtensions {
    /** What a fluid type without client extensions gives: no textures, untinted. */
    IClientFluidTypeExtensions DEFAULT = new IClientFluidTypeExtensions() {
    };

    default ResourceLocation getStillTexture() {
        return null;
    }

    default ResourceLocation getFlowingTexture() {
        return null;
    }

    /** ARGB; opaque white leaves the texture as it is. */
    default int getTintColor() {
        return 0xFFFFFFFF;
    }

    /** The extensions a fluid type hands to its initializeClient (DEFAULT when it hands none). */
    static IClientFluidTypeExtensions of(FluidType type) {
        AtomicReference<IClientFluidTypeExtensions> found = new AtomicReference<>();
        type.initializeClient(found::set);
        return found.get() != null ? found.get() : DEFAULT;
    }

    static IClientFluidTypeExtensions of(Fluid fluid) {
        return of(fluid.getFluidType());
    }
}
