/*
 * Starts a client without Kaleidoscope Cookery and checks the mod's common content: the
 * tree_worldgen data pack and its config switch, composter chances, the stackable absorption
 * effect, the creative tab's order and icon, and the JEI juicer category's recipes and slot
 * layouts. ContentCookeryTest reuses NS, TAB, editConfig, tabContents and ids from here. Pack
 * checks build and reload a fresh PackRepository after each config change. editConfig rewrites the
 * file on disk and reloads the spec, so the live config value follows the file.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.compat.jei.JuicerCategory;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipe;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModCreativeModeTabs;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModEffects;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModFluids;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import mezz.jei.api.recipe.category.IRecipeCategory;
import mezz.jei.api.runtime.StandInJeiRuntime;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackRepository;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.ComposterBlock;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 19-21, 23 and 24 (JEI) without Kaleidoscope Cookery: packs, compostables, the effect, the creative tab. */
class ContentTest {
    /**
     * Unlike ClientTest's NS, this one ends with a colon, so full ids are NS + path.
     */
    static final String NS = "kaleidoscope_fragrantorchard:";
    /** The tab's entries without Cookery, in the code's order. */
    static final List<String> TAB = List.of("apple_sapling", "green_apple", "golden_apple_sapling", "orange_sapling",
            "orange", "pear_sapling", "pear", "lemon_sapling", "lemon", "peach_sapling", "peach", "cantaloupe_slice",
            "apple_juice", "melon_juice", "grape_juice", "peach_juice", "pear_juice", "orange_juice",
            "cantaloupe_milkshake", "apple_juice_bucket", "orange_juice_bucket", "pear_juice_bucket",
            "peach_juice_bucket", "watermelon_juice_bucket", "juicer");

    @BeforeAll
    static void start() throws IOException {
        StandInLoader.start(Dist.CLIENT, Files.createTempDirectory("orchard"));
    }

    static List<String> packs(PackType type) {
        // A new repository on each call, reloaded, so its ids reflect the config at that moment.
        PackRepository repository = new PackRepository(type);
        repository.reload();
        return List.copyOf(repository.getAvailableIds());
    }

    /** The host re-reading a config file after a line of it was edited. */
    static void editConfig(net.minecraftforge.common.ForgeConfigSpec spec, String from, String to) throws IOException {
        Path file = spec.getFile();
        String text = Files.readString(file);
        // Fails with the file's text as the message when from is missing, so an unexpected
        // starting state shows up. replace changes every occurrence, and spec.load makes the live
        // value follow the file.
        assertTrue(text.contains(from), text);
        Files.writeString(file, text.replace(from, to));
        spec.load(file);
    }

