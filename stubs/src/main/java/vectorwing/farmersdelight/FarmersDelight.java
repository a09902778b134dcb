// Stand-in for Farmer's Delight's mod class: registers its blocks on its own bus when present.
package vectorwing.farmersdelight;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import vectorwing.farmersdelight.common.registry.ModBlocks;

@Mod("farmersdelight")
public class FarmersDelight {
    public FarmersDelight(FMLJavaModLoadingContext context) {
        ModBlocks.BLOCKS.register(context.getModEventBus());
    }
}
