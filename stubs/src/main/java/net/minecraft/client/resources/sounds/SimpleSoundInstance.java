// Stand-in for Minecraft's SimpleSoundInstance: a sound event at a position with volume and pitch.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Ignores the random source, which the game keeps for choosing a sound variant.
 */
public class SimpleSoundInstance implements SoundInstance {
    public final SoundEvent sound;
    public final SoundSource source;
    public final float volume;
    public final float pitch;
    public final double x, y, z;

    public SimpleSoundInstance(SoundEvent sound, SoundSource source, float volume, float pitch, RandomSource random,
                               double x, double y, double z) {
        this.sound = sound;
        this.source = source;
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }
}
