// Stand-in for Minecraft's SoundSource (the volume category of a sound), written for this mod's calls.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    BLOCKS,
    NEUTRAL,
    PLAYERS,
    AMBIENT
}
