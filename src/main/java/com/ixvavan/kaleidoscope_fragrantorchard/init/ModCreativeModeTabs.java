/*
 * Registers one creative mode tab under the kaleidoscope_fragrantorchard namespace through a
 * DeferredRegister, so the tab is only built after register has been given the mod event bus. Its
 * builder takes a pear stack from ModItems, a translatable title key, and a callback that hands
 * this mod's saplings, fruit, drinks, juice buckets and juicer to its output one at a time. Three
 * entries from the kaleidoscope_cookery compat classes are added only when that mod is loaded.
 */
package com.ixvavan.kaleidoscope_fragrantorchard.init;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.KaleidoscopeCookeryCompat;
import com.github.ysbbbbbb.kaleidoscopecookery.init.registry.TeacupRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeModeTabs {

    /**
     * Holds the tab entry until the bus fires registration, and uses the same namespace string as
     * the other registers in this package.
     */
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "kaleidoscope_fragrantorchard");

    /**
     * The builder is wrapped in a supplier, so ModItems.PEAR and the other RegistryObjects it
     * reads are resolved when the tab is built or filled, not when this class loads.
     */
    public static final RegistryObject<CreativeModeTab> KALEIDOSCOPE_FRAGRANTORCHARD_TAB =
            CREATIVE_MODE_TABS.register("kaleidoscope_fragrantorchard_tab",
                    () -> CreativeModeTab.builder()
                            .m_257737_(() -> new ItemStack(ModItems.PEAR.get()))
                            .m_257941_(Component.m_237115_("itemGroup.kaleidoscope_fragrantorchard_tab"))
                            .m_257501_((pParameters, pOutput) -> {
                                // pParameters is unused; each m_246326_ call passes one block or
                                // item to pOutput, in the order written.
                                pOutput.m_246326_(ModBlocks.APPLE_SAPLING.get());
                                pOutput.m_246326_(ModItems.GREEN_APPLE.get());
                                pOutput.m_246326_(ModBlocks.GOLDEN_APPLE_SAPLING.get());
                                pOutput.m_246326_(ModBlocks.ORANGE_SAPLING.get());
                                pOutput.m_246326_(ModItems.ORANGE.get());
                                pOutput.m_246326_(ModBlocks.PEAR_SAPLING.get());
                                pOutput.m_246326_(ModItems.PEAR.get());
                                pOutput.m_246326_(ModBlocks.LEMON_SAPLING.get());
                                pOutput.m_246326_(ModItems.LEMON.get());
                                pOutput.m_246326_(ModBlocks.PEACH_SAPLING.get());
                                pOutput.m_246326_(ModItems.PEACH.get());
                                pOutput.m_246326_(ModItems.CANTALOUPE_SLICE.get());
                                // ModList.isLoaded checks the mod id, so KaleidoscopeCookeryCompat
                                // and TeacupRegistry are only reached when kaleidoscope_cookery is
                                // present; without it these three entries are skipped and the
                                // juices follow directly.
                                if (ModList.get().isLoaded("kaleidoscope_cookery")) {
                                    pOutput.m_246326_(KaleidoscopeCookeryCompat.PEACH_OF_IMMORTALITY.get());
                                    pOutput.m_246326_(KaleidoscopeCookeryCompat.ROCK_SUGAR_PEAR_SOUP.get());
                                    // TeacupRegistry.getItem returns the item itself, so no .get()
                                    // follows, unlike the RegistryObject entries around it.
                                    pOutput.m_246326_(TeacupRegistry.getItem(ModTea.STAR_FRUIT_TEA));
                                }
                                pOutput.m_246326_(ModItems.APPLE_JUICE.get());
                                pOutput.m_246326_(ModItems.MELON_JUICE.get());
                                pOutput.m_246326_(ModItems.GRAPE_JUICE.get());
                                pOutput.m_246326_(ModItems.PEACH_JUICE.get());
                                pOutput.m_246326_(ModItems.PEAR_JUICE.get());
                                pOutput.m_246326_(ModItems.ORANGE_JUICE.get());
                                pOutput.m_246326_(ModItems.CANTALOUPE_MILKSHAKE.get());
                                pOutput.m_246326_(ModItems.APPLE_JUICE_BUCKET.get());
                                pOutput.m_246326_(ModItems.ORANGE_JUICE_BUCKET.get());
                                pOutput.m_246326_(ModItems.PEAR_JUICE_BUCKET.get());
                                pOutput.m_246326_(ModItems.PEACH_JUICE_BUCKET.get());
                                pOutput.m_246326_(ModItems.WATERMELON_JUICE_BUCKET.get());
                                pOutput.m_246326_(ModBlocks.JUICER.get());

                            }).m_257652_());

    /**
     * Must be called with the mod event bus during mod construction. Otherwise the tab is never
     * registered and KALEIDOSCOPE_FRAGRANTORCHARD_TAB.get() fails.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
