/*
 * Drives the juicer block end to end in a server level: each world test calls place to build a
 * fresh ServerLevel with a player and a placed juicer, acts through use and sneakUse, advances
 * time with tick, and reads the results back as short strings from slots, fluid and stack. place
 * sets the shared level and player fields, and use, sneakUse, open, lastSound, hand and count all
 * read them, so those helpers only work after place in the same test. The recipe tests skip the
 * world: they render each juicer recipe with describe, key them by id, and compare the map before
 * and after a network round trip through a FriendlyByteBuf. StandInLoader.start in the @BeforeAll
 * has to run before any registry lookup made by item or fluid.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.block.JuicerBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.entity.JuicerBlockEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipe;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModRecipes;
import io.netty.buffer.Unpooled;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 10-14: the juicer placed and used by a player, ticked by the world, saved, synced; its recipes. */
class JuicerTest {
    /**
     * Namespace prefix that item and fluid put in front of bare paths, and that expected strings
     * use to spell full ids.
     */
    static final String NS = "kaleidoscope_fragrantorchard:";
    /**
     * The juicer's position; use aims at its top face, so the hit point sits at y 65, one above
     * this block's y of 64.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);
    /**
     * Passed to direct tank fills and drains so they change the contents instead of simulating.
     */
    static final IFluidHandler.FluidAction EXECUTE = IFluidHandler.FluidAction.EXECUTE;
    /**
     * Set by place and replaced on each call, so a test that places twice acts only on the second
     * level and player from then on.
     */
    ServerLevel level;
    Player player;

    @BeforeAll
    static void start() throws IOException {
        // Loads the registries for the client dist into a new temp directory once for the whole
        // class.
        StandInLoader.start(Dist.CLIENT, Files.createTempDirectory("orchard"));
    }

