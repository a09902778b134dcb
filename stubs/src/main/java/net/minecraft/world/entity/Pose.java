// Stand-in for Minecraft's Pose, written for this mod's calls.
package net.minecraft.world.entity;

public enum Pose {
    STANDING,
    CROUCHING
}
