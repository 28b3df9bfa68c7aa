/*
 * Supplies GeckoLib with fixed model, texture and animation paths for boxy_boo under the mod's
 * namespace. Each getter ignores the entity passed in and returns the same shared location, which
 * is why ModLoadingTest can call them with null. BoxyBooRenderer builds one of these for its
 * renderer.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client.model;

import net.minecraft.resources.ResourceLocation;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * Resource paths for the boxy_boo monster.
 */
public final class BoxyBooModel extends GeoModel<BoxyBooEntity> {
    /**
     * The paths are relative to the namespace; ModLoadingTest resolves each one under assets/ to
     * check that the file is on the classpath.
     */
    private static final ResourceLocation MODEL =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "geo/boxy_boo.geo.json");
    private static final ResourceLocation TEXTURE =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/boxy_boo.png");
    private static final ResourceLocation ANIMATION =
            new ResourceLocation(ProjectPlaytime.MOD_ID, "animations/boxy_boo.animation.json");

    @Override
    public ResourceLocation getModelResource(BoxyBooEntity animatable) {
        return MODEL;
    }

    @Override
    public ResourceLocation getTextureResource(BoxyBooEntity animatable) {
        return TEXTURE;
    }

    @Override
    public ResourceLocation getAnimationResource(BoxyBooEntity animatable) {
        return ANIMATION;
    }
}
