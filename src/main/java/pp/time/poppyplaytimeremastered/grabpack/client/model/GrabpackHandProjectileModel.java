/*
 * GeckoLib model for the grabpack hand projectile. Geometry and animation are fixed, while the
 * texture is chosen per entity from its texture variant, so one model serves both hand colors. The
 * animation file is the same one the grabpack item model uses.
 */
package pp.time.poppyplaytimeremastered.grabpack.client.model;

import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;

import software.bernie.geckolib.model.GeoModel;

public final class GrabpackHandProjectileModel extends GeoModel<GrabpackHandProjectileEntity> {

    /**
     * Built once as constants and returned on every frame instead of being rebuilt per call.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "geo/grabpack_hand.geo.json");
    private static final ResourceLocation DEFAULT_TEXTURE =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/grabpack.png");
    private static final ResourceLocation GREEN_TEXTURE =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/greenhand.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "animations/grabpack.animation.json");

    @Override
    public ResourceLocation getModelResource(GrabpackHandProjectileEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(GrabpackHandProjectileEntity animatable) {
        // Only TEXTURE_VARIANT_GREEN picks the green hand; any other variant falls back to the
        // default grabpack texture.
        return animatable.getTextureVariant() == GrabpackHandProjectileEntity.TEXTURE_VARIANT_GREEN ? GREEN_TEXTURE : DEFAULT_TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(GrabpackHandProjectileEntity animatable) {
        return ANIMATION;
    }
}
