/*
 * Declares the mod's blocks as deferred registry entries: saplings, leaves and fallen fruit for
 * six tree kinds, seven juice and milkshake blocks built from CocktailBlock, a juicer, and a milk
 * liquid block. Entries made through registerBlock also queue a matching BlockItem in
 * ModItems.ITEMS. Entries passed straight to BLOCKS.register get no item here. Loading the class
 * builds no blocks; each supplier runs only after register attaches BLOCKS to an event bus and
 * block registration fires. Calling get() on these fields works only after that point.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.block.AppleLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenAppleBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenGoldenAppleBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenLemonBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenOrangeBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenPeachBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenPearBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.GoldenAppleLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.JuicerBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.LemonLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.OrangeLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.PeachLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.PearLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.tree.AppleSaplingBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.tree.GoldenAppleSaplingBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.tree.LemonSaplingBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.tree.OrangeSaplingBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.tree.PeachSaplingBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.tree.PearSaplingBlock;
import com.github.ysbbbbbb.kaleidoscopetavern.block.mixology.CocktailBlock;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Holds only static registry fields and private helpers; register is the single setup entry point.
 */
public class ModBlocks {
    /**
     * The shared register under the mod namespace. Every field below is added to it, including
     * those made through registerBlock, so each name must be unique here.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, "kaleidoscope_fragrantorchard");

    /**
     * Saplings and leaves go through registerBlock, so each also gets a BlockItem of the same name
     * with default Item.Properties. All six saplings share one property chain and map color and
     * differ only in class and name.
     */
    public static final RegistryObject<Block> APPLE_SAPLING = registerBlock("apple_sapling",
            () -> new AppleSaplingBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

    /**
     * All six leaf blocks repeat this chain unchanged. Its three trailing lambdas return false for
     * every state, reader, position and entity type, so each query they are given to always
     * answers false for these blocks. 0.2F is the chain's only numeric setting.
     */
    public static final RegistryObject<Block> APPLE_LEAVES = registerBlock("apple_leaves",
            () -> new AppleLeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60955_().m_60922_((state, reader, pos, entityType) -> false).m_60960_((state, reader, pos) -> false).m_60971_((state, reader, pos) -> false))
    );

