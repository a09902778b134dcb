// Stand-in for Minecraft's LevelReader (read access to a world), written for this mod's calls.
package net.minecraft.world.level;

public interface LevelReader extends BlockGetter {
    /** Lowest block y. */
    int m_141937_();

    /** Number of block layers. */
    int m_141928_();

    /** One above the highest block y. */
    default int m_151558_() { return m_141937_() + m_141928_(); }
}
