/*
 * Checks the mod's title screen on the stub client: a tick swaps a plain vanilla title screen for
 * the mod's, rendering draws layers in a fixed order, and the menu music replaces the vanilla
 * track, loops, restarts after stopping, stays off at zero music volume and stops once a level
 * exists. Each test starts from the one static client, reset in openMenu, and playing() returns
 * the single active sound.
 */
package pp.time.poppyplaytimeremastered.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.sounds.Musics;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pp.time.poppyplaytimeremastered.TestWorld;
import pp.time.poppyplaytimeremastered.gui.screen.ProjectPlaytimeTitleScreen;
import pp.time.poppyplaytimeremastered.gui.sound.TitleMenuMusicSound;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

class TitleScreenTest {
    private final Minecraft minecraft = Minecraft.m_91087_();
    private final SoundManager sounds = minecraft.m_91106_();

    @BeforeEach
    void openMenu() {
        new TestWorld();
        minecraft.f_91074_ = null;
        minecraft.f_91073_ = null;
        minecraft.f_91066_.volumes.clear();
        // The stub's m_91152_ also runs the screen's init at 854 by 480.
        minecraft.m_91152_(new ProjectPlaytimeTitleScreen());
    }

    private TitleMenuMusicSound playing() {
        List<SoundInstance> active = sounds.started.stream().filter(sounds::m_120403_).toList();
        // Exactly one, so a lingering vanilla track or a second music instance fails here.
        assertEquals(1, active.size());
        return assertInstanceOf(TitleMenuMusicSound.class, active.get(0));
    }

    @Test
    void vanillaTitleScreenIsSwappedButASubclassIsLeftAlone() {
        minecraft.m_91152_(new TitleScreen());
        // The stub's m_91152_ only stores the screen, so any swap shows up only after a tick.
        minecraft.tick();
        assertInstanceOf(ProjectPlaytimeTitleScreen.class, minecraft.f_91080_);
        // An anonymous subclass is a TitleScreen yet not exactly one, so this checks that the swap
        // matches the exact class.
        TitleScreen subclass = new TitleScreen() {
        };
        minecraft.m_91152_(subclass);
        minecraft.tick();
        assertSame(subclass, minecraft.f_91080_);
    }

    @Test
    void titleScreenDrawsBackgroundOverlayLogoTitleThenWidgets() {
        // Title width: min(230, 300) = 230 at 400, and min(230, 200) = 200 at 300.
        for (int width : new int[] {400, 300}) {
            minecraft.f_91080_.m_6575_(minecraft, width, 240);
            GuiGraphics graphics = new GuiGraphics();
            minecraft.f_91080_.m_88315_(graphics, 0, 0, 0.0F);
            List<GuiGraphics.Draw> draws = graphics.draws;
            assertEquals(List.of(0, 0, width, 240), List.of(draws.get(0).x1(), draws.get(0).y1(), draws.get(0).x2(), draws.get(0).y2()));
            assertTrue(draws.get(0).texture().m_135815_().endsWith("poppyplaytimefactory.png"));
            assertEquals(0x55000000, draws.get(1).color());
            assertEquals(List.of(0, 0, width, 240), List.of(draws.get(1).x1(), draws.get(1).y1(), draws.get(1).x2(), draws.get(1).y2()));
            assertEquals(LogoRenderer.MINECRAFT_LOGO, draws.get(2).texture());
            // The logo stub blits at y 30, so a -20 translation leaves it at 10.
            assertEquals(-20.0F, draws.get(2).pose().getTranslation(new Vector3f()).y);

            GuiGraphics.Draw title = draws.get(3);
            int titleWidth = Math.min(230, width - 100);
            assertTrue(title.texture().m_135815_().endsWith("poppytitle.png"));
            // The stub's x2 is x plus width, so the title is blitted at full 1024 by 256 and
            // shrunk by the pose.
            assertEquals(List.of(1024, 256), List.of(title.x2(), title.y2()));
            // Centred with integer division: (400 - 230) / 2 = 85 and (300 - 200) / 2 = 50, at 68
            // down.
            assertEquals(new Vector3f((width - titleWidth) / 2, 68, 0), title.pose().getTranslation(new Vector3f()));
            assertEquals(titleWidth / 1024.0F, title.pose().getScale(new Vector3f()).x, 1.0E-6F);
            // Everything after the title must be untextured fills, here the stub title screen's
            // grey boxes.
            assertTrue(draws.size() > 4 && draws.subList(4, draws.size()).stream().allMatch(draw -> draw.texture() == null));
        }
    }

    @Test
    void menuMusicLoopsInPlaceOfTheVanillaTrackUntilAWorldLoads() {
        // A tickable sound on a vanilla music event, with an empty tick, plays the vanilla track.
        AbstractTickableSoundInstance vanilla = new AbstractTickableSoundInstance(
                Musics.f_11645_.m_263193_().m_203334_(), SoundSource.MUSIC, RandomSource.m_216327_()) {
            @Override
            public void m_7788_() {
            }
        };
        sounds.m_120367_(vanilla);
        minecraft.tick();
        assertFalse(sounds.m_120403_(vanilla));
        TitleMenuMusicSound music = playing();
        assertEquals(ModSounds.TITLE_MUSIC.get().m_11660_(), music.f_119571_);
        assertEquals(List.of(SoundSource.MUSIC, true, true, SoundInstance.Attenuation.NONE, 0.85F),
                List.of(music.f_119572_, music.f_119578_, music.f_119582_, music.f_119580_, music.f_119573_));
        minecraft.tick();
        assertSame(music, playing());

        sounds.m_120399_(music);
        minecraft.tick();
        // Stopping the music from outside makes the next tick start a fresh instance.
        TitleMenuMusicSound replacement = playing();

        minecraft.f_91066_.volumes.put(SoundSource.MUSIC, 0.0F);
        minecraft.tick();
        assertFalse(sounds.m_120403_(replacement));
        minecraft.tick();
        assertTrue(sounds.started.stream().noneMatch(sounds::m_120403_));

        minecraft.f_91066_.volumes.clear();
        minecraft.tick();
        TitleMenuMusicSound inMenu = playing();
        minecraft.f_91073_ = new Level(true);
        minecraft.tick();
        // Once a level is set, the menu music reports itself stopped and nothing stays active.
        assertTrue(inMenu.m_7801_());
        assertNull(sounds.started.stream().filter(sounds::m_120403_).findAny().orElse(null));
    }
}
