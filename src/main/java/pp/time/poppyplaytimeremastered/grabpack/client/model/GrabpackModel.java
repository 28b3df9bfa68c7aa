package pp.time.poppyplaytimeremastered.grabpack.client.model;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;

import software.bernie.geckolib.model.GeoModel;

/**
 * Resource paths for the Grabpack item.
 */
public final class GrabpackModel extends GeoModel<GrabpackItem> {

    /**
     * Builds a new ResourceLocation on each call. Texture and animation paths match those in
     * GrabpackHandProjectileModel, so renaming a file means updating both.
     */
    @Override
    public ResourceLocation getModelResource(GrabpackItem animatable) {
        return new ResourceLocation(ProjectPlaytime.MOD_ID, "geo/grabpack.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(GrabpackItem animatable) {
        return new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/grabpack.png");
    }

    @Override
    public ResourceLocation getAnimationResource(GrabpackItem animatable) {
        return new ResourceLocation(ProjectPlaytime.MOD_ID, "animations/grabpack.animation.json");
    }

    /**
     * The client's local player, for the item's walk check. GeckoLib's item renderer hands the
     * animation state no entity, and its data consumer only takes the item itself. Typed as Entity
     * so that the common item class never names a client class.
     */
    public static Entity getLocalPlayer() {
        return Minecraft.m_91087_().f_91074_;
    }
}
