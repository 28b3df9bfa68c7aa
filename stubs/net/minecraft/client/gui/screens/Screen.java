// Stand-in for Minecraft 1.20.1's Screen: only the members this mod calls.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.network.chat.Component;

public abstract class Screen implements Renderable {
    public int f_96543_;
    public int f_96544_;
    protected final List<Renderable> f_169369_ = new ArrayList<>();

    /**
     * Title ignored, unlike Minecraft, which stores it.
     */
    protected Screen(Component title) {
    }

    /**
     * Minecraft's also stores the client and font here.
     */
    public final void m_6575_(Minecraft minecraft, int width, int height) {
        f_96543_ = width;
        f_96544_ = height;
        f_169369_.clear();
        m_7856_();
    }

    protected void m_7856_() {
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        for (Renderable renderable : f_169369_) {
            renderable.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        }
    }
}
