/*
 * Runs once per client tick to put ProjectPlaytimeTitleScreen in place of the plain vanilla title
 * screen and to keep one custom title track playing while a screen is open and no world is loaded.
 * The static menuMusic field is the only state kept between ticks. It is started when missing,
 * replaced when either check on it fails, and stopped and cleared when the music volume is zero or
 * the menu conditions end. TitleMenuMusicSound stops itself under the reverse of
 * shouldPlayMenuMusic, so both classes agree on when the track ends.
 */
package pp.time.poppyplaytimeremastered.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.gui.screen.ProjectPlaytimeTitleScreen;
import pp.time.poppyplaytimeremastered.gui.sound.TitleMenuMusicSound;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

@Mod.EventBusSubscriber(modid = ProjectPlaytime.MOD_ID, value = Dist.CLIENT)
public final class ClientMenuEvents {
    /**
     * Track started here that is kept between ticks; null means none has been started, or it was
     * stopped and dropped.
     */
    private static TitleMenuMusicSound menuMusic;

    private ClientMenuEvents() {
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events arrive in two phases, so only END is handled to avoid doing the swap and
        // music checks twice per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        // Swap the vanilla title screen (but not subclasses) for the custom one
        if (minecraft.f_91073_ == null && minecraft.f_91080_ != null && minecraft.f_91080_.getClass() == TitleScreen.class) {
            minecraft.m_91152_(new ProjectPlaytimeTitleScreen());
            // Returning right after the swap leaves the music logic to the next tick, which sees
            // the new screen.
            return;
        }

        if (shouldPlayMenuMusic(minecraft)) {
            // Silence the vanilla menu music so only the custom track plays
            minecraft.m_91397_().m_120186_();
            minecraft.m_91106_().m_120386_(Musics.f_11645_.m_263193_().m_203334_().m_11660_(), SoundSource.MUSIC);

            float musicVolume = minecraft.f_91066_.m_92147_(SoundSource.MUSIC);
            // With music volume at zero or below, any running track is stopped and dropped instead
            // of started, so a fresh one begins once the volume rises.
            if (musicVolume <= 0.0F) {
                if (menuMusic != null) {
                    minecraft.m_91106_().m_120399_(menuMusic);
                    menuMusic = null;
                }
                return;
            }

            // A new instance replaces the old one when it is null, when m_7801_ is true, or when
            // m_120403_ on the sound manager is false.
            if (menuMusic == null
                    || menuMusic.m_7801_()
                    || !minecraft.m_91106_().m_120403_(menuMusic)) {
                menuMusic = new TitleMenuMusicSound(ModSounds.TITLE_MUSIC.get());
                minecraft.m_91106_().m_120367_(menuMusic);
            }
            return;
        }

        // Outside the menu state the track is stopped here as well as in its own tick, and the
        // field is cleared.
        if (menuMusic != null) {
            minecraft.m_91106_().m_120399_(menuMusic);
            menuMusic = null;
        }
    }

    /**
     * True when no world is loaded and some screen is open.
     */
    private static boolean shouldPlayMenuMusic(Minecraft minecraft) {
        return minecraft.f_91073_ == null && minecraft.f_91080_ != null;
    }
}
