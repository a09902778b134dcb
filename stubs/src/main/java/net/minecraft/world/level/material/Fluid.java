// Stand-in for Minecraft's Fluid (with Forge's getFluidType), written for this mod's calls.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraftforge.fluids.FluidType;

public abstract class Fluid {
    protected final StateDefinition<Fluid, FluidState> f_76105_;
    private FluidState defaultState;
    private FluidType type;

    protected Fluid() {
        StateDefinition.Builder<Fluid, FluidState> builder = new StateDefinition.Builder<>(this);
        m_7180_(builder);
        this.f_76105_ = builder.create(FluidState::new);
        this.defaultState = f_76105_.m_61090_();
    }

    protected void m_7180_(StateDefinition.Builder<Fluid, FluidState> builder) {}

    protected final void m_76142_(FluidState state) { this.defaultState = state; }

    public final FluidState m_76145_() { return defaultState; }

    public boolean m_7444_(FluidState state) { return false; }

    /** True for the same fluid. */
    public boolean m_6212_(Fluid other) { return this == other; }

    /** The filled bucket, or null. */
    public Item m_6859_() { return null; }

    /** Forge's fluid type; a plain one named after this fluid's registry id unless overridden. */
    public FluidType getFluidType() {
        if (type == null) {
            var id = net.minecraftforge.registries.ForgeRegistries.FLUIDS.getKey(this);
            String desc = id == null ? "block.minecraft.empty" : "block." + id.m_135827_() + "." + id.m_135815_();
            type = new FluidType(FluidType.Properties.create().descriptionId(desc));
        }
        return type;
    }
}
