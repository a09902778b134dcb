// Stand-in for Minecraft's ShearsItem, written for this mod's calls.
package net.minecraft.world.item;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }
}
