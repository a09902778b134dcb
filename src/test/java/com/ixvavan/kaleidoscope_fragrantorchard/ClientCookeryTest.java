/*
 * Starts a client with Kaleidoscope Cookery loaded and opens the mod's config screen over a plain
 * parent screen. It then checks that the extra recipe pack checkbox is shown above the tree
 * checkbox. One click on it followed by Done must return to the parent, write the change to the
 * cookery TOML, and leave the common TOML's tree pack setting enabled.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.CookeryCompatConfig;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Checkbox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.Test;

/** Job 18 with Kaleidoscope Cookery present: the config screen's recipe pack checkbox. */
class ClientCookeryTest {
    @Test
    void recipeCheckboxIsShownAndSavedToTheCookeryConfig() throws Exception {
        Path gameDir = Files.createTempDirectory("orchard");
        StandInLoader.start(Dist.CLIENT, gameDir, "kaleidoscope_cookery");
        Screen parent = ClientTest.parent();
        Screen screen = ClientTest.openConfigScreen(parent);
        List<AbstractWidget> w = screen.children();
        // Seven widgets here, against six in ClientTest. The recipe checkbox takes index 4, which
        // pushes the tree checkbox to 5 and Done to 6.
        assertEquals(7, w.size());
        Checkbox recipe = (Checkbox) w.get(4), trees = (Checkbox) w.get(5);
        assertTrue(recipe.m_93840_());
        assertTrue(trees.getY() > recipe.getY());
        // A single click on the recipe checkbox, then Done, must leave enableRecipeDatapack false
        // in both the live config value and the cookery file.
        screen.click(recipe);
        screen.click(w.get(6));
        assertSame(parent, Minecraft.m_91087_().screen());
        assertFalse(CookeryCompatConfig.ENABLE_RECIPE_DATAPACK.get());
        String cookery = Files.readString(gameDir.resolve("config/kaleidoscope_fragrantorchard-cookery.toml"));
        assertTrue(cookery.contains("enableRecipeDatapack = false"), cookery);
        String common = Files.readString(gameDir.resolve("config/kaleidoscope_fragrantorchard-common.toml"));
        assertTrue(common.contains("enableTreeGenerationDatapack = true"), common);
    }
}
