// Stand-in for Minecraft 1.20.1's Musics: the menu music only.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class Musics {
    private static final SoundEvent MENU = SoundEvent.m_262856_(new ResourceLocation("music.menu"), 16.0F);
    public static final Music f_11645_ = new Music(() -> MENU);

    private Musics() {
    }
}
