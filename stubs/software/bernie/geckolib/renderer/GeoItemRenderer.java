// Stand-in for GeckoLib 4's GeoItemRenderer: animates the stack's instance with the perspective as data (no entity, as in GeckoLib), then draws its model.
package software.bernie.geckolib.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4f;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.GeoModel;

public class GeoItemRenderer<T extends Item & GeoAnimatable> extends BlockEntityWithoutLevelRenderer implements GeoRenderer<T> {
    private final GeoModel<T> model;
    protected T animatable;
    protected ItemDisplayContext renderPerspective;
    protected Matrix4f itemRenderTranslations = new Matrix4f();

    public GeoItemRenderer(GeoModel<T> model) {
        this.model = model;
    }

    @Override
    public GeoModel<T> getGeoModel() {
        return model;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void m_108829_(ItemStack stack, ItemDisplayContext displayContext, PoseStack poseStack,
                          MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        animatable = (T) stack.m_41720_();
        renderPerspective = displayContext;
        AnimationState<T> state = new AnimationState<>();
        // Only the perspective ticket is set here; GeckoLib also adds the tick, the stack and
        // other data.
        state.setData(DataTickets.ITEM_RENDER_PERSPECTIVE, displayContext);
        model.handleAnimations(animatable, GeoItem.getId(stack), state);
        // The partial tick is always zero here; GeckoLib passes the frame's partial tick.
        defaultRender(poseStack, animatable, bufferSource, 0.0F, packedLight, packedOverlay);
    }

    @Override
    public void preRender(PoseStack poseStack, T animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                          VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight,
                          int packedOverlay, float red, float green, float blue, float alpha) {
        poseStack.m_252880_(0.5F, 0.51F, 0.5F);
        itemRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());
    }
}
