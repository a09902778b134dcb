// Stand-in for Minecraft's Block, written for this mod's calls.
package net.minecraft.world.level.block;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Containers;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;
    private Item item;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        this.defaultState = f_49792_.m_61090_();
    }

    /** A shape from pixel coordinates (0..16). */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16);
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {}

    protected final void m_49959_(BlockState state) { this.defaultState = state; }

    public final BlockState m_49966_() { return defaultState; }

    public StateDefinition<Block, BlockState> getStateDefinition() { return f_49792_; }

    /** The state a block item places; the default state unless overridden. */
    public BlockState m_5573_(BlockPlaceContext context) { return m_49966_(); }

    /** The block item registered for this block (the air item while there is none). */
    @Override
    public Item m_5456_() {
        if (item == null) {
            for (Item i : ForgeRegistries.ITEMS) {
                if (i instanceof BlockItem bi && bi.m_40614_() == this) return item = i;
            }
        }
        return item != null ? item : Items.f_41852_;
    }

    /**
     * Host side: spawns the drops of a broken block (getDrops with the level, origin, state, the breaker and
     * the tool) as item entities at the block.
     */
    public static void dropResources(BlockState state, ServerLevel level, BlockPos pos, Entity breaker, ItemStack tool) {
        LootParams.Builder params = new LootParams.Builder(level)
                .withParameter(LootContextParams.f_81463_, tool == null ? ItemStack.f_41583_ : tool)
                .withParameter(LootContextParams.BLOCK_STATE, state)
                .withParameter(LootContextParams.ORIGIN, pos);
        if (breaker != null) params.withParameter(LootContextParams.THIS_ENTITY, breaker);
        List<ItemStack> drops = state.m_60734_().m_49635_(state, params);
        for (ItemStack s : drops) Containers.m_18992_(level, pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), s);
    }

    /** dropResources: the state's drops, with no breaker or tool, at the block. */
    public static void m_49950_(BlockState state, Level level, BlockPos pos) {
        if (level instanceof ServerLevel server) dropResources(state, server, pos, null, ItemStack.f_41583_);
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(this);
        return "Block{" + (id == null ? getClass().getSimpleName() : id) + "}";
    }
}