    /**
     * Fallen fruit goes straight to BLOCKS.register, so no BlockItem is created for it here. All
     * six fallen blocks share one property chain except for the MapColor, which varies by fruit.
     * Pear and lemon use the same color.
     */
    public static final RegistryObject<Block> FALLEN_APPLE = BLOCKS.register("fallen_apple",
            () -> new FallenAppleBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283913_).m_60910_().m_60966_().m_60918_(SoundType.f_56758_).m_60955_()));

    /**
     * The orange, golden apple, pear, lemon and peach entries repeat the apple pattern: sapling
     * and leaves with items, fallen fruit without.
     */
    public static final RegistryObject<Block> ORANGE_SAPLING = registerBlock("orange_sapling",
            () -> new OrangeSaplingBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

    public static final RegistryObject<Block> ORANGE_LEAVES = registerBlock("orange_leaves",
            () -> new OrangeLeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60955_().m_60922_((state, reader, pos, entityType) -> false).m_60960_((state, reader, pos) -> false).m_60971_((state, reader, pos) -> false))
    );

    public static final RegistryObject<Block> FALLEN_ORANGE = BLOCKS.register("fallen_orange",
            () -> new FallenOrangeBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283750_).m_60910_().m_60966_().m_60918_(SoundType.f_56758_).m_60955_()));

    public static final RegistryObject<Block> GOLDEN_APPLE_SAPLING = registerBlock("golden_apple_sapling",
            () -> new GoldenAppleSaplingBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

    public static final RegistryObject<Block> GOLDEN_APPLE_LEAVES = registerBlock("golden_apple_leaves",
            () -> new GoldenAppleLeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60955_().m_60922_((state, reader, pos, entityType) -> false).m_60960_((state, reader, pos) -> false).m_60971_((state, reader, pos) -> false))
    );

    public static final RegistryObject<Block> FALLEN_GOLDEN_APPLE = BLOCKS.register("fallen_golden_apple",
            () -> new FallenGoldenAppleBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283757_).m_60910_().m_60966_().m_60918_(SoundType.f_56758_).m_60955_()));

    public static final RegistryObject<Block> PEAR_SAPLING = registerBlock("pear_sapling",
            () -> new PearSaplingBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

    public static final RegistryObject<Block> PEAR_LEAVES = registerBlock("pear_leaves",
            () -> new PearLeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60955_().m_60922_((state, reader, pos, entityType) -> false).m_60960_((state, reader, pos) -> false).m_60971_((state, reader, pos) -> false))
    );

    public static final RegistryObject<Block> FALLEN_PEAR = BLOCKS.register("fallen_pear",
            () -> new FallenPearBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283832_).m_60910_().m_60966_().m_60918_(SoundType.f_56758_).m_60955_()));

    public static final RegistryObject<Block> LEMON_SAPLING = registerBlock("lemon_sapling",
            () -> new LemonSaplingBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

    public static final RegistryObject<Block> LEMON_LEAVES = registerBlock("lemon_leaves",
            () -> new LemonLeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60955_().m_60922_((state, reader, pos, entityType) -> false).m_60960_((state, reader, pos) -> false).m_60971_((state, reader, pos) -> false))
    );

    public static final RegistryObject<Block> FALLEN_LEMON = BLOCKS.register("fallen_lemon",
            () -> new FallenLemonBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283832_).m_60910_().m_60966_().m_60918_(SoundType.f_56758_).m_60955_()));

    public static final RegistryObject<Block> PEACH_SAPLING = registerBlock("peach_sapling",
            () -> new PeachSaplingBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60910_().m_60977_().m_60966_().m_60918_(SoundType.f_56740_)));

    public static final RegistryObject<Block> PEACH_LEAVES = registerBlock("peach_leaves",
            () -> new PeachLeavesBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283915_).m_60977_().m_60978_(0.2F).m_60918_(SoundType.f_56740_).m_60955_().m_60922_((state, reader, pos, entityType) -> false).m_60960_((state, reader, pos) -> false).m_60971_((state, reader, pos) -> false))
    );

    public static final RegistryObject<Block> FALLEN_PEACH = BLOCKS.register("fallen_peach",
            () -> new FallenPeachBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283765_).m_60910_().m_60966_().m_60918_(SoundType.f_56758_).m_60955_()));

    /**
     * Each juice name gets its own CocktailBlock from the no-argument constructor reference. All
     * their properties therefore come from CocktailBlock itself, and none of them gets a BlockItem
     * here.
     */
    public static final RegistryObject<Block> APPLE_JUICE = BLOCKS.register("apple_juice", CocktailBlock::new);
    public static final RegistryObject<Block> PEAR_JUICE = BLOCKS.register("pear_juice", CocktailBlock::new);
    public static final RegistryObject<Block> MELON_JUICE = BLOCKS.register("melon_juice", CocktailBlock::new);
    public static final RegistryObject<Block> GRAPE_JUICE = BLOCKS.register("grape_juice", CocktailBlock::new);
    public static final RegistryObject<Block> PEACH_JUICE = BLOCKS.register("peach_juice", CocktailBlock::new);
    public static final RegistryObject<Block> ORANGE_JUICE = BLOCKS.register("orange_juice", CocktailBlock::new);
    /**
     * The milkshake is built like the juice blocks and differs from them only by registry name.
     */
    public static final RegistryObject<Block> CANTALOUPE_MILKSHAKE = BLOCKS.register("cantaloupe_milkshake", CocktailBlock::new);

    /**
     * Besides saplings and leaves, the juicer is the only entry that gets a BlockItem.
     * ModBlockEntities binds the juicer block entity type to it through ModBlocks.JUICER.get(), so
     * that type can only be built once this block exists.
     */
    public static final RegistryObject<Block> JUICER = registerBlock("juicer",
            () -> new JuicerBlock(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283906_).m_60978_(3.0F).m_60918_(SoundType.f_56743_).m_60955_()));

    /**
     * Typed as LiquidBlock so get() returns the concrete class. ModFluids.MILK_STILL is passed as
     * the RegistryObject itself, not its value, so this line does not need the fluid to be
     * registered yet. No BlockItem is registered for the milk.
     */
    public static final RegistryObject<LiquidBlock> MILK_LIQUID_BLOCK = BLOCKS.register("milk",
            () -> new LiquidBlock(ModFluids.MILK_STILL, BlockBehaviour.Properties.m_284310_().m_60910_().m_60978_(100.0F).m_222994_().m_278788_()));

    /**
     * Registers the block, queues its item, and returns the block's RegistryObject; the item's
     * handle is not kept.
     */
    private static <T extends Block> RegistryObject<T> registerBlock(String name, Supplier<T> block) {
        RegistryObject<T> toReturn = BLOCKS.register(name, block);
        // The item helper receives the RegistryObject rather than a Block, because the block does
        // not exist yet while the field initializers run.
        registerBlockItem(name, toReturn);
        return toReturn;
    }

    private static <T extends Block> void registerBlockItem(String name, RegistryObject<T> block) {
        // block.get() runs only inside the item supplier, when item registration fires. Forge
        // registers blocks before items, so the block is available by then; calling get() outside
        // this lambda would fail during class loading.
        ModItems.ITEMS.register(name, () -> new BlockItem(block.get(),
                new Item.Properties()));
    }

    /**
     * Must be called with the mod event bus before registration; until then no supplier here runs.
     * The queued block items appear only if ModItems.ITEMS is registered as well.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
