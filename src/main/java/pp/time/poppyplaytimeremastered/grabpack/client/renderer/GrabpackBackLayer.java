package pp.time.poppyplaytimeremastered.grabpack.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;

/**
 * Draws a held grabpack on the player's back through the item's own renderer. This is where it shows in
 * third person, since GrabpackRenderer draws nothing in the third-person hand contexts.
 */
public final class GrabpackBackLayer extends RenderLayer<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> {
    public GrabpackBackLayer(RenderLayerParent<AbstractClientPlayer, PlayerModel<AbstractClientPlayer>> renderer) {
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
        // The main hand wins when both hold a grabpack.
        ItemStack stack = player.m_21205_().m_41720_() instanceof GrabpackItem ? player.m_21205_() : player.m_21206_();
        if (!(stack.m_41720_() instanceof GrabpackItem)) {
            return;
        }

        poseStack.m_85836_();
        // Follows the body, sits against the back and faces backwards.
        this.m_117386_().f_102810_.m_104299_(poseStack);
        poseStack.m_252880_(0.0F, 0.25F, 0.3F);
        poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
        IClientItemExtensions.of(stack).getCustomRenderer().m_108829_(
                stack,
                ItemDisplayContext.NONE,
                poseStack,
                bufferSource,
                packedLight,
                LivingEntityRenderer.m_115338_(player, 0.0F)
        );
        poseStack.m_85849_();
    }
}
