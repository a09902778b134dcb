/*
 * Checks the orchard blocks and fruit entities on seeded ServerLevels that have a stone floor at y
 * 64. Each test builds its own level with world, adds players and entities, then drives it with
 * randomTick, tick or ServerPlayerGameMode calls and reads the results back through block-state
 * properties and entity lists. drops collects item entities and removes them, so each call sees
 * only the items dropped since the last one. Tests that change ModConfig values set them back in
 * finally to the values the other tests expect (30 and 12). OrchardFarmersDelightTest imports
 * these static helpers.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.block.FallenPearBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.block.base.AbstractFruitLeavesBlock;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.*;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModBlocks;
import com.ixvavan.kaleidoscope_fragrantorchard.init.ModItems;
import java.io.IOException;
import java.nio.file.Files;
import java.util.*;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 2-9 (orchard) on the stand-in world, then the rules they rest on. */
class OrchardTest {
    /**
     * GROUND is the floor block under the centre; TOP sits six above it, and fruit dropped from
     * there comes to rest at y 65.
     */
    static final BlockPos GROUND = new BlockPos(0, 64, 0);
    static final BlockPos TOP = new BlockPos(0, 70, 0);

    @BeforeAll
    static void start() throws IOException {
        StandInLoader.start(Dist.CLIENT, Files.createTempDirectory("orchard"));
    }

    /** A seeded world with a stone floor at y 64. */
    static ServerLevel world(long seed) {
        ServerLevel l = new ServerLevel(seed);
        // A 9 × 9 floor, x and z from −4 to 4, so entities within four blocks of the centre land
        // on stone.
        for (int x = -4; x <= 4; x++)
            for (int z = -4; z <= 4; z++) l.m_7731_(new BlockPos(x, 64, z), Blocks.STONE.m_49966_(), 3);
        return l;
    }

    static ServerPlayer player(ServerLevel l, double x, double y, double z) {
        ServerPlayer p = new ServerPlayer(l);
        p.m_6034_(x, y, z);
        l.m_7967_(p);
        return p;
    }

    static IntegerProperty prop(BlockState s, String name) {
        // The property is looked up by name from the block's own state definition, so this works
        // for any block that declares an integer "stage" or "variant"; the cast fails if the
        // property is not an IntegerProperty.
        return (IntegerProperty) s.m_60734_().getStateDefinition().getProperty(name);
    }

    static int stage(ServerLevel l, BlockPos pos) {
        BlockState s = l.m_8055_(pos);
        return s.m_61143_(prop(s, "stage"));
    }

    /** Persistent leaves (so they never decay) at a stage. */
    static void leaves(ServerLevel l, BlockPos pos, RegistryObject<Block> b, int stage) {
        BlockState s = b.get().m_49966_().m_61124_(LeavesBlock.f_54419_, true);
        l.m_7731_(pos, s.m_61124_(prop(s, "stage"), stage), 3);
    }

