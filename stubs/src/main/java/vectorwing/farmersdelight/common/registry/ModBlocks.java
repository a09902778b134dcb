// Stand-in for Farmer's Delight's ModBlocks (registered by the Farmer's Delight stand-in mod when present).
package vectorwing.farmersdelight.common.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import vectorwing.farmersdelight.common.block.OrganicCompostBlock;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "farmersdelight");
    public static final RegistryObject<Block> ORGANIC_COMPOST = BLOCKS.register("organic_compost",
            () -> new OrganicCompostBlock(BlockBehaviour.Properties.m_284310_()));
    /**
     * A plain Block here; Farmer's Delight uses its own RichSoilBlock class.
     */
    public static final RegistryObject<Block> RICH_SOIL = BLOCKS.register("rich_soil",
            () -> new Block(BlockBehaviour.Properties.m_284310_()));
}
