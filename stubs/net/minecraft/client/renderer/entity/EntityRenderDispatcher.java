// Stand-in for Minecraft 1.20.1's EntityRenderDispatcher: the renderers built for each type and player skin.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

public class EntityRenderDispatcher {
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final Map<String, EntityRenderer<?>> skins = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        // Any player gets "default"; Minecraft picks client players' renderers by skin model.
        return (EntityRenderer<? super T>) (entity instanceof Player ? skins.get("default") : renderers.get(entity.m_6095_()));
    }
}
