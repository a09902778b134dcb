// Stand-in for Minecraft's LootContextParam (a typed loot parameter key), written for this mod's calls.
package net.minecraft.world.level.storage.loot.parameters;

public class LootContextParam<T> {
    private final String name;

    public LootContextParam(String name) { this.name = name; }

    public String getName() { return name; }

    @Override
    public String toString() { return "<parameter " + name + ">"; }
}
