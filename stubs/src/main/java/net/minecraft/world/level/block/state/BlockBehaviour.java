// Stand-in for Minecraft's BlockBehaviour (block properties and overridable block hooks), written for this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) { this.properties = properties; }

    public Properties properties() { return properties; }

    /** Outline shape; a full cube unless overridden. */
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return Shapes.block();
    }

    /** Collision shape: the outline, or empty for blocks without collision. */
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext ctx) {
        return properties.hasCollision ? m_5940_(state, level, pos, ctx) : Shapes.m_83040_();
    }

    /** Called after the state at pos became this state (any change of state). */
    public void m_6807_(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean isMoving) {}

    /** Called before the state at pos is replaced; drops the block entity when the block changes. */
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        if (state.hasBlockEntity() && !newState.m_60713_(state.m_60734_())) level.removeBlockEntity(pos);
    }

    /** A scheduled tick (see ServerLevel.scheduleTick). */
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    public boolean m_6724_(BlockState state) { return properties.randomTicks; }

    public void m_213898_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}

    /** A neighbour changed (host side: called by Level.m_46672_ for each of the six neighbours). */
    public void neighborChanged(BlockState state, Level level, BlockPos pos, Block from, BlockPos fromPos) {}

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }

    /** The drops; without loot tables a block drops its own item (none with noLootTable). */
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder params) {
        List<ItemStack> drops = new ArrayList<>();
        ItemStack own = new ItemStack(((Block) this).m_5456_());
        if (!properties.noLootTable && !own.m_41619_()) drops.add(own);
        return drops;
    }

    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    public interface StateArgumentPredicate<A> {
        boolean test(BlockState state, BlockGetter level, BlockPos pos, A arg);
    }

    public static class Properties {
        boolean hasCollision = true, randomTicks, canOcclude = true, noLootTable, air;

        public static Properties m_284310_() { return new Properties(); }

        /** Map colour, strength, sound, spawn/suffocation/view predicates and liquid: taken, unused here. */
        public Properties m_284180_(MapColor c) { return this; }
        public Properties m_60910_() { hasCollision = false; canOcclude = false; return this; }
        public Properties m_60977_() { randomTicks = true; return this; }
        public Properties m_60966_() { return m_60978_(0.0F); }
        public Properties m_60978_(float s) { return this; }
        public Properties m_60918_(SoundType s) { return this; }
        public Properties m_60955_() { canOcclude = false; return this; }
        public Properties m_60922_(StateArgumentPredicate<EntityType<?>> p) { return this; }
        public Properties m_60960_(StatePredicate p) { return this; }
        public Properties m_60971_(StatePredicate p) { return this; }
        public Properties m_222994_() { noLootTable = true; return this; }
        public Properties m_278788_() { return this; }
        /** Host side: marks an air block. */
        public Properties air() { air = true; hasCollision = false; canOcclude = false; noLootTable = true; return this; }

        public boolean canOcclude() { return canOcclude; }
        public boolean isAir() { return air; }
    }
}
