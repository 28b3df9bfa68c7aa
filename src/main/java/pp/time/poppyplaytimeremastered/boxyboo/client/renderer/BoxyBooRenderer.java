/*
 * Binds BoxyBooModel to GeckoLib's entity renderer, so boxy_boo is drawn from that model's
 * geometry and texture; the renderer context goes straight to the superclass.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client.renderer;

import net.minecraft.client.renderer.entity.EntityRendererProvider;

import pp.time.poppyplaytimeremastered.boxyboo.client.model.BoxyBooModel;
import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

public final class BoxyBooRenderer extends GeoEntityRenderer<BoxyBooEntity> {
    public BoxyBooRenderer(EntityRendererProvider.Context context) {
        super(context, new BoxyBooModel());
    }
}
