// Stand-in for Minecraft 1.20.1's Music: only the members this mod calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class Music {
    private final Holder<SoundEvent> event;

    public Music(Holder<SoundEvent> event) {
        this.event = event;
    }

    public Holder<SoundEvent> m_263193_() {
        return event;
    }
}
