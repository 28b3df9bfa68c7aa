/*
 * Draws the Grabpack item model through GeckoLib, placing it according to the display context and
 * hiding some bones. m_108829_ drops the third-person hand contexts; for the rest, the base
 * renderer runs preRender, which adds a per-context transform from applyDisplaySettings and stores
 * a copy of the resulting matrix in itemRenderTranslations. renderRecursively then asks
 * shouldHideBone about each bone: the Base bone is hidden in first person, and each hand bone is
 * hidden while GrabpackItem.hasActiveHand reports its side. Placement and first-person hiding both
 * read renderPerspective, so they always agree on the context.
 */
package pp.time.poppyplaytimeremastered.grabpack.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackModel;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoItemRenderer;

/**
 * Item/hand model renderer for the equipped Grabpack.
 */
public final class GrabpackRenderer extends GeoItemRenderer<GrabpackItem> {
    /**
     * Bone names hidden only in the two first-person contexts.
     */
    private static final Set<String> FIRST_PERSON_HIDDEN_BONES = Set.of("Base");
    /**
     * Offsets are in sixteenths of a block and are divided by 16 in applyTransform; the X offset
     * is mirrored for the left hand.
     */
    private static final float FIRST_PERSON_X_OFFSET = -7.2F;
    private static final float FIRST_PERSON_Y_OFFSET = 4.0F;
    private static final float FIRST_PERSON_Z_OFFSET = 13.0F;
    /**
     * Angle in degrees about the X axis; it is not mirrored between hands.
     */
    private static final float FIRST_PERSON_X_ROTATION = -10.0F;
    private static final float FIRST_PERSON_SCALE = 0.9F;

    public GrabpackRenderer() {
        super(new GrabpackModel());
    }

    @Override
    public void m_108829_(
            ItemStack stack,
            ItemDisplayContext context,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        // Returning before super means nothing of the item is drawn in these two contexts.
        if (context == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND || context == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
            return;
        }
        super.m_108829_(stack, context, poseStack, bufferSource, packedLight, packedOverlay);
    }


    @Override
    public void preRender(
            PoseStack poseStack,
            GrabpackItem animatable,
            BakedGeoModel model,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            boolean isReRender,
            float partialTick,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        super.preRender(
                poseStack,
                animatable,
                model,
                bufferSource,
                buffer,
                isReRender,
                partialTick,
                packedLight,
                packedOverlay,
                red,
                green,
                blue,
                alpha
        );
        // The display transform is applied after the base preRender, so it stacks on whatever the
        // base set up.
        applyDisplaySettings(poseStack, this.renderPerspective);

        // The snapshot is taken after the display transform, and the new Matrix4f is a separate
        // copy, so later pose stack changes do not alter it.
        this.itemRenderTranslations = new Matrix4f(poseStack.m_85850_().m_252922_());

    }

    @Override
    public void renderRecursively(
            PoseStack poseStack,
            GrabpackItem animatable,
            GeoBone bone,
            RenderType renderType,
            MultiBufferSource bufferSource,
            VertexConsumer buffer,
            boolean isReRender,
            float partialTick,
            int packedLight,
            int packedOverlay,
            float red,
            float green,
            float blue,
            float alpha
    ) {
        // Returning before super skips this bone together with its child bones.
        if (shouldHideBone(bone.getName())) {
            return;
        }

        super.renderRecursively(
                poseStack,
                animatable,
                bone,
                renderType,
                bufferSource,
                buffer,
                isReRender,
                partialTick,
                packedLight,
                packedOverlay,
                red,
                green,
                blue,
                alpha
        );
    }

