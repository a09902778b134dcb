// Stand-in for Minecraft's BooleanProperty, written for this mod's calls.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

/** Its values are true, then false, so a state definition's first state holds true. */
public class BooleanProperty extends Property<Boolean> {
    private BooleanProperty(String name) { super(name, Boolean.class, List.of(true, false)); }

    public static BooleanProperty m_61465_(String name) { return new BooleanProperty(name); }
}
