// Stand-in for Minecraft 1.20.1's ModelPart: a part without cubes writes one vertex at its pivot.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;

public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;

    public void m_104315_(ModelPart other) {
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    public void m_104299_(PoseStack poseStack) {
        poseStack.m_252880_(f_104200_ / 16.0F, f_104201_ / 16.0F, f_104202_ / 16.0F);
        poseStack.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
    }

    /**
     * Light and overlay are ignored and no children are drawn, unlike Minecraft's, which passes
     * them to each cube and child.
     */
    public void m_104301_(PoseStack poseStack, VertexConsumer buffer, int packedLight, int packedOverlay) {
        if (!f_104207_) {
            return;
        }
        poseStack.m_85836_();
        m_104299_(poseStack);
        buffer.m_252986_(poseStack.m_85850_().m_252922_(), 0.0F, 0.0F, 0.0F).m_6122_(255, 255, 255, 255)
                .m_252939_(poseStack.m_85850_().m_252943_(), 0.0F, 1.0F, 0.0F).m_5752_();
        poseStack.m_85849_();
    }
}
