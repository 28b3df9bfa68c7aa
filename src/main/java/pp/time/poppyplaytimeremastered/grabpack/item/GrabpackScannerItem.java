/*
 * The item form of a scanner: it places like any block item and takes its colour from its block.
 * On the client it provides a GeckoLib item renderer built on GrabpackScannerItemModel, created on
 * the first request and then reused for every later draw of the item.
 */
package pp.time.poppyplaytimeremastered.grabpack.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerBlock;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerColor;
import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackScannerItemModel;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Places a scanner and draws it with the same per-colour model as the block.
 */
public final class GrabpackScannerItem extends BlockItem implements GeoItem {
    /**
     * Per-instance GeckoLib cache, returned by getAnimatableInstanceCache; no controllers are
     * registered to use it.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GrabpackScannerItem(Block block, Properties properties) {
        super(block, properties);
    }

    public GrabpackScannerColor getScannerColor() {
        // Casts the block returned here to GrabpackScannerBlock, so constructing this item on any
        // other block fails at this cast.
        return ((GrabpackScannerBlock) this.m_40614_()).getScannerColor();
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private GeoItemRenderer<GrabpackScannerItem> renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // The renderer is built only when it is first asked for, inside this one
                // extensions object. Every later call returns that same instance.
                if (renderer == null) {
                    renderer = new GeoItemRenderer<>(new GrabpackScannerItemModel());
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