    static InteractionResult use(ServerPlayer p, BlockPos pos, Direction face) {
        // The hit point is the top centre of the target block, whatever face is passed.
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 1, pos.m_123343_() + 0.5), face, pos, false);
        return ServerPlayerGameMode.useItemOn(p, p.m_9236_(), InteractionHand.MAIN_HAND, hit);
    }

    /** Takes what the main hand holds (leaving it empty). */
    static Item take(ServerPlayer p) {
        // Returns only the item type; the count is dropped along with the stack.
        Item item = p.m_21205_().m_41720_();
        p.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        return item;
    }

    /** The items lying in the world, taken away. */
    static List<Item> drops(ServerLevel l) {
        List<Item> out = new ArrayList<>();
        for (Entity e : l.entities()) {
            // Entities already flagged by m_213877_ are skipped, and each stack is counted once
            // per item, so a stack of two adds two entries.
            if (e instanceof ItemEntity i && !i.m_213877_()) {
                for (int n = 0; n < i.getItem().m_41613_(); n++) out.add(i.getItem().m_41720_());
                // Removing the entity keeps the next drops call from counting it again.
                i.m_146870_();
            }
        }
        return out;
    }

    static <T extends Entity> List<T> alive(ServerLevel l, Class<T> type) {
        // toList returns a snapshot; entities added later do not show up in it.
        return l.entities().stream().filter(e -> type.isInstance(e) && !e.m_213877_()).map(type::cast).toList();
    }

    static <T extends Entity> T add(ServerLevel l, T e) {
        l.m_7967_(e);
        return e;
    }

    static FallenPearEntity fallenPear(ServerLevel l, double x, double y, double z) {
        return add(l, FallenPearEntity.create(l, ModBlocks.FALLEN_PEAR.get().m_49966_(), x, y, z));
    }

    static void tickUntil(ServerLevel l, java.util.function.BooleanSupplier done, int bound) {
        // Stops as soon as done holds; if the bound runs out, the assertion fails and reports the
        // bound.
        for (int i = 0; i < bound && !done.getAsBoolean(); i++) l.tick();
        assertTrue(done.getAsBoolean(), "not reached in " + bound + " ticks");
    }

    /** Fallen apples laid on the block one after another until one decays (is removed before its 6000 ticks end). */
    static void decayOne(ServerLevel l, BlockPos below) {
        // Up to 40 apples are laid in turn, because a single apple need not decay.
        for (int n = 0; n < 40; n++) {
            FallenAppleEntity f = add(l, FallenAppleEntity.create(l, ModBlocks.FALLEN_APPLE.get().m_49966_(),
                    below.m_123341_() + 0.5, below.m_123342_() + 1, below.m_123343_() + 0.5));
            tickUntil(l, f::m_213877_, 6100);
            // Removed with f_19797_ at or below 6000 means it decayed; a larger value means it
            // expired, so another apple is laid.
            if (f.f_19797_ <= 6000) return;
        }
        fail("no fallen apple decayed");
    }

    // ---------- the jobs ----------

    @Test
    void job2_appleLeavesGrowAndDropAFallingAppleThatLands() {
        ServerLevel l = world(2);
        leaves(l, TOP, ModBlocks.APPLE_LEAVES, 0);
        player(l, 3.5, 65, 3.5);
        Set<Integer> seen = new TreeSet<>();
        for (int i = 0; i < 500 && alive(l, FallingAppleEntity.class).isEmpty(); i++) {
            // Random ticks stop once a falling apple exists, recording every stage the leaves
            // passed through.
            l.randomTick(TOP);
            seen.add(stage(l, TOP));
        }
        // Growth takes one of two paths, 0→1→2→4 or 0→1→3→5, depending on the roll at stage 1.
        assertTrue(seen.equals(Set.of(0, 1, 2, 4)) || seen.equals(Set.of(0, 1, 3, 5)), "stages " + seen);
        assertEquals(0, stage(l, TOP));
        assertEquals(1, alive(l, FallingAppleEntity.class).size());
        tickUntil(l, () -> !alive(l, FallenAppleEntity.class).isEmpty(), 100);
        FallenAppleEntity fallen = alive(l, FallenAppleEntity.class).get(0);
        // The fallen apple always gets variant 0 or 1 and rests on top of the floor at y 65.
        assertTrue(fallen.getVariant() <= 1);
        assertEquals(65.0, fallen.m_20186_(), 1e-6);
        assertTrue(alive(l, FallingAppleEntity.class).isEmpty());
    }

    @Test
    void job3_pickingFruitByHand() {
        ServerLevel l = world(3);
        ServerPlayer p = player(l, 3.5, 65, 3.5);
        BlockPos a = new BlockPos(0, 66, 0), b = new BlockPos(1, 66, 0), c = new BlockPos(2, 66, 0);
        leaves(l, a, ModBlocks.APPLE_LEAVES, 4);
        // Ripe apple leaves at stage 4 give their fruit to the empty hand and go back to stage 0.
        assertEquals(InteractionResult.CONSUME, use(p, a, Direction.UP));
        assertEquals(Items.f_42410_, take(p));
        assertEquals(0, stage(l, a));
        assertEquals(SoundEvents.f_12019_, l.sounds.get(l.sounds.size() - 1).sound());
        // Apple leaves at stage 3 give a green apple instead, pear leaves are ripe at 2, and
        // golden apple leaves at 3.
        leaves(l, a, ModBlocks.APPLE_LEAVES, 3);
        use(p, a, Direction.UP);
        assertEquals(ModItems.GREEN_APPLE.get(), take(p));
        leaves(l, b, ModBlocks.PEAR_LEAVES, 2);
        use(p, b, Direction.UP);
        assertEquals(ModItems.PEAR.get(), take(p));
        leaves(l, c, ModBlocks.GOLDEN_APPLE_LEAVES, 3);
        use(p, c, Direction.UP);
        assertEquals(Items.f_42436_, take(p));
        // bare or budding leaves pass; so does a hand holding something
        leaves(l, b, ModBlocks.PEAR_LEAVES, 1);
        assertEquals(InteractionResult.PASS, use(p, b, Direction.UP));
        assertEquals(1, stage(l, b));
        leaves(l, a, ModBlocks.APPLE_LEAVES, 5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.f_42398_));
        assertEquals(InteractionResult.PASS, use(p, a, Direction.UP));
        assertEquals(5, stage(l, a));
    }

    @Test
    void job4_boneMealAdvancesOneStage() {
        ServerLevel l = world(4);
        ServerPlayer p = player(l, 3.5, 65, 3.5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BONE_MEAL, 64));
        leaves(l, TOP, ModBlocks.APPLE_LEAVES, 0);
        use(p, TOP, Direction.UP);
        // 0→1, then 2 or 3, then +2 to ripe (2→4 or 3→5); at ripe, bone meal passes and is not
        // used, so 64 − 3 = 61.
        assertEquals(1, stage(l, TOP));
        use(p, TOP, Direction.UP);
        int green = stage(l, TOP);
        assertTrue(green == 2 || green == 3);
        use(p, TOP, Direction.UP);
        assertEquals(green + 2, stage(l, TOP));
        assertEquals(InteractionResult.PASS, use(p, TOP, Direction.UP));
        assertEquals(61, p.m_21205_().m_41613_());
        // Peach leaves take two steps to ripe at 2 or 3 and then refuse; 61 − 2 = 59.
        leaves(l, TOP, ModBlocks.PEACH_LEAVES, 0);
        use(p, TOP, Direction.UP);
        use(p, TOP, Direction.UP);
        int fruit = stage(l, TOP);
        assertTrue(fruit == 2 || fruit == 3);
        assertEquals(InteractionResult.PASS, use(p, TOP, Direction.UP));
        assertEquals(fruit, stage(l, TOP));
        assertEquals(59, p.m_21205_().m_41613_());
    }

    @Test
    void job5_breakingLeaves() {
        ServerLevel l = world(5);
        ServerPlayer p = player(l, 3.5, 65, 3.5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.SHEARS));
        leaves(l, TOP, ModBlocks.APPLE_LEAVES, 1);
        ServerPlayerGameMode.destroyBlock(p, l, TOP);
        // Shears on stage-1 apple leaves give only the f_41896_ item.
        assertEquals(List.of(Items.f_41896_), drops(l));
        assertTrue(l.m_8055_(TOP).m_60795_());
        leaves(l, TOP, ModBlocks.LEMON_LEAVES, 3);
        ServerPlayerGameMode.destroyBlock(p, l, TOP);
        // Ripe lemon leaves cut with shears give the f_41900_ item and a lemon.
        assertEquals(List.of(Items.f_41900_, ModItems.LEMON.get()), drops(l));
        take(p);
        leaves(l, TOP, ModBlocks.APPLE_LEAVES, 4);
        ServerPlayerGameMode.destroyBlock(p, l, TOP);
        // By hand, ripe apple leaves give just the apple.
        assertEquals(List.of(Items.f_42410_), drops(l));
        // bare leaves by hand: a sapling 1 in 8, else a stick 1 in 2
        Map<Item, Integer> n = new HashMap<>();
        for (int i = 0; i < 800; i++) {
            leaves(l, TOP, ModBlocks.ORANGE_LEAVES, 0);
            ServerPlayerGameMode.destroyBlock(p, l, TOP);
            for (Item it : drops(l)) n.merge(it, 1, Integer::sum);
        }
        assertEquals(Set.of(ModBlocks.ORANGE_SAPLING.get().m_5456_(), Items.f_42398_), n.keySet());
        // 800 breaks at 1 in 8 expect about 100 saplings, hence the 70–130 window.
        assertTrue(n.get(ModBlocks.ORANGE_SAPLING.get().m_5456_()) > 70 && n.get(ModBlocks.ORANGE_SAPLING.get().m_5456_()) < 130, n.toString());
        // A stick at 1 in 2 of the roughly 700 breaks without a sapling expects about 350, hence
        // 300–400.
        assertTrue(n.get(Items.f_42398_) > 300 && n.get(Items.f_42398_) < 400, n.toString());
    }

    @Test
    void job6_fallingFruitHitsAPlayerAndAwardsItsCriterion() {
        ServerLevel l = world(6);
        List<ServerPlayer> players = new ArrayList<>();
        List<Entity> fruits = List.of(
                FallingAppleEntity.create(l, ModBlocks.FALLEN_APPLE.get().m_49966_(), -3.5, 68, 0.5),
                FallingGoldenAppleEntity.create(l, ModBlocks.FALLEN_GOLDEN_APPLE.get().m_49966_(), -2.5, 68, 0.5),
                FallingOrangeEntity.create(l, ModBlocks.FALLEN_ORANGE.get().m_49966_(), -1.5, 68, 0.5),
                FallingPearEntity.create(l, ModBlocks.FALLEN_PEAR.get().m_49966_(), -0.5, 68, 0.5),
                FallingLemonEntity.create(l, ModBlocks.FALLEN_LEMON.get().m_49966_(), 0.5, 68, 0.5),
                FallingPeachEntity.create(l, ModBlocks.FALLEN_PEACH.get().m_49966_(), 1.5, 68, 0.5));
        for (Entity f : fruits) {
            // Each fruit gets its own player under it at y 65, three blocks below the fruit.
            players.add(player(l, f.m_20185_(), 65, 0.5));
            add(l, f);
        }
        tickUntil(l, () -> fruits.stream().allMatch(Entity::m_213877_), 100);
        Advancement gravity = MinecraftServer.get().m_129889_().m_136041_(
                new ResourceLocation("kaleidoscope_fragrantorchard", "husbandry/gravity"));
        Set<String> awarded = new HashSet<>();
        for (ServerPlayer p : players) {
            // Each player loses one point of health, from 20 to 19, and gets exactly one
            // criterion.
            assertEquals(19.0F, p.getHealth());
            assertEquals(1, p.m_8960_().getAwarded(gravity).size());
            awarded.addAll(p.m_8960_().getAwarded(gravity));
        }
        // The six fruits award six different criteria that together make up the advancement's full
        // set.
        assertEquals(gravity.getCriteria(), awarded);
        assertEquals(6, awarded.size());
        // A fruit that hits a player ends without leaving a fallen fruit.
        assertTrue(alive(l, AbstractFallenFruitEntity.class).isEmpty());
    }

    @Test
    void job7_fallenFruitPickHitWaterLavaDecay() {
        ServerLevel l = world(7);
        ServerPlayer p = player(l, 3.5, 65, 3.5);
        FallenPearEntity picked = fallenPear(l, 0.5, 65, 0.5);
        // Interacting picks the pear up into the main hand and removes the entity.
        assertEquals(InteractionResult.CONSUME, ServerPlayerGameMode.interact(p, picked, InteractionHand.MAIN_HAND));
        assertEquals(ModItems.PEAR.get(), take(p));
        assertTrue(picked.m_213877_());
        FallenPearEntity hit = fallenPear(l, 0.5, 65, 0.5);
        // A player's attack removes it and drops the pear as an item.
        assertTrue(ServerPlayerGameMode.attack(p, hit));
        assertTrue(hit.m_213877_());
        assertEquals(List.of(ModItems.PEAR.get()), drops(l));
        l.m_7731_(new BlockPos(2, 65, 0), Blocks.WATER.m_49966_(), 3);
        l.m_7731_(new BlockPos(-2, 65, 0), Blocks.f_49991_.m_49966_(), 3);
        FallenPearEntity wet = fallenPear(l, 2.5, 65, 0.5), burnt = fallenPear(l, -1.5, 65, 0.5);
        Entity onFire = add(l, FallenPeachEntity.create(l, ModBlocks.FALLEN_PEACH.get().m_49966_(), 0.5, 65, 2.5)); // peach: not fire-immune
        onFire.setSecondsOnFire(5);
        l.tick();
        // Water, lava and fire each remove a fallen fruit within one tick and drop nothing, so
        // only the attacked pear is found.
        assertEquals(List.of(true, true, true), List.of(wet.m_213877_(), burnt.m_213877_(), onFire.m_213877_()));
        assertEquals(List.of(ModItems.PEAR.get()), drops(l));
        // decay on grass turns it to dirt at a chance of 100
        l.m_7731_(GROUND, Blocks.f_50440_.m_49966_(), 3);
        ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(100);
        try {
            decayOne(l, GROUND);
        } finally {
            ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(30);
        }
        // At a chance of 100 the decay turns the grass block into f_50599_.
        assertEquals(Blocks.f_50599_, l.m_8055_(GROUND).m_60734_());
    }

    @Test
    void job8_blockItemRefusedWhereFallenFruitLies() {
        ServerLevel l = world(8);
        ServerPlayer p = player(l, 3.5, 65, 3.5);
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModBlocks.PEAR_LEAVES.get(), 2));
        FallenPearEntity fruit = fallenPear(l, 0.5, 65, 0.5);
        // Placing the leaves block above GROUND fails while a fallen pear lies there, and the
        // space stays empty.
        assertEquals(InteractionResult.FAIL, use(p, GROUND, Direction.UP));
        assertTrue(l.m_8055_(GROUND.offset(0, 1, 0)).m_60795_());
        fruit.m_146870_();
        assertTrue(use(p, GROUND, Direction.UP).m_19077_());
        assertEquals(ModBlocks.PEAR_LEAVES.get(), l.m_8055_(GROUND.offset(0, 1, 0)).m_60734_());
    }

    @Test
    void job9_saplingsGrowIntoTheirTrees() {
        // The saplings and the leaves below are matched by index, so both lists must keep the same
        // order.
        List<RegistryObject<Block>> saplings = List.of(ModBlocks.APPLE_SAPLING, ModBlocks.GOLDEN_APPLE_SAPLING,
                ModBlocks.ORANGE_SAPLING, ModBlocks.PEAR_SAPLING, ModBlocks.LEMON_SAPLING, ModBlocks.PEACH_SAPLING);
        List<RegistryObject<Block>> leaves = List.of(ModBlocks.APPLE_LEAVES, ModBlocks.GOLDEN_APPLE_LEAVES,
                ModBlocks.ORANGE_LEAVES, ModBlocks.PEAR_LEAVES, ModBlocks.LEMON_LEAVES, ModBlocks.PEACH_LEAVES);
        BlockPos at = GROUND.offset(0, 1, 0);
        for (int i = 0; i < 6; i++) {
            // Each sapling gets its own level, seeded 9 to 14.
            ServerLevel l = world(9 + i);
            ServerPlayer p = player(l, 3.5, 65, 3.5);
            p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BONE_MEAL, 64));
            l.m_7731_(at, saplings.get(i).get().m_49966_(), 3);
            // Bone meal goes on, up to 50 uses, until the sapling block is gone.
            for (int n = 0; n < 50 && l.m_8055_(at).m_60713_(saplings.get(i).get()); n++) use(p, at, Direction.UP);
            int h = 0;
            while (l.m_8055_(at.offset(0, h, 0)).m_60713_(Blocks.OAK_LOG)) h++;
            assertTrue(h >= 4 && h <= 6, "trunk " + h);
            BlockState crown = l.m_8055_(at.offset(0, h, 0));
            assertEquals(leaves.get(i).get(), crown.m_60734_());
            // The leaves directly above the trunk have distance 1 and f_61362_ false.
            assertEquals(1, crown.m_61143_(LeavesBlock.f_54418_));
            assertFalse(crown.m_61143_(BlockStateProperties.f_61362_));
            // A leaves block at (2, h − 1, 1) from the base shows the crown spreads out sideways.
            assertEquals(leaves.get(i).get(), l.m_8055_(at.offset(2, h - 1, 1)).m_60734_());
        }
    }

    // ---------- the rules ----------

    @Test
    void perChunkCapCountsFallingAndFallenTogether() {
        ServerLevel l = world(20);
        player(l, 3.5, 65, 3.5);
        // The cap is 2 and is set back to 12 in finally.
        ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.set(2);
        try {
            // x and z from 5.5 to 8.5 all lie in chunk 0 (blocks 0 to 15); the pear at 16.5 lies
            // in the next chunk.
            Entity falling = add(l, FallingPearEntity.create(l, ModBlocks.FALLEN_PEAR.get().m_49966_(), 5.5, 80, 5.5));
            fallenPear(l, 8.5, 65, 8.5);
            fallenPear(l, 16.5, 65, 0.5); // next chunk: not counted
            add(l, FallenAppleEntity.create(l, ModBlocks.FALLEN_APPLE.get().m_49966_(), 6.5, 65, 6.5));
            leaves(l, TOP, ModBlocks.PEAR_LEAVES, 2);
            for (int i = 0; i < 200; i++) l.randomTick(TOP);
            // A falling pear plus a fallen pear meet the cap of 2, so the ripe pear leaves hold
            // their fruit.
            assertEquals(2, stage(l, TOP));
            // the apple leaves count their own kind: two fallen apples reach the cap
            leaves(l, TOP.offset(1, 0, 0), ModBlocks.APPLE_LEAVES, 4);
            add(l, FallenAppleEntity.create(l, ModBlocks.FALLEN_APPLE.get().m_49966_(), 7.5, 65, 6.5));
            for (int i = 0; i < 50; i++) l.randomTick(TOP.offset(1, 0, 0));
            assertEquals(4, stage(l, TOP.offset(1, 0, 0)));
            // With the falling pear gone, the count drops to 1 and the leaves drop a falling pear
            // again.
            falling.m_146870_();
            for (int i = 0; i < 500 && stage(l, TOP) == 2; i++) l.randomTick(TOP);
            assertEquals(0, stage(l, TOP));
            assertEquals(1, alive(l, FallingPearEntity.class).size());
        } finally {
            ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.set(12);
        }
    }

    @Test
    void noPlayerNearNothingGrowsAndAtTheEdgeTheFruitIsLaidOnTheGround() {
        ServerLevel l = world(21);
        BlockPos apple = TOP.offset(1, 0, 0);
        leaves(l, TOP, ModBlocks.PEAR_LEAVES, 0);
        leaves(l, apple, ModBlocks.APPLE_LEAVES, 0);
        for (int i = 0; i < 200; i++) {
            l.randomTick(TOP);
            l.randomTick(apple);
        }
        // With no player in the level, 200 random ticks grow nothing.
        assertEquals(0, stage(l, TOP));
        assertEquals(0, stage(l, apple));
        // 31.9 above the leaves' centre: near enough to grow, 32.1 from the spawn point 0.3 up
        ServerPlayer p = player(l, 0.5, 70.5 + 31.9, 0.5);
        leaves(l, TOP, ModBlocks.PEAR_LEAVES, 3);
        for (int i = 0; i < 500 && stage(l, TOP) == 3; i++) l.randomTick(TOP);
        // Near the edge of the range, the fruit is laid straight on the ground as a fallen pear,
        // never as a falling one.
        assertEquals(1, alive(l, FallenPearEntity.class).size());
        assertTrue(alive(l, FallenPearEntity.class).get(0).getVariant() <= 1);
        // After the player moves over the apple leaves, one random tick at ripe stage 5 lays a
        // fallen apple and resets the leaves to 0.
        p.m_6034_(1.5, 70.5 + 31.9, 0.5);
        leaves(l, apple, ModBlocks.APPLE_LEAVES, 5);
        l.randomTick(apple);
        assertEquals(0, stage(l, apple));
        assertEquals(1, alive(l, FallenAppleEntity.class).size());
        assertTrue(alive(l, FallingAppleEntity.class).isEmpty() && alive(l, FallingPearEntity.class).isEmpty());
    }

    @Test
    void decayedFruitLeavesStayRemovedWithAPlayerNear() {
        for (RegistryObject<Block> b : List.of(ModBlocks.APPLE_LEAVES, ModBlocks.PEAR_LEAVES)) {
            for (long seed = 0; seed < 20; seed++) {
                ServerLevel l = new ServerLevel(seed);
                player(l, 3.5, 65, 3.5);
                BlockState s = b.get().m_49966_(); // not persistent, distance 7: decaying
                // Apple leaves are ripe at stage 5; pear leaves start bare at 0; both are removed
                // on the first random tick.
                l.m_7731_(TOP, s.m_61124_(prop(s, "stage"), b == ModBlocks.APPLE_LEAVES ? 5 : 0), 3);
                l.randomTick(TOP);
                assertTrue(l.m_8055_(TOP).m_60795_(), b.getId() + " seed " + seed);
                // Even ripe leaves that decay spawn no falling apple.
                assertTrue(alive(l, FallingAppleEntity.class).isEmpty());
            }
        }
    }

    @Test
    void budVariantSevenIsRerolledOnPlace() {
        Set<String> outcomes = new HashSet<>();
        for (RegistryObject<Block> b : List.of(ModBlocks.APPLE_LEAVES, ModBlocks.PEAR_LEAVES, ModBlocks.GOLDEN_APPLE_LEAVES)) {
            for (long seed = 0; seed < 12; seed++) {
                ServerLevel l = new ServerLevel(seed);
                BlockState s = b.get().m_49966_().m_61124_(LeavesBlock.f_54419_, true);
                // Stage 1 with variant 7 goes in through m_7731_.
                l.m_7731_(TOP, s.m_61124_(prop(s, "stage"), 1).m_61124_(prop(s, "variant"), 7), 3);
                BlockState now = l.m_8055_(TOP);
                int stage = now.m_61143_(prop(now, "stage")), variant = now.m_61143_(prop(now, "variant"));
                // After placing, the state either drops to stage 0 and keeps variant 7, or stays
                // at stage 1 with variant 0 or 1.
                assertTrue(stage == 0 ? variant == 7 : stage == 1 && variant <= 1, stage + "/" + variant);
                outcomes.add(b.getId().m_135815_() + stage);
            }
        }
        // 3 blocks × 2 stages = 6, so across the 12 seeds each block shows both outcomes.
        assertEquals(6, outcomes.size(), outcomes.toString());
    }

    @Test
    void goldenAppleRules() {
        ServerLevel l = world(22);
        ServerPlayer p = player(l, 3.5, 65, 3.5);
        // bare golden leaves never blossom on their own
        leaves(l, TOP, ModBlocks.GOLDEN_APPLE_LEAVES, 0);
        for (int i = 0; i < 200; i++) l.randomTick(TOP);
        assertEquals(0, stage(l, TOP));
        // bone meal: refused at stage 0; from stage 1 only when its roll holds
        p.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(Items.BONE_MEAL, 64));
        // Stage 0 refuses bone meal without using any, since the 20 uses below bring 64 down to
        // 44.
        assertEquals(InteractionResult.PASS, use(p, TOP, Direction.UP));
        int grown = 0;
        for (int i = 0; i < 20; i++) {
            leaves(l, TOP, ModBlocks.GOLDEN_APPLE_LEAVES, 1);
            use(p, TOP, Direction.UP);
            if (stage(l, TOP) >= 2) grown++;
        }
        assertEquals(44, p.m_21205_().m_41613_());
        // Each use at stage 1 uses one bone meal, but only some rolls advance the stage, so both
        // zero and twenty grown count as failures.
        assertTrue(grown > 0 && grown < 20, "grown " + grown);
        // sapling 1 in 20 by hand
        take(p);
        int saplings = 0;
        for (int i = 0; i < 800; i++) {
            leaves(l, TOP, ModBlocks.GOLDEN_APPLE_LEAVES, 0);
            ServerPlayerGameMode.destroyBlock(p, l, TOP);
            saplings += (int) drops(l).stream().filter(it -> it == ModBlocks.GOLDEN_APPLE_SAPLING.get().m_5456_()).count();
        }
        // 800 breaks at 1 in 20 expect about 40 saplings, hence 21–64.
        assertTrue(saplings > 20 && saplings < 65, "saplings " + saplings);
        // decaying golden leaves are removed and grow nothing on that tick
        l.m_7731_(TOP, ModBlocks.GOLDEN_APPLE_LEAVES.get().m_49966_().m_61124_(AbstractFruitLeavesBlock.STAGE, 1), 3);
        for (int i = 0; i < 5; i++) l.randomTick(TOP);
        assertTrue(l.m_8055_(TOP).m_60795_());
        // ripe ones drop their golden apple as they decay
        drops(l);
        l.m_7731_(TOP, ModBlocks.GOLDEN_APPLE_LEAVES.get().m_49966_().m_61124_(AbstractFruitLeavesBlock.STAGE, 2), 3);
        l.randomTick(TOP);
        assertEquals(List.of(Items.f_42436_), drops(l));
        // a fallen golden apple neither expires nor decays
        FallenGoldenAppleEntity gold = add(l, FallenGoldenAppleEntity.create(l, ModBlocks.FALLEN_GOLDEN_APPLE.get().m_49966_(), 0.5, 65, 0.5));
        // Even with f_19797_ at the 6000 where a fallen pear expires, another 6000 ticks leave the
        // golden apple in place.
        gold.f_19797_ = 6000;
        for (int i = 0; i < 6000; i++) l.tick();
        assertFalse(gold.m_213877_());
    }

    @Test
    void fallingFruitRules() {
        ServerLevel l = world(23);
        player(l, 3.5, 65, 3.5);
        // passes through fruit leaves below it and lands on the floor as a fallen pear with variant 0 or 1
        leaves(l, new BlockPos(0, 67, 0), ModBlocks.PEAR_LEAVES, 0);
        // FACING EAST and VARIANT 2 go in; the landed pear keeps EAST, and its variant is rerolled
        // to 0 or 1.
        BlockState state = ModBlocks.FALLEN_PEAR.get().m_49966_().m_61124_(FallenPearBlock.FACING, Direction.EAST).m_61124_(FallenPearBlock.VARIANT, 2);
        add(l, FallingPearEntity.create(l, state, 0.5, 70.3, 0.5));
        tickUntil(l, () -> !alive(l, FallenPearEntity.class).isEmpty(), 100);
        FallenPearEntity fallen = alive(l, FallenPearEntity.class).get(0);
        assertEquals(65.0, fallen.m_20186_(), 1e-6);
        assertEquals(Direction.EAST, fallen.getFacing());
        assertTrue(fallen.getVariant() <= 1);
        // a creative player takes no damage and gets no criterion, yet the fruit ends there
        ServerPlayer creative = player(l, -2.5, 65, -2.5);
        creative.setCreative(true);
        Entity apple = add(l, FallingAppleEntity.create(l, ModBlocks.FALLEN_APPLE.get().m_49966_(), -2.5, 67, -2.5));
        tickUntil(l, apple::m_213877_, 100);
        // The creative player stays at 20 health and gets no criterion, yet the apple is gone and
        // leaves no fallen apple.
        assertEquals(20.0F, creative.getHealth());
        assertTrue(creative.m_8960_().getAwarded(MinecraftServer.get().m_129889_().m_136041_(
                new ResourceLocation("kaleidoscope_fragrantorchard", "husbandry/gravity"))).isEmpty());
        assertTrue(alive(l, FallenAppleEntity.class).isEmpty());
    }

    @Test
    void fallenFruitRules() {
        ServerLevel l = world(24);
        // sleeps (does not fall) with no player near, falls once one comes
        FallenPearEntity pear = fallenPear(l, 0.5, 70, 0.5);
        // With no player in the level, 40 ticks leave the pear at y 70.
        for (int i = 0; i < 40; i++) l.tick();
        assertEquals(70.0, pear.m_20186_(), 1e-6);
        player(l, 3.5, 65, 3.5);
        tickUntil(l, () -> pear.m_20096_(), 100);
        assertEquals(65.0, pear.m_20186_(), 1e-6);
        // only a player's damage drops it
        assertFalse(pear.m_6469_(l.m_269111_().m_269564_(pear), 1.0F));
        assertFalse(pear.m_213877_());
        // facing, variant and tick count saved and loaded; removed after 6000 ticks, without an item
        pear.setFacing(Direction.WEST);
        pear.setVariant(1);
        pear.f_19797_ = 6000;
        // Saved to NBT and recreated with EntityType.create; facing, variant and f_19797_ all
        // survive.
        FallenPearEntity loaded = (FallenPearEntity) EntityType.create(pear.save(new CompoundTag()), l);
        assertEquals(Direction.WEST, loaded.getFacing());
        assertEquals(1, loaded.getVariant());
        assertEquals(6000, loaded.f_19797_);
        pear.m_146870_();
        add(l, loaded);
        // At f_19797_ 6000, one tick removes the loaded pear, and it drops nothing.
        l.tick();
        assertTrue(loaded.m_213877_());
        assertTrue(drops(l).isEmpty());
        // decay at a chance of 0 leaves the grass
        l.m_7731_(GROUND, Blocks.f_50440_.m_49966_(), 3);
        ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(0);
        try {
            decayOne(l, GROUND);
        } finally {
            ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(30);
        }
        // At a chance of 0, decay leaves the grass block as it was.
        assertEquals(Blocks.f_50440_, l.m_8055_(GROUND).m_60734_());
    }
}
