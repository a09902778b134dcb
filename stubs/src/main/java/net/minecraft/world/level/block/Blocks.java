// Stand-in for Minecraft's Blocks (the vanilla blocks this mod and its data name, registered under their ids), written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public final class Blocks {
    public static final Block AIR = register("air", new Block(Properties.m_284310_().air()));
    public static final Block STONE = register("stone", new Block(Properties.m_284310_().m_60978_(1.5F)));
    /** Grass (fallen fruit decay turns it into f_50599_, or compost with Farmer's Delight). */
    public static final Block f_50440_ = register("grass_block", new Block(Properties.m_284310_().m_60977_().m_60978_(0.6F)));
    /** Registered as minecraft:dirt (the block grass becomes under decaying fruit). */
    public static final Block f_50599_ = register("dirt", new Block(Properties.m_284310_().m_60978_(0.5F)));
    public static final Block OAK_LOG = register("oak_log", new Block(Properties.m_284310_().m_60978_(2.0F)));
    public static final Block WATER = register("water",
            new LiquidBlock(() -> Fluids.WATER, Properties.m_284310_().m_60910_().m_60978_(100.0F).m_222994_().m_278788_()));
    /** Lava (fallen fruit inside it vanishes). */
    public static final Block f_49991_ = register("lava",
            new LiquidBlock(() -> Fluids.LAVA, Properties.m_284310_().m_60910_().m_60978_(100.0F).m_222994_().m_278788_()));

    private Blocks() {}

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(id, block);
        return block;
    }
}
