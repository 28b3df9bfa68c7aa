/*
 * Draws a replacement title screen without calling the superclass render. The layers are, in
 * order: a background image stretched over the window, a semi-transparent dark layer, a logo from
 * its own LogoRenderer moved up by MAIN_LOGO_Y_OFFSET, and a custom title texture scaled to the
 * window width. The screen's renderables are drawn last.
 */
package pp.time.poppyplaytimeremastered.gui.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.LogoRenderer;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;

public final class ProjectPlaytimeTitleScreen extends TitleScreen {
    private static final ResourceLocation BACKGROUND = new ResourceLocation(
            ProjectPlaytime.MOD_ID,
            "textures/gui/poppyplaytimefactory.png"
    );

    private static final ResourceLocation PROJECT_PLAYTIME_TITLE = new ResourceLocation(
            ProjectPlaytime.MOD_ID,
            "textures/gui/poppytitle.png"
    );

    /**
     * Pixel size of the title texture; the 1024 to 256 ratio keeps the drawn title four times
     * wider than tall.
     */
    private static final int TITLE_TEXTURE_WIDTH = 1024;
    private static final int TITLE_TEXTURE_HEIGHT = 256;
    /**
     * Negative, so the logo is drawn 20 pixels higher than where its renderer would place it.
     */
    private static final int MAIN_LOGO_Y_OFFSET = -20;
    /**
     * Widest the title is drawn, in screen pixels; narrower windows use the window width minus 100
     * instead.
     */
    private static final int CUSTOM_TITLE_WIDTH = 230;
    /**
     * Screen y of the top edge of the title.
     */
    private static final int CUSTOM_TITLE_Y = 68;

    private final LogoRenderer projectPlaytimeLogoRenderer = new LogoRenderer(false);

    public ProjectPlaytimeTitleScreen() {
        super(false);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The region size and the texture size are both the window size, so the whole image is
        // stretched over the whole window.
        guiGraphics.m_280163_(BACKGROUND, 0, 0, 0.0F, 0.0F, this.f_96543_, this.f_96544_, this.f_96543_, this.f_96544_);
        // Semi-transparent dark overlay over the background
        guiGraphics.m_280509_(0, 0, this.f_96543_, this.f_96544_, 0x55000000);

        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(0.0F, MAIN_LOGO_Y_OFFSET, 0.0F);
        this.projectPlaytimeLogoRenderer.m_280037_(guiGraphics, this.f_96543_, 1.0F);
        guiGraphics.m_280168_().m_85849_();

        // Example: a window 300 wide gives min(230, 200) = 200, then height 200 * 256 / 1024 = 50,
        // x = (300 - 200) / 2 = 50 and scale 200 / 1024, about 0.195.
        int titleWidth = Math.min(CUSTOM_TITLE_WIDTH, this.f_96543_ - 100);
        // Multiplying before dividing keeps integer precision; at full width 230 * 256 / 1024 =
        // 57.
        int titleHeight = titleWidth * TITLE_TEXTURE_HEIGHT / TITLE_TEXTURE_WIDTH;
        int titleX = (this.f_96543_ - titleWidth) / 2;
        // Cast to float so the division is not integer division, which would give zero for any
        // width under 1024.
        float titleScale = titleWidth / (float) TITLE_TEXTURE_WIDTH;

        // Draw the full-size title texture scaled down to the target width
        guiGraphics.m_280168_().m_85836_();
        // Translating before scaling keeps the title position in screen pixels, not texture pixels.
        guiGraphics.m_280168_().m_252880_(titleX, CUSTOM_TITLE_Y, 0.0F);
        guiGraphics.m_280168_().m_85841_(titleScale, titleScale, 1.0F);
        // Drawn at the texture's own 1024 by 256 size; the scale set above shrinks it to
        // titleWidth on screen.
        guiGraphics.m_280163_(
                PROJECT_PLAYTIME_TITLE,
                0,
                0,
                0.0F,
                0.0F,
                TITLE_TEXTURE_WIDTH,
                TITLE_TEXTURE_HEIGHT,
                TITLE_TEXTURE_WIDTH,
                TITLE_TEXTURE_HEIGHT
        );
        guiGraphics.m_280168_().m_85849_();

        // Renderables come after the images so they are drawn on top of the background and title.
        for (Renderable renderable : this.f_169369_) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
