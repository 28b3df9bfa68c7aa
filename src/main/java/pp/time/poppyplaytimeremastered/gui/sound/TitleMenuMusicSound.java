/*
 * A music-channel sound for the title menu that sets fixed playback values, with no distance
 * attenuation, and ends itself from its tick method once a world is loaded or no screen is open.
 * ClientMenuEvents uses the same two conditions to decide when to play it.
 */
package pp.time.poppyplaytimeremastered.gui.sound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public final class TitleMenuMusicSound extends AbstractTickableSoundInstance {
    private static final float MENU_VOLUME = 0.85F;

    public TitleMenuMusicSound(SoundEvent soundEvent) {
        super(soundEvent, SoundSource.MUSIC, RandomSource.m_216327_());
        this.f_119578_ = true;
        this.f_119579_ = 0;
        this.f_119582_ = true;
        // With no attenuation, the fixed origin position set below does not make the track fade
        // with the listener's distance.
        this.f_119580_ = SoundInstance.Attenuation.NONE;
        this.f_119573_ = MENU_VOLUME;
        this.f_119574_ = 1.0F;
        this.f_119575_ = 0.0D;
        this.f_119576_ = 0.0D;
        this.f_119577_ = 0.0D;
    }

    @Override
    public void m_7788_() {
        Minecraft minecraft = Minecraft.m_91087_();
        // Stop once a world is loaded or no menu screen is open
        if (minecraft.f_91073_ != null || minecraft.f_91080_ == null) {
            // Ending from the sound itself covers ticks in which ClientMenuEvents has not yet
            // stopped it.
            m_119609_();
        }
    }
}
