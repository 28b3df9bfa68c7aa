// Stand-in for Minecraft 1.20.1's TitleScreen: its buttons are plain grey boxes.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

/**
 * Draws only its boxes: no panorama, logo or splash, unlike Minecraft.
 */
public class TitleScreen extends Screen {
    public TitleScreen() {
        this(false);
    }

    public TitleScreen(boolean fading) {
        super(Component.m_237115_("narrator.screen.title"));
    }

    @Override
    protected void m_7856_() {
        int top = f_96544_ / 4 + 48;
        for (int row = 0; row < 3; row++) {
            int y = top + row * 24;
            f_169369_.add((graphics, mouseX, mouseY, partialTick) ->
                    graphics.m_280509_(f_96543_ / 2 - 100, y, f_96543_ / 2 + 100, y + 20, 0xFF808080));
        }
    }
}
