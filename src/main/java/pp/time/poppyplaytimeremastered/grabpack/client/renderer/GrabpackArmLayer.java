/*
 * Draws four parts of the player model in a fixed raised pose, but only while one of the two item
 * stacks checked on the player holds a GrabpackItem. The render method checks the stacks with
 * hasGrabpack, fetches the parent model, writes the pose into it through poseFixedArms, then draws
 * the four parts into one buffer. The pose is written directly into the shared parent model's
 * parts, so the values stay on that model object until something else changes them.
 */
package pp.time.poppyplaytimeremastered.grabpack.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.item.ItemStack;

import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;

/**
 * Renders the player's arms and sleeves in a fixed pose while a Grabpack is held.
 */
public final class GrabpackArmLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public GrabpackArmLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
        super(renderer);
    }

    @Override
    public void m_6494_(
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            AbstractClientPlayer player,
            float limbSwing,
            float limbSwingAmount,
            float partialTick,
            float ageInTicks,
            float netHeadYaw,
            float headPitch
    ) {
        // Both stacks are checked, so a GrabpackItem in either one is enough; with neither, the
        // layer draws nothing and leaves the model untouched.
        if (!hasGrabpack(player.m_21205_()) && !hasGrabpack(player.m_21206_())) {
            return;
        }

        PlayerModel<AbstractClientPlayer> model = this.m_117386_();
        // One vertex consumer, taken for a render type built from the player's texture, serves all
        // four parts below.
        VertexConsumer vertexConsumer = bufferSource.m_6299_(RenderType.m_110458_(player.m_108560_()));
        int overlay = LivingEntityRenderer.m_115338_(player, 0.0F);
        // The pose must be written before the draw calls, because each part is drawn with whatever
        // values it holds at that moment.
        poseFixedArms(model);

        model.f_102811_.m_104301_(poseStack, vertexConsumer, packedLight, overlay);
        model.f_102812_.m_104301_(poseStack, vertexConsumer, packedLight, overlay);
        model.f_103375_.m_104301_(poseStack, vertexConsumer, packedLight, overlay);
        model.f_103374_.m_104301_(poseStack, vertexConsumer, packedLight, overlay);
    }

    private static void poseFixedArms(PlayerModel<AbstractClientPlayer> model) {
        // Each part gets this field set to true here, whatever value an earlier render left in it.
        model.f_102811_.f_104207_ = true;
        model.f_102812_.f_104207_ = true;
        model.f_103375_.f_104207_ = true;
        model.f_103374_.f_104207_ = true;

        // The two arm parts take mirrored values: the first is -0.8 on both, while the second and
        // third flip sign (-0.08 and 0.32 against 0.08 and -0.32), so the pose is symmetric.
        model.f_102811_.f_104203_ = -0.8F;
        model.f_102811_.f_104204_ = -0.08F;
        model.f_102811_.f_104205_ = 0.32F;

        model.f_102812_.f_104203_ = -0.8F;
        model.f_102812_.f_104204_ = 0.08F;
        model.f_102812_.f_104205_ = -0.32F;

        // These calls are given the parts posed just above, so they must stay after those
        // assignments to pick up the new values.
        model.f_103375_.m_104315_(model.f_102811_);
        model.f_103374_.m_104315_(model.f_102812_);
    }

    private static boolean hasGrabpack(ItemStack stack) {
        // The instanceof test also accepts subclasses of GrabpackItem; an empty stack goes through
        // the same check.
        return stack.m_41720_() instanceof GrabpackItem;
    }
}
