// Stand-in for Minecraft's BlockStateProperties (shared properties), written for this mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;
import net.minecraft.core.Direction;

public final class BlockStateProperties {
    /** The horizontal facing: north, south, west, east. */
    public static final DirectionProperty f_61374_ =
            new DirectionProperty("facing", List.of(Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST));
    public static final BooleanProperty f_61362_ = BooleanProperty.m_61465_("waterlogged");

    private BlockStateProperties() {}
}
