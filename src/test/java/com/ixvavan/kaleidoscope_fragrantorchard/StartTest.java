/*
 * Starts the mod as a client with no extra mod listed and checks what it registers and the configs
 * it writes. The reflection check assertEveryEntryResolves is shared with StartCookeryTest. It
 * reads every public static RegistryObject field of the holder classes and matches each resolved
 * value back to a Forge registry. Exact per-registry counts, default config values, a null compat
 * holder and an absent cookery config then pin down the no-Cookery case.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.KaleidoscopeCookeryCompat;
import com.ixvavan.kaleidoscope_fragrantorchard.init.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

/** Job 1: the loader starts the mod as a client with only Kaleidoscope Tavern present. */
class StartTest {
    /**
     * Only these classes are scanned, so entries in a holder class left out of this list go
     * unchecked.
     */
    static final List<Class<?>> REGISTERS = List.of(ModFluidTypes.class, ModFluids.class, ModBlocks.class, ModItems.class,
            ModBlockEntities.class, ModRecipes.class, ModCreativeModeTabs.class, ModEffects.class, ModSounds.class, ModEntityTypes.class);

    /** Every RegistryObject the mod holds resolves, and its id names that same entry in a registry. */
    static void assertEveryEntryResolves() throws IllegalAccessException {
        for (Class<?> owner : REGISTERS) {
            // getFields returns public fields only, so private holders are skipped.
            for (Field field : owner.getFields()) {
                // The type must be exactly RegistryObject, so fields declared with a subtype are
                // skipped. Instance fields are skipped because field.get(null) works only for
                // static ones.
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != RegistryObject.class) continue;
                RegistryObject<?> entry = (RegistryObject<?>) field.get(null);
                assertTrue(entry.isPresent(), owner.getSimpleName() + "." + field.getName());
                // Every registry is searched because the field does not say which one it belongs
                // to. The check passes when some registry maps the id to this very instance (==).
                assertTrue(ForgeRegistries.registries().stream().anyMatch(r -> r.getValue(entry.getId()) == entry.get()), entry.getId().toString());
            }
        }
    }

    /**
     * Counts keys whose m_135827_() equals MODID, giving the mod's own entries only.
     */
    static long modEntries(net.minecraftforge.registries.IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(id -> id.m_135827_().equals(KaleidoscopeFragrantOrchard.MODID)).count();
    }

    @Test
    void startRegistersEverythingAndWritesTheDefaults() throws Exception {
        // A new directory each run ensures the config files read below were written by this start.
        Path gameDir = Files.createTempDirectory("orchard");
        StandInLoader.start(Dist.CLIENT, gameDir);

        assertEveryEntryResolves();
        // The counts are exact, so adding or removing a fluid type, fluid or entity type means
        // updating these numbers.
        assertEquals(6, modEntries(ForgeRegistries.FLUID_TYPES));
        assertEquals(12, modEntries(ForgeRegistries.FLUIDS));
        assertEquals(12, modEntries(ForgeRegistries.ENTITY_TYPES));
        assertSame(ModFluids.FLOWING_PEACH_JUICE.get(), ForgeRegistries.FLUIDS.getValue(ModFluids.FLOWING_PEACH_JUICE_ID));
        // Without Cookery the compat field stays null rather than holding an empty RegistryObject,
        // so isPresent cannot be called here.
        assertNull(KaleidoscopeCookeryCompat.ROCK_SUGAR_PEAR_SOUP);

        String common = Files.readString(gameDir.resolve("config/kaleidoscope_fragrantorchard-common.toml"));
        assertTrue(common.contains("maxFruitEntitiesPerChunk = 12"), common);
        assertTrue(common.contains("decayGrassConvertChance = 30"), common);
        assertTrue(common.contains("enableTreeGenerationDatapack = true"), common);
        // The cookery config is written only when Cookery is present.
        assertFalse(Files.exists(gameDir.resolve("config/kaleidoscope_fragrantorchard-cookery.toml")));
    }
}
