// Stand-in for Forge 47's EntityRenderersEvent: renderers are built as they are registered.
package net.minecraftforge.client.event;

import java.util.Map;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.Event;

public class EntityRenderersEvent extends Event {
    public static class RegisterRenderers extends EntityRenderersEvent {
        private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers;
        private final Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers;

        public RegisterRenderers(Map<EntityType<?>, EntityRenderer<?>> entityRenderers,
                                 Map<BlockEntityType<?>, BlockEntityRenderer<?>> blockEntityRenderers) {
            this.entityRenderers = entityRenderers;
            this.blockEntityRenderers = blockEntityRenderers;
        }

        public <T extends Entity> void registerEntityRenderer(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
            // Builds the renderer at once with a context made with no arguments, whereas Forge
            // only records the provider and the game builds renderers later with a filled context;
            // the block entity method below does the same.
            entityRenderers.put(type, provider.m_174009_(new EntityRendererProvider.Context()));
        }

        public <T extends BlockEntity> void registerBlockEntityRenderer(BlockEntityType<? extends T> type,
                                                                       BlockEntityRendererProvider<T> provider) {
            blockEntityRenderers.put(type, provider.m_173570_(new BlockEntityRendererProvider.Context()));
        }
    }

    public static class AddLayers extends EntityRenderersEvent {
        private final Map<String, EntityRenderer<?>> skins;

        public AddLayers(Map<String, EntityRenderer<?>> skins) {
            this.skins = skins;
        }

        @SuppressWarnings("unchecked")
        public <R extends EntityRenderer<?>> R getSkin(String skinName) {
            return (R) skins.get(skinName);
        }
    }
}
