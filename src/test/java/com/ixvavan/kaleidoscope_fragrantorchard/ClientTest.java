/*
 * Drives the mod's client side after StandInLoader starts a client without Kaleidoscope Cookery:
 * the juicer block entity renderer, the fallen and falling fruit renderers, leaf render layers and
 * tints, and the config screen. Juicer tests pair a ServerLevel with a ClientLevel built from it.
 * They load items through simulated right-clicks on the server, tick both levels so the client
 * copy follows, then render the client copy into a recording buffer. gameDir and mc are set once
 * in start and shared by every test, and each test that needs a level assigns its own ClientLevel
 * to mc.f_91073_.
 */
package com.ixvavan.kaleidoscope_fragrantorchard;

import static org.junit.jupiter.api.Assertions.*;

import com.ixvavan.kaleidoscope_fragrantorchard.block.entity.JuicerBlockEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.config.ModConfig;
import com.ixvavan.kaleidoscope_fragrantorchard.crafting.JuicerRecipe;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.base.AbstractFallenFruitEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.entity.FallingAppleEntity;
import com.ixvavan.kaleidoscope_fragrantorchard.init.*;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer.Vertex;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.*;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.level.ServerPlayerGameMode;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler.FluidAction;
import net.minecraftforge.fml.loading.StandInLoader;
import net.minecraftforge.registries.RegistryObject;
import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 15-18 on the stand-in client, without Kaleidoscope Cookery. */
class ClientTest {
    /**
     * The mod id without a trailing colon, so texture names are built as NS + ":block/...".
     */
    static final String NS = KaleidoscopeFragrantOrchard.MODID;
    /**
     * Passed as the packed light to every render call and checked back on the fluid vertices.
     */
    static final int LIGHT = 0xF000F0;
    /**
     * The juicer's block position; clicks aim at its top face at y 65, and its working sound is
     * expected at y 64.5.
     */
    static final BlockPos POS = new BlockPos(0, 64, 0);
    static Path gameDir;
    static Minecraft mc;

    @BeforeAll
    static void start() throws IOException {
        gameDir = Files.createTempDirectory("orchard");
        // Runs once for the whole class, so config values changed by one test are seen by the
        // others; untouchedSliderSavesTheValueItShowed puts its value back to 30 in a finally
        // block.
        StandInLoader.start(Dist.CLIENT, gameDir);
        mc = Minecraft.m_91087_();
    }

    /** The juicer's renderer, as the client makes it from what RegisterRenderers received, draws one frame. */
    static MultiBufferSource.Recording render(JuicerBlockEntity be) {
        // The item renderer's drawn list is cleared first, so callers only see the items drawn in
        // this frame.
        mc.m_91291_().drawn.clear();
        MultiBufferSource.Recording buffer = new MultiBufferSource.Recording();
        PoseStack pose = new PoseStack();
        mc.blockEntityRenderer(ModBlockEntities.JUICER_BE.get()).m_6922_(be, 0, pose, buffer, LIGHT, OverlayTexture.f_118083_);
        // The renderer must pop every pose it pushes; isClear checks the stack is back to its
        // base.
        assertTrue(pose.isClear());
        return buffer;
    }

    /**
     * The fluid box, real or fake, is drawn into the RenderType.m_110466_ buffer, while the juicer
     * model goes to RenderType.m_110463_.
     */
    static List<Vertex> fluid(MultiBufferSource.Recording buffer) {
        return buffer.vertices(RenderType.m_110466_());
    }

    static double top(List<Vertex> vertices) {
        // Highest y among the vertices, which is the fluid surface; orElseThrow makes a missing
        // fluid box fail the test.
        return vertices.stream().mapToDouble(v -> v.pos().y).max().orElseThrow();
    }

    /**
     * Every vertex's u and v must lie inside the named sprite's bounds in the block atlas, which
     * shows the quads sample that texture; an empty list passes.
     */
    static void assertOnSprite(List<Vertex> vertices, String texture) {
        TextureAtlasSprite s = mc.atlas(TextureAtlas.f_118259_).sprite(new ResourceLocation(texture));
        for (Vertex v : vertices) {
            assertTrue(v.u() >= s.m_118409_() && v.u() <= s.m_118410_() && v.v() >= s.m_118411_() && v.v() <= s.m_118412_(), texture);
        }
    }

