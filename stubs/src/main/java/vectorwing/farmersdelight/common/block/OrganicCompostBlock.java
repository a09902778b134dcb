// Stand-in for Farmer's Delight's OrganicCompostBlock: compost with a composting stage 0..7.
package vectorwing.farmersdelight.common.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * Only holds a composting stage from 0 to 7, starting at 0; unlike Farmer's Delight's block, no
 * random tick advances it.
 */
public class OrganicCompostBlock extends Block {
    public static final IntegerProperty COMPOSTING = IntegerProperty.m_61631_("composting", 0, 7);

    public OrganicCompostBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(COMPOSTING, 0));
    }

    public int getMaxCompostingStage() {
        return 7;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(COMPOSTING);
    }
}
