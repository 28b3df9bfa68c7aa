/*
 * Draws a scanner block entity with GrabpackScannerBlockModel. Unless the state is OFF, it then
 * draws the same baked model a second time at full brightness with the scanner colour's glow
 * texture. The second pass reuses the first pass's model, pose and buffer source, so the glow lies
 * exactly over the base model.
 */
package pp.time.poppyplaytimeremastered.grabpack.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerState;
import pp.time.poppyplaytimeremastered.grabpack.block.entity.GrabpackScannerBlockEntity;
import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackScannerBlockModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoBlockRenderer;

/**
 * Draws the scanner, and over it the colour's glow texture while it is scanning or lit.
 */
public final class GrabpackScannerBlockRenderer extends GeoBlockRenderer<GrabpackScannerBlockEntity> {
    /**
     * Passed as the light for the glow pass in place of the world light, so the glow does not
     * darken with its surroundings.
     */
    private static final int FULL_BRIGHT = 0xF000F0;

    public GrabpackScannerBlockRenderer(BlockEntityRendererProvider.Context context) {
        super(new GrabpackScannerBlockModel());
    }

    @Override
    public void renderFinal(
            PoseStack poseStack,
            GrabpackScannerBlockEntity animatable,
            BakedGeoModel model,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            float partialTick,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // The base pass runs in every state; only the overlay depends on scan progress.
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay,
                red, green, blue, alpha);
        if (animatable.getScannerState() == GrabpackScannerState.OFF) {
            return;
        }
        // The render type is built on each call from the colour's glow texture. Its buffer comes
        // fresh from the buffer source instead of reusing the base pass's buffer.
        RenderType glowType = RenderType.m_110488_(animatable.getScannerColor().getGlowTexture());
        this.reRender(model, poseStack, bufferSource, animatable, glowType, bufferSource.m_6299_(glowType), partialTick,
                FULL_BRIGHT, packedOverlay, red, green, blue, alpha);
    }
}
