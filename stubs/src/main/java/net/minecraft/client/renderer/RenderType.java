// Stand-in for Minecraft's RenderType: named layers, one instance per name (the mod's three).
package net.minecraft.client.renderer;

public class RenderType {
    private static final RenderType A = new RenderType("m_110457_");
    private static final RenderType B = new RenderType("m_110463_");
    private static final RenderType C = new RenderType("m_110466_");

    private final String name;

    protected RenderType(String name) {
        this.name = name;
    }

    /** The layer the mod sets for its leaves. */
    public static RenderType m_110457_() {
        return A;
    }

    /** The layer the juicer renderer draws the block model into. */
    public static RenderType m_110463_() {
        return B;
    }

    /** The layer the juicer renderer draws fluid into. */
    public static RenderType m_110466_() {
        return C;
    }

    @Override
    public String toString() {
        return "RenderType[" + name + "]";
    }
}
