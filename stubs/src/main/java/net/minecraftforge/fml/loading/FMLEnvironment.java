// Stand-in for Forge's FMLEnvironment: the side chosen when the stand-in loader starts.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    public static Dist dist = Dist.CLIENT;
}
