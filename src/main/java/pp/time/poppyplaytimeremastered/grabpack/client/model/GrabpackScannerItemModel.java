/*
 * GeckoLib model for the scanner item. It reads geometry and texture from the item's
 * GrabpackScannerColor like the block model does, so an item and its placed block use the same
 * color's resources.
 */
package pp.time.poppyplaytimeremastered.grabpack.client.model;

import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackScannerItem;

import software.bernie.geckolib.model.GeoModel;

public final class GrabpackScannerItemModel extends GeoModel<GrabpackScannerItem> {

    /**
     * Same shared animation file the block model uses.
     */
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "animations/bluescanner.animation.json");

    @Override
    public ResourceLocation getModelResource(GrabpackScannerItem animatable) {
        return animatable.getScannerColor().getModel();
    }

    @Override
    public ResourceLocation getTextureResource(GrabpackScannerItem animatable) {
        return animatable.getScannerColor().getTexture();
    }

    @Override
    public ResourceLocation getAnimationResource(GrabpackScannerItem animatable) {
        return ANIMATION;
    }
}