    static Item item(String id) {
        // Ids that contain a colon are used as given, so "minecraft:..." reaches vanilla items,
        // while a bare "pear" becomes NS + "pear".
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation(id.contains(":") ? id : NS + id));
    }

    static Fluid fluid(String path) {
        // Always adds NS, so this lookup finds only this mod's fluids; vanilla fluids are checked
        // through the FluidStack overload below.
        return ForgeRegistries.FLUIDS.getValue(new ResourceLocation(NS + path));
    }

    /** A fresh level with a player (facing by yaw) who places a juicer from its item onto POS. */
    JuicerBlockEntity place(float yaw) {
        level = new ServerLevel(1L);
        player = new Player(level);
        player.m_146922_(yaw);
        level.m_7967_(player);
        // Placement must pass m_19077_, and the next line checks that the single juicer item was
        // used up, which shows the block went down from the stack.
        assertTrue(use(new ItemStack(item("juicer"))).m_19077_());
        assertTrue(player.m_21120_(InteractionHand.MAIN_HAND).m_41619_());
        // The cast fails with a ClassCastException if placement did not leave a JuicerBlockEntity
        // at POS.
        return (JuicerBlockEntity) level.m_7702_(POS);
    }

    /** The player uses the stack (now in the main hand) on the juicer's top face. */
    InteractionResult use(ItemStack held) {
        // The caller's stack object goes into the hand, so later uses and assertions see the same
        // object change; job10 relies on this when it reads the apple count after one use.
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        return ServerPlayerGameMode.useItemOn(player, level, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, POS, false));
    }

    /**
     * Shift is held only for this one empty-hand use, so every later use is unsneaked; in these
     * tests the call toggles the OPEN state.
     */
    void sneakUse() {
        player.setShiftKeyDown(true);
        use(ItemStack.f_41583_);
        player.setShiftKeyDown(false);
    }

    static void tick(Level level, int n) {
        // Each level.tick advances the juicer by one progress step; job11, for example, needs 600
        // of them to finish three apples.
        for (int i = 0; i < n; i++) level.tick();
    }

    boolean open() {
        return level.m_8055_(POS).m_61143_(JuicerBlock.OPEN);
    }

    SoundEvent lastSound() {
        // Reads the newest recorded sound; it throws if the level has recorded none yet.
        return level.sounds.get(level.sounds.size() - 1).sound();
    }

    ItemStack hand() {
        return player.m_21120_(InteractionHand.MAIN_HAND);
    }

    int count(Item item) {
        // Adds up the matching stacks in every inventory slot, so the result does not depend on
        // where the item landed.
        return player.m_150109_().items.stream().filter(s -> s.m_41720_() == item).mapToInt(ItemStack::m_41613_).sum();
    }

    static String slots(JuicerBlockEntity j) {
        StringBuilder b = new StringBuilder();
        // Renders exactly five input slots as registry paths, with "-" for an empty slot, for
        // example "apple pear - - -"; the namespace is dropped, so apple and a modded item with
        // the same path would look alike.
        for (int i = 0; i < 5; i++) b.append(j.inputInventory.getStackInSlot(i).m_41619_() ? "-" : ForgeRegistries.ITEMS.getKey(j.inputInventory.getStackInSlot(i).m_41720_()).m_135815_()).append(' ');
        return b.toString().trim();
    }

    static String fluid(FluidStack f) {
        // Amount first, then the full fluid key, for example "1000 minecraft:water".
        return f.getAmount() + " " + ForgeRegistries.FLUIDS.getKey(f.getFluid());
    }

    static String stack(ItemStack s) {
        // Count first, then the full item key; an empty stack shows as "0 minecraft:air" in the
        // expected strings.
        return s.m_41613_() + " " + ForgeRegistries.ITEMS.getKey(s.m_41720_());
    }

    static String describe(JuicerRecipe r) {
        // The fifteen fields come in a fixed order, and job14 and the bad-id test compare whole
        // strings against that order, so reordering or adding a field changes every expected
        // string.
        return List.of(r.m_6423_(), r.isMixedMode(), r.getCraftTime(), stack(r.getInputItem()), r.getMbPerItem(),
                fluid(r.getResultFluid()), stack(r.getExtractItem()), r.getExtractFluidCost(), stack(r.getExtractResult()),
                r.getInputItems().stream().map(JuicerTest::stack).toList(), fluid(r.getRequiredInputFluid()),
                stack(r.getMixedResultItem()), r.getMixedResultCount(), r.getMixedFluidColor(), stack(r.getMixedExtractItem())).toString();
    }

    static Map<String, String> juicerRecipes(RecipeManager manager) {
        // Keyed by the recipe id string; Collectors.toMap throws if two recipes share an id.
        return manager.m_44013_(ModRecipes.JUICER_TYPE.get()).stream()
                .collect(java.util.stream.Collectors.toMap(r -> r.m_6423_().toString(), JuicerTest::describe));
    }

    @Test
    void job10_handling() {
        // A yaw of 90 leaves the block's FACING at WEST, as the next lines check.
        JuicerBlockEntity j = place(90);
        BlockState state = level.m_8055_(POS);
        assertEquals(Direction.WEST, state.m_61143_(JuicerBlock.FACING));
        assertFalse(open());

        sneakUse();
        assertTrue(open());
        assertSame(SoundEvents.f_11725_, lastSound());
        // Two apples in one stack: each use moves a single item into the next empty slot, so one
        // apple stays in the stack.
        ItemStack apples = new ItemStack(Items.f_42410_, 2);
        use(apples);
        use(new ItemStack(item("pear")));
        assertEquals("apple pear - - -", slots(j));
        assertEquals(1, apples.m_41613_());
        assertSame(SoundEvents.f_12013_, lastSound());
        // An empty hand takes back the last filled slot (the pear) into the inventory and leaves
        // the apple where it was.
        use(ItemStack.f_41583_);
        assertEquals("apple - - - -", slots(j));
        assertEquals(1, count(item("pear")));
        assertSame(SoundEvents.f_12016_, lastSound());

        // a fluid bucket pours into the input tank; an empty bucket takes it back while open
        use(new ItemStack(Items.WATER_BUCKET));
        assertEquals("1000 minecraft:water", fluid(j.inputTank.getFluid()));
        assertSame(Items.f_42446_, hand().m_41720_());
        assertSame(SoundEvents.f_11778_, lastSound());
        // The empty bucket returned by the pour goes back in and draws the water out again,
        // because the juicer is open.
        use(hand());
        assertSame(Items.WATER_BUCKET, hand().m_41720_());
        assertTrue(j.inputTank.isEmpty());
        assertSame(SoundEvents.f_11781_, lastSound());

        // milk bucket: 1000 mB milk, a bucket back
        use(new ItemStack(Items.f_42455_));
        assertEquals("1000 " + NS + "milk_still", fluid(j.inputTank.getFluid()));
        assertSame(Items.f_42446_, hand().m_41720_());
        assertSame(SoundEvents.f_11778_, lastSound());

        // an empty bucket is filled from the output tank first
        j.outputTank.fill(new FluidStack(fluid("apple_juice"), 1000), EXECUTE);
        use(hand());
        assertSame(item("apple_juice_bucket"), hand().m_41720_());
        assertTrue(j.outputTank.isEmpty());
        // The milk in the input tank is untouched, because the bucket was served from the output
        // tank.
        assertEquals(1000, j.inputTank.getFluidAmount());

        // breaking it drops the slot items
        ServerPlayerGameMode.destroyBlock(player, level, POS);
        assertTrue(level.m_8055_(POS).m_60795_());
        // The apple still in a slot turns up as an item entity after the block is broken.
        assertTrue(level.entities().stream().anyMatch(e -> e instanceof ItemEntity i && i.getItem().m_41720_() == Items.f_42410_));
    }

    @Test
    void job11_juiceMode() {
        JuicerBlockEntity j = place(0);
        sneakUse();
        ItemStack apples = new ItemStack(Items.f_42410_, 3);
        // Three uses of one three-apple stack fill three slots.
        for (int i = 0; i < 3; i++) use(apples);
        // Matching fruit alone does not start a batch while the lid is open.
        assertFalse(j.isCrafting());
        sneakUse();
        assertFalse(open());
        assertSame(SoundEvents.f_11724_, lastSound());
        assertTrue(j.isCrafting());
        // 600 = 3 apples × the recipe's craft time of 200, as job14 reads it.
        assertEquals(600, j.getMaxProgress());

        tick(level, 300);
        // Halfway through, the output holds 300 of the 3 × 200 = 600 mB and one apple has been
        // consumed.
        assertEquals("300 " + NS + "apple_juice", fluid(j.outputTank.getFluid()));
        assertEquals("apple apple - - -", slots(j));
        tick(level, 300);
        assertFalse(j.isCrafting());
        assertEquals("600 " + NS + "apple_juice", fluid(j.outputTank.getFluid()));
        assertEquals("- - - - -", slots(j));
        assertSame(SoundEvents.f_11772_, lastSound());

        // A two-bottle stack is filled one bottle per use at an extract cost of 250: 600 − 250 =
        // 350, one juice and one bottle left.
        use(new ItemStack(Items.GLASS_BOTTLE, 2));
        assertEquals(350, j.outputTank.getFluidAmount());
        assertEquals(1, count(item("apple_juice")));
        assertEquals(1, count(Items.GLASS_BOTTLE));
        assertSame(SoundEvents.f_11770_, lastSound());
    }

    @Test
    void job12_mixedMode() {
        JuicerBlockEntity j = place(0);
        sneakUse();
        // The milk bucket puts 1000 mB of milk_still into the input tank.
        use(new ItemStack(Items.f_42455_));
        use(new ItemStack(item("cantaloupe_slice"), 2));
        sneakUse();
        assertTrue(j.isCrafting());
        tick(level, 199);
        // At tick 199 no milk has been taken yet; the 250 mB cost comes off only as the batch
        // finishes at tick 200.
        assertEquals("1000 " + NS + "milk_still", fluid(j.inputTank.getFluid()));
        tick(level, 1);
        assertFalse(j.isCrafting());
        assertTrue(j.isMixedResult());
        // 1000 − 250 = 750 mB is left, and both slices are gone from the slots.
        assertEquals(750, j.inputTank.getFluidAmount());
        assertEquals("- - - - -", slots(j));

        // Holding fruit while a mixed result waits only shows the action-bar hint; the result is
        // kept.
        use(new ItemStack(Items.f_42410_));
        Player.ShownMessage shown = player.messages.get(player.messages.size() - 1);
        assertEquals("message.kaleidoscope_fragrantorchard.juicer.use_container_to_collect", shown.message().getKey());
        assertTrue(shown.actionBar());
        assertTrue(j.isMixedResult());

        // One bottle per use again: three bottles give one milkshake and two bottles, and the
        // waiting result is cleared.
        use(new ItemStack(Items.GLASS_BOTTLE, 3));
        assertEquals(1, count(item("cantaloupe_milkshake")));
        assertEquals(2, count(Items.GLASS_BOTTLE));
        assertSame(SoundEvents.f_11770_, lastSound());
        assertFalse(j.isMixedResult());
        assertTrue(j.getMixedResultItem().m_41619_());
    }

    @Test
    void job13_saveLoadAndClientCopy() {
        JuicerBlockEntity j = place(0);
        // The client level is made before any interaction, so everything it later shows has come
        // through update packets.
        ClientLevel client = new ClientLevel(level);
        sneakUse();
        ItemStack apples = new ItemStack(Items.f_42410_, 2);
        // Two apples give a 400-tick batch; after 100 ticks the output holds 100 mB.
        use(apples);
        use(apples);
        sneakUse();
        tick(level, 100);

        // the chunk is saved and loaded again: the batch goes on where it was
        ServerLevel other = new ServerLevel(2L);
        other.m_7731_(POS, level.m_8055_(POS), 0);
        JuicerBlockEntity loaded = (JuicerBlockEntity) other.m_7702_(POS);
        // The saved tag goes into a block entity in another level, as if the chunk had been saved
        // and loaded.
        loaded.m_142466_(j.m_187482_());
        // The recipe object is not restored by loading and stays EMPTY until the first tick
        // resolves it from the saved data.
        assertSame(JuicerRecipe.EMPTY, loaded.recipe);
        assertTrue(loaded.isCrafting());
        // Progress 100 of 400, 2 input items, output at 0 when the batch started, and 400 mB
        // expected from the whole batch.
        assertEquals(List.of(100, 400, 2, 0, 400), List.of(loaded.getProgress(), loaded.getMaxProgress(),
                loaded.getTotalInputItems(), loaded.getStartOutputAmount(), loaded.getBatchOutputMb()));
        assertEquals("100 " + NS + "apple_juice", fluid(loaded.outputTank.getFluid()));
        assertEquals("apple apple - - -", slots(loaded));
        tick(other, 1);
        assertEquals(NS + "apple_juice", loaded.recipe.m_6423_().toString());
        // 1 + 299 more ticks cover the remaining 300 steps, so the batch ends with the full 400
        // mB.
        tick(other, 299);
        assertFalse(loaded.isCrafting());
        assertEquals(400, loaded.outputTank.getFluidAmount());

        // the client copy follows the update packets
        JuicerBlockEntity copy = (JuicerBlockEntity) client.m_7702_(POS);
        // The client holds its own block entity instance, which proves the values below came from
        // synced data.
        assertNotSame(j, copy);
        assertTrue(copy.isCrafting());
        assertEquals(100, copy.getProgress());
        assertEquals("100 " + NS + "apple_juice", fluid(copy.outputTank.getFluid()));
        tick(client, 1);
        assertEquals(NS + "apple_juice", copy.recipe.m_6423_().toString());

        // a mixed result is saved, loaded and synced too
        tick(level, 300);
        sneakUse();
        use(new ItemStack(Items.f_42455_));
        use(new ItemStack(item("cantaloupe_slice")));
        sneakUse();
        tick(level, 200);
        assertFalse(open());
        assertFalse(client.m_8055_(POS).m_61143_(JuicerBlock.OPEN));
        for (JuicerBlockEntity be : List.of(copy, reload(j))) {
            assertTrue(be.isMixedResult());
            // The colour literal is the int −1, the same value describe shows for the milkshake's
            // mixed fluid colour in job14.
            assertEquals(List.of(1, 1, 0xFFFFFFFF), List.of(be.getMixedResultRemaining(), be.getMixedResultTotal(), be.getMixedFluidColor()));
            assertEquals("1 " + NS + "cantaloupe_milkshake", stack(be.getMixedResultItem()));
            assertEquals("1 minecraft:glass_bottle", stack(be.getMixedExtractItem()));
            assertEquals("750 " + NS + "milk_still", fluid(be.inputTank.getFluid()));
            // The 400 mB of apple juice from the first batch stays in the output through the mixed
            // batch.
            assertEquals(400, be.outputTank.getFluidAmount());
        }
    }

    static JuicerBlockEntity reload(JuicerBlockEntity j) {
        // A third seed gives a fresh level; the state and tag of j are copied the same way the
        // first reload in job13 copies them.
        ServerLevel other = new ServerLevel(3L);
        other.m_7731_(POS, j.m_58900_(), 0);
        JuicerBlockEntity loaded = (JuicerBlockEntity) other.m_7702_(POS);
        loaded.m_142466_(j.m_187482_());
        return loaded;
    }

    @Test
    void job14_recipesReadAndSentToTheClient() {
        // Six juicer recipes: five juices and the cantaloupe milkshake.
        Map<String, String> recipes = juicerRecipes(RecipeManager.shared());
        assertEquals(6, recipes.size());
        // Juice mode: craft time 200, one apple in, 200 mB per item out, and a glass bottle
        // costing 250 mB extracts one apple_juice item; every mixed field is empty, with a colour
        // of −1.
        assertEquals("[" + NS + "apple_juice, false, 200, 1 minecraft:apple, 200, 200 " + NS + "apple_juice, 1 minecraft:glass_bottle, 250, 1 "
                + NS + "apple_juice, [], 0 minecraft:empty, 0 minecraft:air, 0, -1, 0 minecraft:air]", recipes.get(NS + "apple_juice"));
        // The watermelon recipe takes melon slices and extracts a melon_juice item, not a
        // watermelon_juice item.
        assertTrue(recipes.get(NS + "watermelon_juice").contains("1 minecraft:melon_slice, 200, 200 " + NS + "watermelon_juice, 1 minecraft:glass_bottle, 250, 1 " + NS + "melon_juice"));
        for (String fruit : List.of("pear", "orange", "peach")) {
            assertTrue(recipes.get(NS + fruit + "_juice").contains("1 " + NS + fruit + ", 200, 200 " + NS + fruit + "_juice, 1 minecraft:glass_bottle, 250, 1 " + NS + fruit + "_juice"));
        }
        // Mixed mode: the juice fields are empty; one cantaloupe slice plus 250 mB of milk_still
        // gives one milkshake, collected with a glass bottle.
        assertEquals("[" + NS + "cantaloupe_milkshake, true, 200, 0 minecraft:air, 0, 0 minecraft:empty, 0 minecraft:air, 0, 0 minecraft:air, [1 "
                + NS + "cantaloupe_slice], 250 " + NS + "milk_still, 1 " + NS + "cantaloupe_milkshake, 1, -1, 1 minecraft:glass_bottle]",
                recipes.get(NS + "cantaloupe_milkshake"));

        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        RecipeManager.shared().toNetwork(buf);
        assertEquals(recipes, juicerRecipes(RecipeManager.fromNetwork(buf)));
        // The juicer data must use up the buffer exactly; leftover bytes would mean the read and
        // write sides disagree.
        assertEquals(0, buf.unwrap().readableBytes());
    }

    @Test
    void badIdsFailTheirRecipeAloneAndExtractIsOptional() throws IOException {
        Path dir = Files.createTempDirectory("recipes");
        // A data pack under data/test/recipes, so these recipes get the test namespace.
        Path recipes = Files.createDirectories(dir.resolve("data/test/recipes"));
        String type = "\"type\":\"" + NS + "juicer\",";
        // mode "other" is read as juice mode, with time 50 and 100 mB per item, and no extract
        // block.
        Files.writeString(recipes.resolve("plain.json"), "{" + type + "\"mode\":\"other\",\"time\":50,\"input\":{\"item\":\"minecraft:apple\",\"fluid\":100},\"output\":{\"fluid\":\"" + NS + "pear_juice\"}}");
        // The next four files each name an id that is not registered: an input item, an output
        // fluid, an extract result and a mixed input item.
        Files.writeString(recipes.resolve("bad_item.json"), "{" + type + "\"input\":{\"item\":\"minecraft:no_such\"},\"output\":{\"fluid\":\"" + NS + "pear_juice\"}}");
        Files.writeString(recipes.resolve("bad_fluid.json"), "{" + type + "\"input\":{\"item\":\"minecraft:apple\"},\"output\":{\"fluid\":\"minecraft:no_such\"}}");
        Files.writeString(recipes.resolve("bad_extract.json"), "{" + type + "\"input\":{\"item\":\"minecraft:apple\"},\"output\":{\"fluid\":\"" + NS + "pear_juice\"},\"extract\":{\"container\":\"minecraft:glass_bottle\",\"result\":\"minecraft:no_such\"}}");
        Files.writeString(recipes.resolve("bad_mixed.json"), "{" + type + "\"mode\":\"mixed\",\"input\":{\"fluid\":\"" + NS + "milk_still\",\"items\":[{\"item\":\"minecraft:no_such\"}]},\"output\":{\"item\":\"minecraft:apple\",\"container\":\"minecraft:glass_bottle\"}}");
        Thread thread = Thread.currentThread();
        ClassLoader before = thread.getContextClassLoader();
        RecipeManager manager;
        // The temp directory is exposed as a class-path root only while RecipeManager is built,
        // and the previous context loader is put back in finally so later tests do not see this
        // data.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{dir.toUri().toURL()}, before)) {
            thread.setContextClassLoader(loader);
            manager = new RecipeManager();
        } finally {
            thread.setContextClassLoader(before);
        }
        Map<String, String> read = juicerRecipes(manager);
        // 6 built-in recipes + plain = 7, so each bad file is dropped on its own without taking
        // the rest down.
        assertEquals(7, read.size(), read.keySet().toString());
        assertEquals("[test:plain, false, 50, 1 minecraft:apple, 100, 100 " + NS + "pear_juice, 0 minecraft:air, 0, 0 minecraft:air, [], 0 minecraft:empty, 0 minecraft:air, 0, -1, 0 minecraft:air]", read.get("test:plain"));
        JuicerRecipe plain = manager.m_44013_(ModRecipes.JUICER_TYPE.get()).stream().filter(r -> r.m_6423_().toString().equals("test:plain")).findFirst().orElseThrow();
        // With no extract block, the recipe has no container, so a glass bottle cannot extract
        // from it.
        assertFalse(plain.canExtractWithItem(new ItemStack(Items.GLASS_BOTTLE)));
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        manager.toNetwork(buf);
        assertEquals(read, juicerRecipes(RecipeManager.fromNetwork(buf)));
    }

    @Test
    void batchMustFitTheOutputTankAndMatchItsFluid() {
        JuicerBlockEntity j = place(0);
        sneakUse();
        // The output already holds 600 mB of apple juice before the fruit goes in.
        j.outputTank.fill(new FluidStack(fluid("apple_juice"), 600), EXECUTE);
        ItemStack apples = new ItemStack(Items.f_42410_, 3);
        for (int i = 0; i < 3; i++) use(apples);
        // Three apples would add 600 mB more; closing the lid works, but no batch starts.
        sneakUse();
        assertFalse(open());
        assertFalse(j.isCrafting());
        sneakUse();
        // Reopen and take one apple back: 600 + 2 × 200 = 1000 mB, and that batch is accepted.
        use(ItemStack.f_41583_);
        sneakUse();
        assertTrue(j.isCrafting());
        tick(level, 400);
        assertEquals(1000, j.outputTank.getFluidAmount());

        j = place(0);
        sneakUse();
        // The output holds pear juice, so an apple batch, whose fluid differs, does not start and
        // the apple stays in its slot.
        j.outputTank.fill(new FluidStack(fluid("pear_juice"), 100), EXECUTE);
        use(new ItemStack(Items.f_42410_));
        sneakUse();
        assertFalse(j.isCrafting());
        assertEquals("apple - - - -", slots(j));
    }

    @Test
    void openGateAndTheBlockAbove() {
        JuicerBlockEntity j = place(0);
        // Stone is set at POS.m_7494_(), and with it there the sneak-use below neither opens the
        // juicer nor records a sound.
        level.m_7731_(POS.m_7494_(), Blocks.STONE.m_49966_(), 3);
        int sounds = level.sounds.size();
        sneakUse();
        assertFalse(open());
        assertEquals(sounds, level.sounds.size());
        // closed: an item is not put in, an empty bucket gets nothing from the input tank
        assertEquals(InteractionResult.CONSUME, use(new ItemStack(Items.f_42410_)));
        assertEquals("- - - - -", slots(j));
        IFluidHandler tanks = j.getCapability(ForgeCapabilities.FLUID_HANDLER, null).orElse(null);
        // The fluid capability accepts all 1000 mB while closed, and the next checks show it went
        // into the input tank.
        assertEquals(1000, tanks.fill(new FluidStack(fluid("pear_juice"), 1000), EXECUTE));
        ItemStack bucket = new ItemStack(Items.f_42446_);
        use(bucket);
        assertSame(bucket, hand());
        assertEquals(1000, j.inputTank.getFluidAmount());

        // With that block cleared by m_7471_, the lid opens, and the same empty bucket now draws
        // the pear juice out of the input tank.
        level.m_7471_(POS.m_7494_(), false);
        sneakUse();
        assertTrue(open());
        use(bucket);
        assertSame(item("pear_juice_bucket"), hand().m_41720_());
        // open: matching fruit waits until closing; fed through the item handler while closed, a batch starts at once
        IItemHandler items = j.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
        // A five-apple insert into slot 0 leaves 4, so a slot holds one item.
        assertEquals(4, items.insertItem(0, new ItemStack(Items.f_42410_, 5), false).m_41613_());
        assertFalse(j.isCrafting());
        sneakUse();
        assertTrue(j.isCrafting());
        tick(level, 200);
        assertFalse(j.isCrafting());
        // With the lid closed, one apple inserted through the handler starts a 200-tick batch at
        // once.
        items.insertItem(1, new ItemStack(Items.f_42410_), false);
        assertTrue(j.isCrafting());
        assertEquals(200, j.getMaxProgress());
    }

    @Test
    void busyJuicerRefusesInsertsAndFills() {
        JuicerBlockEntity j = place(0);
        // Both handlers are fetched while the juicer is idle, so the loop can call them after
        // getCapability stops offering them.
        IFluidHandler tanks = j.getCapability(ForgeCapabilities.FLUID_HANDLER, null).orElse(null);
        IItemHandler items = j.getCapability(ForgeCapabilities.ITEM_HANDLER, null).orElse(null);
        sneakUse();
        use(new ItemStack(Items.f_42410_));
        sneakUse();
        assertTrue(j.isCrafting());
        // Pass 0 runs while the apple batch crafts; pass 1 runs while a mixed result waits to be
        // collected; both count as busy.
        for (int busy = 0; busy < 2; busy++) {
            assertFalse(j.getCapability(ForgeCapabilities.FLUID_HANDLER, null).isPresent());
            assertFalse(j.getCapability(ForgeCapabilities.ITEM_HANDLER, null).isPresent());
            assertEquals(0, tanks.fill(new FluidStack(fluid("apple_juice"), 100), EXECUTE));
            assertEquals(1, items.insertItem(1, new ItemStack(Items.f_42410_), false).m_41613_());
            assertEquals(InteractionResult.CONSUME, use(new ItemStack(Items.f_42410_)));
            if (busy == 0) {
                assertEquals("apple - - - -", slots(j));
                tick(level, 100);
                // a held handler neither drains the batch's juice nor takes its fruit back
                assertTrue(tanks.drain(50, EXECUTE).isEmpty());
                assertTrue(items.extractItem(0, 1, false).m_41619_());
                tick(level, 100);
                // the idle handler: the same fluid tops up the output, another is refused, drains come from the output
                assertEquals(100, tanks.fill(new FluidStack(fluid("apple_juice"), 100), EXECUTE));
                assertEquals(0, tanks.fill(new FluidStack(fluid("pear_juice"), 100), EXECUTE));
                assertEquals("50 " + NS + "apple_juice", fluid(tanks.drain(50, EXECUTE)));
                assertEquals(250, j.outputTank.getFluidAmount());
                sneakUse();
                // The milk and one slice start the mixed batch whose waiting result makes pass 1
                // busy.
                use(new ItemStack(Items.f_42455_));
                use(new ItemStack(item("cantaloupe_slice")));
                sneakUse();
                tick(level, 200);
                assertTrue(j.isMixedResult());
            }
        }
        // After both passes, nothing refused has reached the slots, the output is still 250, and
        // no drain is allowed while the mixed result waits.
        assertEquals("- - - - -", slots(j));
        assertEquals(250, j.outputTank.getFluidAmount());
        assertTrue(tanks.drain(50, EXECUTE).isEmpty());
    }
}
