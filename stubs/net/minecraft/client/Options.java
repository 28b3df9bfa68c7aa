// Stand-in for Minecraft 1.20.1's Options: the attack and use keys and the sound volumes.
package net.minecraft.client;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.sounds.SoundSource;

public class Options {
    public final KeyMapping f_92096_ = new KeyMapping();
    public final KeyMapping f_92095_ = new KeyMapping();
    public final Map<SoundSource, Float> volumes = new EnumMap<>(SoundSource.class);

    public float m_92147_(SoundSource source) {
        return volumes.getOrDefault(source, 1.0F);
    }
}
