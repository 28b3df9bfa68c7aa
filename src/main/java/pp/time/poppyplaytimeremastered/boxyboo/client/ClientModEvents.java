/*
 * Client-only mod-bus subscriber that connects registered content to its renderers. One handler
 * maps the Boxy Boo entity, the grabpack hand projectile and the scanner block entity to their
 * renderer factories. The other puts the grabpack back and arm layers on both player skin
 * renderers, so the pack shows whichever skin model a player uses.
 */
package pp.time.poppyplaytimeremastered.boxyboo.client;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.boxyboo.client.renderer.BoxyBooRenderer;
import pp.time.poppyplaytimeremastered.grabpack.client.renderer.GrabpackArmLayer;
import pp.time.poppyplaytimeremastered.grabpack.client.renderer.GrabpackBackLayer;
import pp.time.poppyplaytimeremastered.grabpack.client.renderer.GrabpackHandProjectileRenderer;
import pp.time.poppyplaytimeremastered.grabpack.client.renderer.GrabpackScannerBlockRenderer;
import pp.time.poppyplaytimeremastered.registry.ModBlockEntities;
import pp.time.poppyplaytimeremastered.registry.ModEntities;

/**
 * Dist.CLIENT keeps this class, and the renderer classes it names, from being subscribed on a
 * dedicated server.
 */
@Mod.EventBusSubscriber(modid = ProjectPlaytime.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {

    /**
     * Static handlers only; never instantiated.
     */
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // The registry entries are resolved with get() inside this event, after registration has
        // filled them; the constructor references become factories called with the renderer
        // context.
        event.registerEntityRenderer(ModEntities.BOXY_BOO.get(), BoxyBooRenderer::new);
        event.registerEntityRenderer(ModEntities.GRABPACK_HAND_PROJECTILE.get(), GrabpackHandProjectileRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.GRABPACK_SCANNER.get(), GrabpackScannerBlockRenderer::new);
    }

    @SubscribeEvent
    public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
        // "default" and "slim" are the two player skin models, each with its own PlayerRenderer.
        PlayerRenderer defaultRenderer = event.getSkin("default");
        PlayerRenderer slimRenderer = event.getSkin("slim");

        // Each renderer gets its own new layer instances, built around that renderer, and both the
        // back and the arm layer go onto each of the two renderers through m_115326_.
        defaultRenderer.m_115326_(new GrabpackBackLayer(defaultRenderer));
        defaultRenderer.m_115326_(new GrabpackArmLayer(defaultRenderer));
        slimRenderer.m_115326_(new GrabpackBackLayer(slimRenderer));
        slimRenderer.m_115326_(new GrabpackArmLayer(slimRenderer));
    }
}