    static List<String> tabContents() {
        CreativeModeTab tab = ModCreativeModeTabs.KALEIDOSCOPE_FRAGRANTORCHARD_TAB.get();
        List<String> ids = new ArrayList<>();
        // Contents are built with ItemDisplayParameters(false); each stack must have a count of 1,
        // and its registry id is collected in display order.
        for (ItemStack stack : tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false))) {
            assertEquals(1, stack.m_41613_());
            ids.add(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString());
        }
        return ids;
    }

    static List<String> ids(List<String> paths) {
        return paths.stream().map(p -> NS + p).toList();
    }

    @Test
    void builtInPacksFollowTheConfigAndSkipCookeryPackWithoutCookery() throws IOException {
        PackRepository repository = new PackRepository(PackType.SERVER_DATA);
        repository.reload();
        // Without cookery, only tree_worldgen is available, and there are no client resource
        // packs.
        assertEquals(List.of(NS + "tree_worldgen"), List.copyOf(repository.getAvailableIds()));
        Pack pack = repository.getPack(NS + "tree_worldgen");
        assertEquals("果树自然生成数据包", pack.getTitle().getString());
        assertEquals(15, pack.getInfo().format());
        assertEquals("Fruit trees generate in the world", pack.getInfo().description().getString());
        // Pack format 15 and position TOP, as the built-in pack reports them.
        assertEquals(Pack.Position.TOP, pack.getPosition());
        assertEquals(List.of(), packs(PackType.CLIENT_RESOURCES));

        // The finally block restores the line, and the last assert checks that the pack is listed
        // again once it is back.
        editConfig(ModConfig.SPEC, "enableTreeGenerationDatapack = true", "enableTreeGenerationDatapack = false");
        try {
            assertFalse(ModConfig.ENABLE_TREE_GENERATION_DATAPACK.get());
            assertEquals(List.of(), packs(PackType.SERVER_DATA));
        } finally {
            editConfig(ModConfig.SPEC, "enableTreeGenerationDatapack = false", "enableTreeGenerationDatapack = true");
        }
        assertEquals(List.of(NS + "tree_worldgen"), packs(PackType.SERVER_DATA));
    }

    @Test
    void commonSetupPutsTheFruitsIntoTheComposter() {
        for (String fruit : List.of("green_apple", "orange", "cantaloupe_slice", "pear", "lemon", "peach", "blueberry")) {
            float chance = ComposterBlock.f_51914_.getFloat(item(NS + fruit));
            // Every fruit composts at 0.65 except blueberry, which composts at 0.3.
            assertEquals(fruit.equals("blueberry") ? 0.3F : 0.65F, chance, 1e-6, fruit);
        }
    }

    @Test
    void effectStacksAbsorptionAndIsRemovedOnceItIsGone() {
        ServerLevel level = new ServerLevel(1L);
        Player player = new ServerPlayer(level);
        player.m_6034_(0.5, 64, 0.5);
        level.m_7967_(player);
        player.m_7911_(4);

        // Each added effect raises m_6103_ by 10 from the 4 set above: 4 becomes 14, then 24. The
        // second effect adds to the first instead of replacing it.
        player.addEffect(new MobEffectInstance(ModEffects.STACKABLE_ABSORPTION.get(), 600, 0));
        assertEquals(14, player.m_6103_());
        player.addEffect(new MobEffectInstance(ModEffects.STACKABLE_ABSORPTION.get(), 600, 0));
        assertEquals(24, player.m_6103_());
        level.tick();
        assertTrue(player.m_21023_(ModEffects.STACKABLE_ABSORPTION.get()));

        // 24 lava damage is taken wholly from the 24 absorption, so health stays at 20. The effect
        // outlives the absorption until the next tick removes it.
        assertTrue(player.m_6469_(level.m_269111_().lava(), 24));
        assertEquals(0, player.m_6103_());
        assertEquals(20, player.getHealth());
        assertTrue(player.m_21023_(ModEffects.STACKABLE_ABSORPTION.get()));
        level.tick();
        assertFalse(player.m_21023_(ModEffects.STACKABLE_ABSORPTION.get()));
    }

    @Test
    void creativeTabListsTheEntriesInOrderWithoutCookery() {
        assertEquals(ids(TAB), tabContents());
        CreativeModeTab tab = ModCreativeModeTabs.KALEIDOSCOPE_FRAGRANTORCHARD_TAB.get();
        // The icon is the pear, and the display name is compared as the translation key string.
        assertEquals(item(NS + "pear"), tab.getIconItem().m_41720_());
        assertEquals("itemGroup.kaleidoscope_fragrantorchard_tab", tab.getDisplayName().getString());
    }

    static Item item(String id) {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id));
    }

    /** A slot as "ROLE x,y count id" (items) or "ROLE x,y amount mB id" (fluids). */
    static String slot(StandInJeiRuntime.Slot slot) {
        // Only a slot's first ingredient is shown: items read as count and id, fluids as amount in
        // mB and id.
        Object in = slot.ingredients.get(0);
        String what = in instanceof ItemStack s ? s.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(s.m_41720_())
                : ((FluidStack) in).getAmount() + " mB " + ForgeRegistries.FLUIDS.getKey(((FluidStack) in).getFluid());
        return slot.role + " " + slot.x + "," + slot.y + " " + what;
    }

    static List<String> tooltip(StandInJeiRuntime.Slot slot) {
        return slot.tooltip().stream().map(c -> c.getString()).toList();
    }

    @Test
    void jeiShowsEveryJuicerRecipeInItsModesLayout() {
        // A client level must be current for the runtime to list recipes; the next test shows an
        // empty list without one.
        Minecraft.m_91087_().f_91073_ = new ClientLevel();
        StandInJeiRuntime jei = StandInJeiRuntime.start();
        IRecipeCategory<JuicerRecipe> category = jei.getCategory(JuicerCategory.TYPE);
        assertEquals("block.kaleidoscope_fragrantorchard.juicer", category.getTitle().getString());
        assertEquals(ModBlocks.JUICER.get().m_5456_(), ((StandInJeiRuntime.ItemDrawable) category.getIcon()).stack().m_41720_());
        List<JuicerRecipe> recipes = jei.getRecipes(JuicerCategory.TYPE);
        // Six recipes in this order: apple_juice, at index 0, uses the juice layout, and
        // cantaloupe_milkshake, at index 1, uses the mixed one.
        assertEquals(ids(List.of("apple_juice", "cantaloupe_milkshake", "orange_juice", "peach_juice", "pear_juice",
                "watermelon_juice")), recipes.stream().map(r -> r.m_6423_().toString()).toList());
        assertEquals(List.of(ModBlocks.JUICER.get()), jei.catalysts.get(JuicerCategory.TYPE));

        StandInJeiRuntime.Layout juice = jei.view(JuicerCategory.TYPE, recipes.get(0));
        // Juice layout: the input at 38,25, the fluid output at 109,25 shown as 1000 mB, and a
        // glass bottle catalyst at 109,44 next to the bottled output at 128,44.
        assertEquals(List.of("INPUT 38,25 1 minecraft:apple", "OUTPUT 109,25 1000 mB " + NS + "apple_juice",
                "CATALYST 109,44 1 minecraft:glass_bottle", "OUTPUT 128,44 1 " + NS + "apple_juice"),
                juice.slots.stream().map(ContentTest::slot).toList());
        // Tooltip lines are compared as literal strings, § formatting codes included.
        assertEquals("§7支持多物品批量加工", tooltip(juice.slots.get(0)).get(1));
        assertEquals(List.of(new FluidStack(ModFluids.APPLE_JUICE.get(), 1).getDisplayName().getString(),
                "§7单份产出: §f200 mB", "§7制作时间: §f10 秒/个"), tooltip(juice.slots.get(1)));
        assertEquals(1, tooltip(juice.slots.get(2)).size());
        assertEquals("§7消耗流体: §f250 mB", tooltip(juice.slots.get(3)).get(1));
        List<GuiGraphics.Drawn> drawn = juice.graphics.drawn;
        // Four ingredients, then the background texture, then five white 1 by 1 fills drawn at z
        // 200.
        assertEquals(List.of("jeiIngredient", "jeiIngredient", "jeiIngredient", "jeiIngredient", "jeiTexture",
                "fill", "fill", "fill", "fill", "fill"), drawn.stream().map(GuiGraphics.Drawn::kind).toList());
        assertEquals(new StandInJeiRuntime.TextureDrawable(new ResourceLocation(NS + "textures/gui/jei/juicer_juice.png"),
                0, 0, 170, 70), drawn.get(4).what());
        // The five fills form an X around 40,27.
        assertEquals(List.of("39,26", "41,26", "40,27", "39,28", "41,28"), drawn.subList(5, 10).stream()
                .map(d -> d.x1() + "," + d.y1()).toList());
        for (GuiGraphics.Drawn fill : drawn.subList(5, 10)) {
            assertEquals(List.of(1, 1, 0xFFFFFFFF, 200f), List.of(fill.x2() - fill.x1(), fill.y2() - fill.y1(), fill.color(), fill.pose().m32()));
        }
        // The graphics pose stack is back to its base after drawing.
        assertTrue(juice.graphics.m_280168_().isClear());

        // Mixed layout: the milk bucket and cantaloupe are stacked at x 32, the bottle catalyst is
        // at 83,39 and the output at 121,27. It draws no fills and uses juicer_mixed.png.
        StandInJeiRuntime.Layout mixed = jei.view(JuicerCategory.TYPE, recipes.get(1));
        assertEquals(List.of("INPUT 32,9 1 minecraft:milk_bucket", "INPUT 32,27 1 " + NS + "cantaloupe_slice",
                "CATALYST 83,39 1 minecraft:glass_bottle", "OUTPUT 121,27 1 " + NS + "cantaloupe_milkshake"),
                mixed.slots.stream().map(ContentTest::slot).toList());
        // The mixed time line has no "/个" suffix, unlike the juice layout's time line.
        assertEquals("§7制作时间: §f10 秒", tooltip(mixed.slots.get(3)).get(1));
        assertEquals(List.of("jeiIngredient", "jeiIngredient", "jeiIngredient", "jeiIngredient", "jeiTexture"),
                mixed.graphics.drawn.stream().map(GuiGraphics.Drawn::kind).toList());
        assertEquals(NS + "textures/gui/jei/juicer_mixed.png",
                ((StandInJeiRuntime.TextureDrawable) mixed.graphics.drawn.get(4).what()).texture().toString());
    }

    @Test
    void jeiWithoutLevelHasNoRecipesAndLayoutsSkipWhatARecipeLacks() {
        // With no client level, no recipes are listed, but the juicer is still a catalyst and
        // layouts can still be drawn for recipes built here.
        Minecraft.m_91087_().f_91073_ = null;
        StandInJeiRuntime jei = StandInJeiRuntime.start();
        assertEquals(List.of(), jei.getRecipes(JuicerCategory.TYPE));
        assertEquals(List.of(ModBlocks.JUICER.get()), jei.catalysts.get(JuicerCategory.TYPE));

        JuicerRecipe plain = new JuicerRecipe(new ResourceLocation(NS + "plain"), new ItemStack(item("minecraft:apple")),
                100, new FluidStack(ModFluids.APPLE_JUICE.get(), 1000), 19, ItemStack.f_41583_, 0, ItemStack.f_41583_);
        StandInJeiRuntime.Layout juice = jei.view(JuicerCategory.TYPE, plain);
        assertEquals(List.of("INPUT 38,25 1 minecraft:apple", "OUTPUT 109,25 1000 mB " + NS + "apple_juice"),
                juice.slots.stream().map(ContentTest::slot).toList());
        assertEquals(List.of("§7单份产出: §f100 mB", "§7制作时间: §f0 秒/个"), tooltip(juice.slots.get(1)).subList(1, 3));

        // The empty stack is skipped. The bucket and pear take x 32, and orange, lemon and peach
        // take x 50 at y 9, 27 and 45. Blueberry gets no slot, and the output shows its count of
        // 3.
        JuicerRecipe many = new JuicerRecipe(new ResourceLocation(NS + "many"), 30, List.of(new ItemStack(item(NS + "pear")),
                ItemStack.f_41583_, new ItemStack(item(NS + "orange"), 2), new ItemStack(item(NS + "lemon")),
                new ItemStack(item(NS + "peach")), new ItemStack(item(NS + "blueberry"))),
                new FluidStack(ModFluids.MILK_STILL.get(), 250), new ItemStack(item(NS + "pear_juice")), 3, 0xFF00FF00, ItemStack.f_41583_);
        StandInJeiRuntime.Layout mixed = jei.view(JuicerCategory.TYPE, many);
        assertEquals(List.of("INPUT 32,9 1 minecraft:milk_bucket", "INPUT 32,27 1 " + NS + "pear", "INPUT 50,9 2 " + NS + "orange",
                "INPUT 50,27 1 " + NS + "lemon", "INPUT 50,45 1 " + NS + "peach", "OUTPUT 121,27 3 " + NS + "pear_juice"),
                mixed.slots.stream().map(ContentTest::slot).toList());
        assertEquals("§7制作时间: §f1 秒", tooltip(mixed.slots.get(5)).get(1));
    }
}
