// Stand-in for Forge's ForgeFlowingFluid (a fluid whose type, source/flowing forms, bucket and block come from Properties), written for this mod's calls.
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;

/**
 * Extends Fluid rather than FlowingFluid as Forge's class does, so neither form spreads or ticks
 * here.
 */
public abstract class ForgeFlowingFluid extends Fluid {
    /** The level of a fluid state: 8 for a source, 1..8 while flowing. */
    public static final IntegerProperty f_75948_ = IntegerProperty.m_61631_("level", 1, 8);

    private final Supplier<? extends FluidType> fluidType;
    private final Supplier<? extends Fluid> still;
    private final Supplier<? extends Fluid> flowing;
    private final Supplier<? extends Item> bucket;

    protected ForgeFlowingFluid(Properties properties) {
        this.fluidType = properties.fluidType;
        this.still = properties.still;
        this.flowing = properties.flowing;
        this.bucket = properties.bucket;
    }

    public FluidType getFluidType() {
        return fluidType.get();
    }

    public Fluid getSource() {
        return still.get();
    }

    public Fluid getFlowing() {
        return flowing.get();
    }

    /** The filled bucket item, or null when Properties named none. */
    public Item m_6859_() {
        // Without a bucket supplier this gives null, where Forge returns the air item.
        return bucket == null ? null : bucket.get();
    }

    /** The still and the flowing form of one fluid count as the same fluid. */
    public boolean m_6212_(Fluid other) {
        return other == this || other == getSource() || other == getFlowing();
    }

    public abstract boolean m_7444_(FluidState state);

    public abstract int m_7430_(FluidState state);

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return true;
        }

        @Override
        public int m_7430_(FluidState state) {
            return 8;
        }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
            this.m_76142_(this.f_76105_.m_61090_().m_61124_(f_75948_, 7));
        }

        protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {
            super.m_7180_(builder);
            builder.m_61104_(f_75948_);
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return false;
        }

        @Override
        public int m_7430_(FluidState state) {
            return state.m_61143_(f_75948_);
        }
    }

    public static class Properties {
        private final Supplier<? extends FluidType> fluidType;
        private final Supplier<? extends Fluid> still;
        private final Supplier<? extends Fluid> flowing;
        private Supplier<? extends Item> bucket;

        public Properties(Supplier<? extends FluidType> fluidType, Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing) {
            this.fluidType = fluidType;
            this.still = still;
            this.flowing = flowing;
        }

        public Properties bucket(Supplier<? extends Item> bucket) {
            this.bucket = bucket;
            return this;
        }

        /** The fluid's block: taken, unused here. */
        public Properties block(Supplier<? extends LiquidBlock> block) {
            // Forge keeps this supplier and builds the fluid's block state from it. Here no fluid
            // state leads to a block.
            return this;
        }
    }
}
