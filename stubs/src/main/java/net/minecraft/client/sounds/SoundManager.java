// Stand-in for Minecraft's SoundManager: records the sounds played and stopped and keeps those still playing.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    /** Host-side: every sound played and stopped, in order. */
    public final List<SoundInstance> played = Collections.synchronizedList(new ArrayList<>());
    public final List<SoundInstance> stopped = Collections.synchronizedList(new ArrayList<>());
    private final Set<SoundInstance> active = Collections.synchronizedSet(Collections.newSetFromMap(new IdentityHashMap<>()));

    /** play. */
    public void m_120367_(SoundInstance sound) {
        played.add(sound);
        active.add(sound);
    }

    /** stop. */
    public void m_120399_(SoundInstance sound) {
        if (active.remove(sound)) stopped.add(sound);
    }

    /** Host-side: true while a played sound has not been stopped. */
    public boolean isPlaying(SoundInstance sound) {
        return active.contains(sound);
    }

    /** Host-side: the sounds playing now. */
    public List<SoundInstance> playing() {
        synchronized (active) {
            return new ArrayList<>(active);
        }
    }
}