    /**
     * Puts held in the main hand, sets sneaking, and clicks the top face of POS at its centre
     * through ServerPlayerGameMode.useItemOn.
     */
    static void use(Player player, ServerLevel level, ItemStack held, boolean sneaking) {
        player.m_21008_(InteractionHand.MAIN_HAND, held);
        player.setShiftKeyDown(sneaking);
        ServerPlayerGameMode.useItemOn(player, level, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5, 65, 0.5), Direction.UP, POS, false));
    }

    /** A server juicer with a client copy fed by its updates, and a player beside it. */
    record Juicer(ServerLevel server, ClientLevel client, Player player) {
        /**
         * Each call builds a new server level and a client level tied to it, and makes the client
         * level current in mc so renderers and sounds use it. It places a juicer at POS and adds a
         * player one block along +z from it.
         */
        static Juicer place() {
            ServerLevel server = new ServerLevel(1L);
            ClientLevel client = new ClientLevel(server);
            mc.f_91073_ = client;
            server.m_7731_(POS, ModBlocks.JUICER.get().m_49966_(), 3);
            Player player = new ServerPlayer(server);
            player.m_6034_(0.5, 64, 1.5);
            server.m_7967_(player);
            return new Juicer(server, client, player);
        }

        JuicerBlockEntity onServer() {
            // The server and client block entities are separate objects; the client one only
            // changes as updates reach it during tick.
            return (JuicerBlockEntity) server.m_7702_(POS);
        }

        JuicerBlockEntity onClient() {
            return (JuicerBlockEntity) client.m_7702_(POS);
        }

        /** Opens the juicer, puts the items in one at a time, closes it. */
        void load(ItemStack... items) {
            // A sneaking use with an empty hand opens the juicer for loading; the same action
            // after the items closes it, and the batch test shows crafting has started by then.
            use(player, server, ItemStack.f_41583_, true);
            for (ItemStack item : items) use(player, server, item, false);
            use(player, server, ItemStack.f_41583_, true);
        }

        void tick() {
            // Server first, so what it sends out is taken in by the client's tick in the same
            // step.
            server.tick();
            client.tick();
        }
    }

    @Test
    void juicerRendererDrawsModelFluidBoxAndFloatingItems() {
        // A client-only level: the block entity is filled directly here, with no server involved.
        ClientLevel client = new ClientLevel();
        mc.f_91073_ = client;
        client.m_7731_(POS, ModBlocks.JUICER.get().m_49966_(), 3);
        JuicerBlockEntity be = (JuicerBlockEntity) client.m_7702_(POS);
        // 500 mB of milk, so the box's surface is expected at 0.25 + 0.5 * 500 / 1000 = 0.5.
        be.outputTank.fill(new FluidStack(ModFluids.MILK_STILL.get(), 500), FluidAction.EXECUTE);
        be.inputInventory.setStackInSlot(0, new ItemStack(Items.f_42410_));
        // Slot 1 stays empty, so only the two filled slots are drawn as floating items, in slot
        // order.
        be.inputInventory.setStackInSlot(2, new ItemStack(ModBlocks.APPLE_LEAVES.get()));

        MultiBufferSource.Recording buffer = render(be);
        // The juicer model gives 24 vertices, all sampled from the juicer texture.
        assertEquals(24, buffer.vertices(RenderType.m_110463_()).size());
        assertOnSprite(buffer.vertices(RenderType.m_110463_()), NS + ":block/juicer");
        List<Vertex> fluid = fluid(buffer);
        assertEquals(20, fluid.size());
        assertEquals(0.25, fluid.stream().mapToDouble(v -> v.pos().y).min().orElseThrow(), 1e-6);
        assertEquals(0.5, top(fluid), 1e-6);
        assertOnSprite(fluid, NS + ":block/milk_still");
        // The fluid box spans y 0.25 to 0.5 and x 5/16 to 11/16, and is drawn at the LIGHT passed
        // in.
        assertTrue(fluid.stream().allMatch(v -> v.light() == LIGHT && v.pos().x >= 5 / 16f - 1e-6 && v.pos().x <= 11 / 16f + 1e-6));

        List<ItemRenderer.Drawn> items = mc.m_91291_().drawn;
        assertEquals(2, items.size());
        assertSame(Items.f_42410_, items.get(0).stack().m_41720_());
        assertSame(ModBlocks.APPLE_LEAVES.get().m_5456_(), items.get(1).stack().m_41720_());
        assertTrue(items.stream().allMatch(d -> d.context() == ItemDisplayContext.FIXED));
        Matrix4f flat = items.get(0).pose(), cube = items.get(1).pose();
        // a flat item is scaled to 0.3, a cube to 0.3 x 0.75, each plus under 0.02; the second floats above the first
        float flatScale = flat.getScale(new Vector3f()).x, cubeScale = cube.getScale(new Vector3f()).x;
        assertTrue(flatScale >= 0.3f && flatScale < 0.32f, "" + flatScale);
        assertTrue(cubeScale >= 0.225f && cubeScale < 0.245f, "" + cubeScale);
        // m30, m31 and m32 are the JOML translation column. Both items float above 0.3, the second
        // at least 0.05 higher than the first, and both stay centred near 0.5 on x and z.
        assertTrue(flat.m31() > 0.3f && cube.m31() > flat.m31() + 0.05f);
        assertEquals(0.5, flat.m30(), 0.02);
        assertEquals(0.5, cube.m32(), 0.02);
    }

    @Test
    void batchShakesFillsWithProgressAndPlaysTheWorkingSound() {
        Juicer j = Juicer.place();
        j.load(new ItemStack(Items.f_42410_));
        // Loading one apple starts crafting on the server at once; the client only reports it
        // after a tick.
        assertTrue(j.onServer().isCrafting());
        // The count before the tick lets the new sound be found by index and lets the end of the
        // test check that no second sound was played.
        int played = mc.m_91106_().played.size();
        j.tick();
        assertTrue(j.onClient().isCrafting());
        SimpleSoundInstance sound = (SimpleSoundInstance) mc.m_91106_().played.get(played);
        assertEquals(List.of(sound), mc.m_91106_().playing());
        assertSame(ModSounds.JUICER_WORKING.get(), sound.sound);
        // The working sound is the only sound playing, and it sits at the juicer's centre height,
        // 64 + 0.5.
        assertEquals(64.5, sound.y);
        JuicerBlockEntity be = j.onClient();
        // Ticks until progress reaches half of maxProgress, capped at 1000 ticks so a stuck batch
        // fails instead of hanging.
        for (int i = 0; i < 1000 && be.getProgress() * 2 < be.getMaxProgress(); i++) j.tick();

        // halfway through the batch the box shows half the batch's fluid; the model shakes by the game time
        MultiBufferSource.Recording buffer = render(be);
        // The expected fluid while crafting is the batch output scaled by the progress fraction
        // and cut to an int. For example, 200 mB at 50 of 100 gives 100 mB and a top of 0.25 + 0.5
        // * 100 / 1000 = 0.3.
        int halfway = (int) (be.getBatchOutputMb() * ((float) be.getProgress() / be.getMaxProgress()));
        assertEquals(0.25 + 0.5 * halfway / 1000f, top(fluid(buffer)), 1e-6);
        float time = j.client().m_46467_();
        double model = buffer.vertices(RenderType.m_110463_()).stream().mapToDouble(v -> v.pos().x).min().orElseThrow();
        // The model is shifted on x by sin(gameTime * 0.6) * 0.008, and its lowest x must equal
        // that shift.
        assertEquals(Math.sin(time * 0.6f) * 0.008f, model, 1e-6);
        assertEquals(1, mc.m_91291_().drawn.size());

        // Runs the batch out on the server, capped at 1000 ticks. One more tick lets the client
        // see that crafting stopped and stop the sound, and no new sound is played.
        for (int i = 0; i < 1000 && j.onServer().isCrafting(); i++) j.tick();
        assertFalse(j.onServer().isCrafting());
        j.tick();
        assertFalse(mc.m_91106_().isPlaying(sound));
        assertTrue(mc.m_91106_().stopped.contains(sound));
        assertEquals(played + 1, mc.m_91106_().played.size());
        // The tank ends holding exactly one batch's output, and the box top follows it through the
        // same 0.25 + 0.5 * mB / 1000 formula.
        assertEquals(be.getBatchOutputMb(), be.outputTank.getFluidAmount());
        assertEquals(0.25 + 0.5 * be.getBatchOutputMb() / 1000f, top(fluid(render(be))), 1e-6);
    }

    @Test
    void mixedResultDrawsFakeFluidInTheRecipeColourWithoutItems() {
        Juicer j = Juicer.place();
        // The first mixed-mode juicer recipe from the client level's recipe manager; only its
        // colour is read, after the result appears.
        JuicerRecipe milkshake = j.client().m_7465_().m_44013_(ModRecipes.JUICER_TYPE.get()).stream()
                .filter(JuicerRecipe::isMixedMode).findFirst().orElseThrow();
        // A milk bucket and a cantaloupe slice, the two inputs the mixed layout in ContentTest
        // shows for the milkshake.
        j.load(new ItemStack(Items.f_42455_), new ItemStack(ModItems.CANTALOUPE_SLICE.get()));
        // Ticks until the server reports a mixed result, capped at 1000 ticks.
        for (int i = 0; i < 1000 && !j.onServer().isMixedResult(); i++) j.tick();
        assertTrue(j.onClient().isMixedResult());

        MultiBufferSource.Recording buffer = render(j.onClient());
        List<Vertex> fake = fluid(buffer);
        assertEquals(20, fake.size());
        assertOnSprite(fake, NS + ":block/juicer_fake_fluid");
        int c = milkshake.getMixedFluidColor();
        Vertex v = fake.get(0);
        // The recipe colour is unpacked as 0xRRGGBB, each byte divided by 255, and must match the
        // first fake fluid vertex's red, green and blue.
        assertEquals(((c >> 16) & 0xFF) / 255f, v.r(), 1e-6);
        assertEquals(((c >> 8) & 0xFF) / 255f, v.g(), 1e-6);
        assertEquals((c & 0xFF) / 255f, v.b(), 1e-6);
        float remaining = (float) j.onClient().getMixedResultRemaining() / j.onClient().getMixedResultTotal();
        // The fake fluid's height follows remaining / total of the mixed result, so the top is
        // 0.25 + 0.5 * remaining / total; a full result reaches 0.75.
        assertEquals(0.25 + 0.5 * remaining, top(fake), 1e-6);
        // No floating items are drawn while a mixed result is shown.
        assertTrue(mc.m_91291_().drawn.isEmpty());
    }

    @Test
    void fruitRenderersDrawTheirEntityBlockStateTurnedByYaw() throws IllegalAccessException {
        // Every RegistryObject field of ModEntityTypes must have a renderer registered; the
        // field's name labels a failure.
        for (var field : ModEntityTypes.class.getFields()) {
            if (field.getType() == RegistryObject.class) {
                var type = ((RegistryObject<?>) field.get(null)).get();
                assertNotNull(mc.entityRenderer((net.minecraft.world.entity.EntityType<?>) type), field.getName());
            }
        }
        ClientLevel client = new ClientLevel();
        BlockRenderDispatcher blocks = mc.m_91289_();
        blocks.drawn.clear();
        for (var type : List.of(ModEntityTypes.FALLEN_APPLE, ModEntityTypes.FALLEN_ORANGE, ModEntityTypes.FALLEN_GOLDEN_APPLE,
                ModEntityTypes.FALLEN_PEAR, ModEntityTypes.FALLEN_LEMON, ModEntityTypes.FALLEN_PEACH)) {
            AbstractFallenFruitEntity fallen = type.get().m_20615_(client);
            // Facing east, variant 1, yaw 90; the drawn block state must be exactly the one the
            // entity reports from getRenderBlockState.
            fallen.setFacing(Direction.EAST);
            fallen.setVariant(1);
            fallen.m_146922_(90);
            renderEntity(fallen, 0.5f);
            BlockRenderDispatcher.Drawn drawn = blocks.drawn.remove(0);
            assertSame(fallen.getRenderBlockState(), drawn.state(), type.getId().toString());
            // turned about the block's middle: the east face's middle goes to the north
            assertPoint(drawn.pose(), 1, 0, 0.5f, 0, 0, -0.5f);
        }

        BlockState fallingState = ModBlocks.APPLE_LEAVES.get().m_49966_();
        FallingAppleEntity falling = new FallingAppleEntity(client, 0, 80, 0, fallingState);
        falling.m_146922_(90);
        renderEntity(falling, 0);
        assertEquals(1, blocks.drawn.size());
        assertSame(fallingState, blocks.drawn.get(0).state());
        // For the falling fruit, the point (1, 0.5, 0.5) goes to (0, 0.5, -0.5): x and z turn
        // about the block's middle, and y is left as it is.
        assertPoint(blocks.drawn.get(0).pose(), 1, 0.5f, 0.5f, 0, 0.5f, -0.5f);
        // a falling fruit whose state is not drawn as a model draws nothing
        FallingAppleEntity invisible = new FallingAppleEntity(client, 0, 80, 0, ModBlocks.JUICER.get().m_49966_());
        renderEntity(invisible, 0);
        // Still one entry: the juicer state added nothing to the list.
        assertEquals(1, blocks.drawn.size());
    }

    /**
     * Renders with the entity's own yaw as the yaw argument and a fresh pose stack and buffer; the
     * cast is unchecked because getType gives a wildcard type.
     */
    static <T extends net.minecraft.world.entity.Entity> void renderEntity(T entity, float partialTick) {
        @SuppressWarnings("unchecked")
        var type = (net.minecraft.world.entity.EntityType<T>) entity.getType();
        mc.entityRenderer(type).m_7392_(entity, entity.m_146908_(), partialTick, new PoseStack(), new MultiBufferSource.Recording(), LIGHT);
    }

    static void assertPoint(Matrix4f pose, float x, float y, float z, float ex, float ey, float ez) {
        // Transforms the point by pose and compares each axis within 1e-5.
        Vector3f p = pose.transformPosition(new Vector3f(x, y, z));
        assertEquals(ex, p.x, 1e-5);
        assertEquals(ey, p.y, 1e-5);
        assertEquals(ez, p.z, 1e-5);
    }

    @Test
    void clientSetupSetsLeavesLayersAndTints() {
        List<RegistryObject<Block>> leaves = List.of(ModBlocks.APPLE_LEAVES, ModBlocks.ORANGE_LEAVES, ModBlocks.GOLDEN_APPLE_LEAVES,
                ModBlocks.PEAR_LEAVES, ModBlocks.LEMON_LEAVES, ModBlocks.PEACH_LEAVES);
        // Every leaves block is put in the RenderType.m_110457_ layer by client setup.
        for (RegistryObject<Block> block : leaves) assertSame(RenderType.m_110457_(), ItemBlockRenderTypes.renderLayer(block.get()));

        int foliage = net.minecraft.world.level.FoliageColor.m_46113_();
        int[] tints = {foliage, 0x70A845, foliage, 0x99B86A, 0xC2E07A};
        ClientLevel client = new ClientLevel();
        for (int i = 0; i < tints.length; i++) {
            Block block = leaves.get(i).get();
            BlockState state = block.m_49966_();
            // Tint index 0 gives the same colour with or without a level and position, and for the
            // block's item as well; tint index 1 gives -1 for both the block and the item.
            assertEquals(tints[i], mc.m_91298_().colorOf(state, client, POS, 0), block.toString());
            assertEquals(tints[i], mc.m_91298_().colorOf(state, null, null, 0));
            assertEquals(-1, mc.m_91298_().colorOf(state, client, POS, 1));
            assertEquals(tints[i], mc.getItemColors().colorOf(new ItemStack(block), 0));
            assertEquals(-1, mc.getItemColors().colorOf(new ItemStack(block), 1));
        }
    }

    static Screen openConfigScreen(Screen parent) {
        // Opens through Forge's ConfigScreenHandler by mod id and asserts the screen became
        // current.
        Screen screen = ConfigScreenHandler.openConfigScreen(NS, parent);
        assertSame(screen, Minecraft.m_91087_().screen());
        return screen;
    }

    static String commonToml() throws IOException {
        return Files.readString(gameDir.resolve("config/kaleidoscope_fragrantorchard-common.toml"));
    }

    /**
     * An anonymous Screen used as the parent, so tests can check that Done returns to exactly this
     * object.
     */
    static Screen parent() {
        return new Screen(Component.m_237113_("Mods")) {
        };
    }

    @Test
    void configScreenSavesMovedSliderOnDoneAndResetPutsDefaultBack() throws IOException {
        Screen parent = parent();
        Screen screen = openConfigScreen(parent);
        List<AbstractWidget> w = screen.children();
        assertEquals(6, w.size()); // chunk cap + reset, decay chance + reset, tree checkbox, done: no recipe checkbox
        assertEquals(1, w.stream().filter(x -> x instanceof Checkbox).count());
        // Index 2 is the decay chance slider; the default 30 shows as 0.3 on a linear 0 to 100
        // scale.
        AbstractSliderButton decay = (AbstractSliderButton) w.get(2);
        assertEquals(0.3, decay.value(), 1e-9);
        // Clicks the slider's middle: x + 4 + 0.5 * (width - 8) leaves 4 pixels at each end, so
        // the value becomes 0.5, which is saved as 50.
        decay.mouseClicked(decay.getX() + 4 + 0.5 * (decay.getWidth() - 8), decay.getY() + 10, 0);
        // Index 4 toggles the tree checkbox off, and index 5 is Done, which saves everything to
        // the common TOML and returns to the parent.
        screen.click(w.get(4));
        screen.click(w.get(5));
        assertSame(parent, mc.screen());
        assertEquals(50, ModConfig.DECAY_GRASS_CONVERT_CHANCE.get());
        assertTrue(commonToml().contains("decayGrassConvertChance = 50"), commonToml());
        assertTrue(commonToml().contains("enableTreeGenerationDatapack = false"));

        screen = openConfigScreen(parent);
        w = screen.children();
        AbstractSliderButton cap = (AbstractSliderButton) w.get(0);
        // Setting 1.0 on the chunk cap puts 128 into the config straight away, before Done. Reset
        // at index 1 then restores the default 12, shown as (12 - 1) / 127 because the range is 1
        // to 128.
        cap.setValue(1.0);
        assertEquals(128, ModConfig.MAX_FRUIT_ENTITIES_PER_CHUNK.get());
        screen.click(w.get(1));
        assertEquals((12 - 1) / 127.0, cap.value(), 1e-9);
        screen.click(w.get(5));
        assertSame(parent, mc.screen());
        // Done saves 12, and the decay chance saved in the first round stays at 50.
        assertTrue(commonToml().contains("maxFruitEntitiesPerChunk = 12"), commonToml());
        assertTrue(commonToml().contains("decayGrassConvertChance = 50"));
    }

    @Test
    void untouchedSliderSavesTheValueItShowed() throws IOException {
        // The slider opens showing 57; pressing Done without touching it must save 57 as it was.
        // The finally block restores the default of 30 for the other tests.
        ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(57);
        try {
            Screen screen = openConfigScreen(parent());
            screen.click(screen.children().get(5));
            assertEquals(57, ModConfig.DECAY_GRASS_CONVERT_CHANCE.get());
            assertTrue(commonToml().contains("decayGrassConvertChance = 57"), commonToml());
        } finally {
            ModConfig.DECAY_GRASS_CONVERT_CHANCE.set(30);
        }
    }
}
