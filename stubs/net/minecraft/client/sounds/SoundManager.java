// Stand-in for Minecraft 1.20.1's SoundManager: no sound device; records the instances started and stopped.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.AbstractSoundInstance;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public class SoundManager {
    public final List<SoundInstance> started = new ArrayList<>();
    public final List<SoundInstance> stopped = new ArrayList<>();
    private final List<SoundInstance> playing = new ArrayList<>();

    /**
     * Every instance counts as playing at once, even one the real engine would skip, such as a
     * silent one.
     */
    public void m_120367_(SoundInstance sound) {
        started.add(sound);
        playing.add(sound);
    }

    public void m_120399_(SoundInstance sound) {
        if (playing.remove(sound)) {
            stopped.add(sound);
        }
    }

    public boolean m_120403_(SoundInstance sound) {
        return playing.contains(sound);
    }

    public void m_120386_(ResourceLocation id, SoundSource source) {
        for (SoundInstance sound : List.copyOf(playing)) {
            AbstractSoundInstance instance = (AbstractSoundInstance) sound;
            // A null id stops nothing here; the real engine takes a null id to mean every sound of
            // the source.
            if (instance.f_119571_.equals(id) && (source == null || instance.f_119572_ == source)) {
                m_120399_(sound);
            }
        }
    }

    /** Ticks each playing tickable sound and stops those that stopped themselves, as the sound engine does. */
    public void tick() {
        for (SoundInstance sound : List.copyOf(playing)) {
            if (sound instanceof AbstractTickableSoundInstance tickable) {
                if (!tickable.m_7801_()) {
                    tickable.m_7788_();
                }
                if (tickable.m_7801_()) {
                    m_120399_(sound);
                }
            }
        }
    }
}