    private static void applyDisplaySettings(PoseStack poseStack, ItemDisplayContext context) {
        // With no context set, the pose stack is left as it is.
        if (context == null) {
            return;
        }

        switch (context) {
            // The third-person cases use zero offsets, zero angles and scale 1, so the mirroring
            // flag has no effect and the stack is left unchanged.
            case THIRD_PERSON_RIGHT_HAND -> applyTransform(poseStack, false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            case THIRD_PERSON_LEFT_HAND -> applyTransform(poseStack, true, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 1.0F);
            // For the right hand this moves by (-0.45, 0.25, 0.8125), tilts by -10 degrees and
            // scales by 0.9; the left-hand case mirrors X to 0.45.
            case FIRST_PERSON_RIGHT_HAND -> applyTransform(
                    poseStack,
                    false,
                    FIRST_PERSON_X_OFFSET,
                    FIRST_PERSON_Y_OFFSET,
                    FIRST_PERSON_Z_OFFSET,
                    FIRST_PERSON_X_ROTATION,
                    0.0F,
                    0.0F,
                    FIRST_PERSON_SCALE,
                    FIRST_PERSON_SCALE,
                    FIRST_PERSON_SCALE
            );
            case FIRST_PERSON_LEFT_HAND -> applyTransform(
                    poseStack,
                    true,
                    FIRST_PERSON_X_OFFSET,
                    FIRST_PERSON_Y_OFFSET,
                    FIRST_PERSON_Z_OFFSET,
                    FIRST_PERSON_X_ROTATION,
                    0.0F,
                    0.0F,
                    FIRST_PERSON_SCALE,
                    FIRST_PERSON_SCALE,
                    FIRST_PERSON_SCALE
            );
            // On the ground the model moves by (0, -0.03125, 0.3125) and is scaled to 0.4.
            case GROUND -> applyTransform(poseStack, false, 0.0F, -0.5F, 5.0F, 0.0F, 0.0F, 0.0F, 0.4F, 0.4F, 0.4F);
            // In the GUI the model moves by (0.09375, 0.015625, 0), turns 22 degrees about X and
            // then 145 degrees about Y, and is scaled to 0.64.
            case GUI -> applyTransform(poseStack, false, 1.5F, 0.25F, 0.0F, 22.0F, 145.0F, 0.0F, 0.64F, 0.64F, 0.64F);
            case FIXED -> applyTransform(poseStack, false, 0.0F, 0.0F, 0.5F, 0.0F, 0.0F, 0.0F, 0.5F, 0.5F, 0.5F);
            // Any other context gets no extra transform.
            default -> {
            }
        }
    }

    private static void applyTransform(
            PoseStack poseStack,
            boolean leftHand,
            float tx,
            float ty,
            float tz,
            float rx,
            float ry,
            float rz,
            float sx,
            float sy,
            float sz
    ) {
        // A sign of -1 for the left hand mirrors the X offset and the Y and Z angles, while the X
        // angle stays the same.
        final float hand = leftHand ? -1.0F : 1.0F;
        // Dividing by 16 turns the offsets into block units, e.g. 13 becomes 0.8125.
        poseStack.m_252880_(hand * tx / 16.0F, ty / 16.0F, tz / 16.0F);
        applyRotation(poseStack, rx, hand * ry, hand * rz);
        // The scale comes last, so it shrinks the model but not the offset and rotation already
        // applied.
        poseStack.m_85841_(sx, sy, sz);
    }

    private static void applyRotation(PoseStack poseStack, float x, float y, float z) {
        // Zero angles are skipped, and the rotations are applied in the fixed order X, Y, Z about
        // Axis.f_252529_, f_252436_ and f_252403_.
        if (x != 0.0F) {
            poseStack.m_252781_(Axis.f_252529_.m_252977_(x));
        }
        if (y != 0.0F) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(y));
        }
        if (z != 0.0F) {
            poseStack.m_252781_(Axis.f_252403_.m_252977_(z));
        }
    }

    private boolean shouldHideBone(String boneName) {
        Minecraft minecraft = Minecraft.m_91087_();
        // When minecraft.f_91074_ is null, no bone is hidden.
        if (minecraft.f_91074_ == null) {
            return false;
        }

        // The first-person check runs before the hand checks, so Base is hidden in first person
        // whatever the hand state.
        if (isFirstPersonContext() && FIRST_PERSON_HIDDEN_BONES.contains(boneName)) {
            return true;
        }

        // Only bones named exactly "hand" or "hand2" go on to the hand checks; all other bones are
        // shown.
        if (!"hand".equals(boneName) && !"hand2".equals(boneName)) {
            return false;
        }

        // "hand" is checked with false and "hand2" with true, so each bone follows its own side's
        // result from hasActiveHand.
        if ("hand".equals(boneName)) {
            return GrabpackItem.hasActiveHand(minecraft.f_91074_, false);
        }
        return GrabpackItem.hasActiveHand(minecraft.f_91074_, true);
    }

    private boolean isFirstPersonContext() {
        // This reads the same renderPerspective field that preRender passes to
        // applyDisplaySettings.
        ItemDisplayContext context = this.renderPerspective;
        return context == ItemDisplayContext.FIRST_PERSON_LEFT_HAND || context == ItemDisplayContext.FIRST_PERSON_RIGHT_HAND;
    }
}
