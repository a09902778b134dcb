// Stand-in for Minecraft's Fluids (vanilla fluids, registered under their ids), written for this mod's calls.
package net.minecraft.world.level.material;

import net.minecraftforge.registries.ForgeRegistries;

public final class Fluids {
    public static final Fluid EMPTY = register("empty", new Fluid() {});
    public static final Fluid WATER = register("water", new Fluid() {
        @Override public boolean m_7444_(FluidState s) { return true; }
        @Override public net.minecraft.world.item.Item m_6859_() { return net.minecraft.world.item.Items.WATER_BUCKET; }
    });
    /**
     * Lava has no bucket here (null), unlike Minecraft, where lava gives a lava bucket.
     */
    public static final Fluid LAVA = register("lava", new Fluid() {
        @Override public boolean m_7444_(FluidState s) { return true; }
    });

    private Fluids() {}

    private static Fluid register(String id, Fluid fluid) {
        ForgeRegistries.FLUIDS.register(id, fluid);
        return fluid;
    }
}
