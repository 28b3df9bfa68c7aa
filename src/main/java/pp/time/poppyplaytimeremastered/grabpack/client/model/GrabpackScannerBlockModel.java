/*
 * GeckoLib model for the placed scanner. Geometry and texture come from the block entity's
 * GrabpackScannerColor, so each color looks different while all share one animation.
 */
package pp.time.poppyplaytimeremastered.grabpack.client.model;

import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.grabpack.block.entity.GrabpackScannerBlockEntity;

import software.bernie.geckolib.model.GeoModel;

public final class GrabpackScannerBlockModel extends GeoModel<GrabpackScannerBlockEntity> {

    /**
     * The blue animation file serves every color, red included.
     */
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "animations/bluescanner.animation.json");

    @Override
    public ResourceLocation getModelResource(GrabpackScannerBlockEntity animatable) {
        // Resolved per render from the block entity's current color.
        return animatable.getScannerColor().getModel();
    }

    @Override
    public ResourceLocation getTextureResource(GrabpackScannerBlockEntity animatable) {
        return animatable.getScannerColor().getTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(GrabpackScannerBlockEntity animatable) {
        return ANIMATION;
    }
}
