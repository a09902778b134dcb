/*
 * Starts a client with Kaleidoscope Cookery loaded and checks the content that depends on it: the
 * extra custom recipes pack and its own config switch, the cookery soup, peach and star fruit tea
 * with their effects, and the cookery entries in the creative tab. All tests share the single
 * start in start() and reuse ContentTest's helpers, NS and tab list.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static com.ixvavan.kaleidoscope_fragrantorchard.ContentTest.NS;
import static org.junit.jupiter.api.Assertions.*;

import com.github.ysbbbbbb.kaleidoscopecookery.init.registry.TeacupRegistry;
import com.ixvavan.kaleidoscope_fragrantorchard.compat.CookeryCompatConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.compat.KaleidoscopeCookeryCompat;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEffects;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModTea;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 19, 22 and 23 with Kaleidoscope Cookery present. */
class ContentCookeryTest {
    @BeforeAll
    static void start() throws IOException {
        StandInLoader.start(Dist.CLIENT, Files.createTempDirectory("orchard"), "kaleidoscope_cookery");
    }

    /** A player eats or drinks the hand's stack to the end, as the host ticks the use. */
    static void consume(ServerLevel level, Player player, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        ServerPlayerGameMode.useItem(player, level, InteractionHand.MAIN_HAND);
        assertTrue(player.isUsingItem());
        // Ticks the level up to 40 times while the use lasts; the asserts on either side require
        // the use to have started and to end within that limit.
        for (int i = 0; i < 40 && player.isUsingItem(); i++) level.tick();
        assertFalse(player.isUsingItem());
    }

    @Test
    void cookeryPackFollowsItsOwnConfig() throws IOException {
        PackRepository repository = new PackRepository(PackType.SERVER_DATA);
        repository.reload();
        // With cookery present, the custom recipes pack is listed before tree_worldgen.
        assertEquals(List.of(NS + "custom_recipes", NS + "tree_worldgen"), List.copyOf(repository.getAvailableIds()));
        assertEquals("模糊配方数据包", repository.getPack(NS + "custom_recipes").getTitle().getString());
        assertEquals("Fuzzy recipes for Kaleidoscope Cookery", repository.getPack(NS + "custom_recipes").getInfo().description().getString());

        // Turning enableRecipeDatapack off in the cookery config and reloading drops only that
        // pack; the finally block writes the line back so later tests see it enabled.
        ContentTest.editConfig(CookeryCompatConfig.SPEC, "enableRecipeDatapack = true", "enableRecipeDatapack = false");
        try {
            repository.reload();
            assertEquals(List.of(NS + "tree_worldgen"), List.copyOf(repository.getAvailableIds()));
        } finally {
            ContentTest.editConfig(CookeryCompatConfig.SPEC, "enableRecipeDatapack = false", "enableRecipeDatapack = true");
        }
    }

    @Test
    void soupAndPeachAreBowlFoodWithWarmthAndTeaGivesStackableAbsorption() {
        ServerLevel level = new ServerLevel(2L);
        ServerPlayer player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        var warmth = com.github.ysbbbbbb.kaleidoscopecookery.init.ModEffects.WARMTH.get();

        player.setFoodLevel(4);
        consume(level, player, new ItemStack(KaleidoscopeCookeryCompat.ROCK_SUGAR_PEAR_SOUP.get()));
        // Food goes from 4 to 10, and the bowl is left in hand.
        assertEquals(10, player.getFoodLevel());
        assertSame(Items.BOWL, player.m_21205_().m_41720_());
        MobEffectInstance effect = player.getEffect(warmth);
        assertNotNull(effect);
        // Warmth lasts at most 9600 ticks, and more than 9500 are left after the ticks spent
        // eating.
        assertTrue(effect.getDuration() > 9500 && effect.getDuration() <= 9600, "" + effect.getDuration());
        assertEquals(0, player.m_6103_());

        // Warmth is removed first, so the peach must give its own warmth; food then goes from 10
        // to 18.
        player.m_21195_(warmth);
        consume(level, player, new ItemStack(KaleidoscopeCookeryCompat.PEACH_OF_IMMORTALITY.get()));
        assertEquals(18, player.getFoodLevel());
        assertSame(Items.BOWL, player.m_21205_().m_41720_());
        assertTrue(player.m_21023_(warmth));

        Item tea = TeacupRegistry.getItem(ModTea.STAR_FRUIT_TEA);
        assertEquals(NS + "star_fruit_tea", ModTea.STAR_FRUIT_TEA.toString());
        player.setFoodLevel(20);
        // A stack of two teas, drunk one after the other. Each tea adds 10 absorption, 0 then 10
        // then 20, so the second adds to the first instead of replacing it. The effect's duration
        // sits just under Integer.MAX_VALUE.
        consume(level, player, new ItemStack(tea, 2));
        assertEquals(10, player.m_6103_());
        assertTrue(player.getEffect(ModEffects.STACKABLE_ABSORPTION.get()).getDuration() > Integer.MAX_VALUE - 40);
        consume(level, player, player.m_21205_());
        assertEquals(20, player.m_6103_());
        // After the second tea, the held stack is empty.
        assertTrue(player.m_21205_().m_41619_());
    }

    @Test
    void creativeTabAddsTheCookeryEntriesAfterTheFruits() {
        List<String> expected = new ArrayList<>(ContentTest.TAB);
        // The three cookery entries are inserted at index 12, right after cantaloupe_slice, the
        // last fruit entry in TAB.
        expected.addAll(12, List.of("peach_of_immortality", "rock_sugar_pear_soup", "star_fruit_tea"));
        assertEquals(ContentTest.ids(expected), ContentTest.tabContents());
    }
}
