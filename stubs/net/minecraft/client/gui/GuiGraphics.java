// Stand-in for Minecraft 1.20.1's GuiGraphics: records each blit and fill with the pose it was drawn at.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Matrix4f;

import net.minecraft.resources.ResourceLocation;

public class GuiGraphics {
    private final PoseStack pose = new PoseStack();
    /** What was drawn, in order; a fill has no texture. */
    public final List<Draw> draws = new ArrayList<>();

    public record Draw(ResourceLocation texture, int x1, int y1, int x2, int y2, int color, Matrix4f pose) {
    }

    public PoseStack m_280168_() {
        return pose;
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height,
                          int textureWidth, int textureHeight) {
        draws.add(new Draw(texture, x, y, x + width, y + height, -1, new Matrix4f(pose.m_85850_().m_252922_())));
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw(null, x1, y1, x2, y2, color, new Matrix4f(pose.m_85850_().m_252922_())));
    }
}
