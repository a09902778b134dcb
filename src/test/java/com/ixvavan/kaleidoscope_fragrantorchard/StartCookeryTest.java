/*
 * Starts the loader as a client in a fresh temporary game directory with Kaleidoscope Cookery
 * listed as present. It then checks that the base entries still resolve, that both compat holders
 * are filled and that the star fruit tea has an item. It also checks that the cookery config file
 * was written with its recipe datapack enabled.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.KaleidoscopeCookeryCompat;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModTea;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** Job 1 with Kaleidoscope Cookery present: its compat items, the tea and its config file. */
class StartCookeryTest {
    @Test
    void startWithCookeryRegistersTheCompatContent() throws Exception {
        Path gameDir = Files.createTempDirectory("orchard");
        // The extra "kaleidoscope_cookery" argument is the only difference from StartTest, and it
        // is why the compat holders are non-null here and the cookery config exists.
        StandInLoader.start(Dist.CLIENT, gameDir, "kaleidoscope_cookery");

        StartTest.assertEveryEntryResolves();
        assertTrue(KaleidoscopeCookeryCompat.ROCK_SUGAR_PEAR_SOUP.isPresent());
        assertTrue(KaleidoscopeCookeryCompat.PEACH_OF_IMMORTALITY.isPresent());
        // The tea's id is looked up as an item key because the Cookery mod class registers one
        // teacup item under each tea's id.
        assertTrue(ForgeRegistries.ITEMS.containsKey(ModTea.STAR_FRUIT_TEA));
        String cookery = Files.readString(gameDir.resolve("config/kaleidoscope_fragrantorchard-cookery.toml"));
        assertTrue(cookery.contains("enableRecipeDatapack = true"), cookery);
    }
}
