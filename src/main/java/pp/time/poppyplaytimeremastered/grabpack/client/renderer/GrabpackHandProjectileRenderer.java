/*
 * Draws a grabpack hand projectile with a GeckoLib model, showing the shared root bone plus the
 * one hand bone that matches the side the entity reports through isLeftHand. Each frame, m_7392_
 * first draws a straight cable from the entity to an anchor point on its owning player and then
 * hands off to the GeckoLib pipeline. That pipeline uses the hooks overridden here: applyRotations
 * turns the model to the interpolated yaw, preRender shifts and shrinks it while isScanning is
 * true, and renderRecursively filters bones by name.
 */
package pp.time.poppyplaytimeremastered.grabpack.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import java.util.Set;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackHandProjectileModel;
import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoEntityRenderer;

/**
 * Controls bone visibility for shared and specialized projectile model parts.
 */
public final class GrabpackHandProjectileRenderer extends GeoEntityRenderer<GrabpackHandProjectileEntity> {
    /**
     * Bone names drawn for either side; the two sets below hold the bones drawn for one side only.
     */
    private static final Set<String> SHARED_BONES = Set.of("root");
    private static final Set<String> RIGHT_HAND_BONES = Set.of("hand_right");
    private static final Set<String> LEFT_HAND_BONES = Set.of("hand_left");
    /**
     * Model scale set once in the constructor; SCANNER_SCALE and the three offsets below are used
     * only while isScanning is true.
     */
    private static final float DEFAULT_SCALE = 1.4F;
    private static final float SCANNER_SCALE = 0.76F;
    private static final double SCANNER_X_OFFSET = 0.0D;
    private static final double SCANNER_Y_OFFSET = -0.17D;
    private static final double SCANNER_Z_OFFSET = -0.03D;

    public GrabpackHandProjectileRenderer(EntityRendererProvider.Context context) {
        super(context, new GrabpackHandProjectileModel());
        this.f_114477_ = 0.0F;
        withScale(DEFAULT_SCALE);
    }

    @Override
    protected void applyRotations(
            GrabpackHandProjectileEntity animatable,
            PoseStack poseStack,
            float ageInTicks,
            float rotationYaw,
            float partialTick
    ) {
        // The yaw is interpolated between the previous and current values, e.g. previous 10,
        // current 20 and partialTick 0.25 give 12.5.
        final float yaw = animatable.f_19859_ + (animatable.m_146908_() - animatable.f_19859_) * partialTick;
        // The turn is the interpolated yaw plus 90 degrees, 102.5 in the example above; super is
        // not called, so this is the only rotation applied here.
        poseStack.m_252781_(Axis.f_252436_.m_252977_(yaw + 90.0F));
    }

    @Override
    public void preRender(
            PoseStack poseStack,
            GrabpackHandProjectileEntity animatable,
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
        if (animatable.isScanning()) {
            // The offset is applied before the scale, so the shift of -0.17 and -0.03 is not
            // itself shrunk by the 0.76 factor.
            poseStack.m_85837_(SCANNER_X_OFFSET, SCANNER_Y_OFFSET, SCANNER_Z_OFFSET);
            poseStack.m_85841_(SCANNER_SCALE, SCANNER_SCALE, SCANNER_SCALE);
        }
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
    }


    @Override
    public void m_7392_(
            GrabpackHandProjectileEntity entity,
            float entityYaw,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource,
            int packedLight
    ) {
        // The cable is drawn before the model and inside its own push and pop, so it leaves the
        // pose stack as it found it for the model render.
        this.renderCable(entity, partialTick, poseStack, bufferSource);
        super.m_7392_(entity, entityYaw, partialTick, poseStack, bufferSource, packedLight);
    }


    @Override
    public void renderRecursively(
            PoseStack poseStack,
            GrabpackHandProjectileEntity animatable,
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
        // Returning before super skips this bone, and GeckoLib renders child bones from within
        // super, so a rejected bone drops its whole subtree.
        if (!isAllowedBone(animatable, bone.getName())) {
            return;
        }
        // The right-hand bone is turned 180 degrees about Axis.f_252436_ just before it is drawn.
        if ("hand_right".equals(bone.getName())) {
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F));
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

    private static boolean isAllowedBone(GrabpackHandProjectileEntity entity, String boneName) {
        // For a left-hand entity, "root" and "hand_left" pass and "hand_right" fails; for a
        // right-hand entity the two hand results swap.
        if (SHARED_BONES.contains(boneName)) {
            return true;
        }
        return entity.isLeftHand() ? LEFT_HAND_BONES.contains(boneName) : RIGHT_HAND_BONES.contains(boneName);
    }

    private void renderCable(
            GrabpackHandProjectileEntity entity,
            float partialTick,
            PoseStack poseStack,
            MultiBufferSource bufferSource
    ) {
        Entity owner = entity.m_19749_();
        // A null owner also fails the instanceof test, so a projectile with no player owner gets
        // no cable.
        if (!(owner instanceof Player player)) {
            return;
        }
        Vec3 anchor = entity.getAnchorPosition(player, partialTick);
        Vec3 handPos = entity.m_20318_(partialTick);
        // The cable vector runs from the interpolated entity position to the anchor, e.g. anchor
        // (10, 65, 5) minus hand (12, 64, 5) gives (-2, 1, 0).
        Vec3 offset = anchor.m_82546_(handPos);

        poseStack.m_85836_();

        // Both vertices added below go into this one buffer and form a single straight segment.
        VertexConsumer buffer = bufferSource.m_6299_(RenderType.m_110504_());
        Matrix4f pose = poseStack.m_85850_().m_252922_();
        Matrix3f normal = poseStack.m_85850_().m_252943_();

        float nx = (float) offset.f_82479_;
        float ny = (float) offset.f_82480_;
        float nz = (float) offset.f_82481_;
        float len = (float) Math.sqrt(nx * nx + ny * ny + nz * nz);
        // Normalising the example offset (-2, 1, 0) gives a length of about 2.236 and a normal of
        // about (-0.894, 0.447, 0); a near-zero length falls back to straight up, avoiding a
        // division by zero.
        if (len > 0.0001F) {
            nx /= len;
            ny /= len;
            nz /= len;
        } else {
            nx = 0.0F;
            ny = 1.0F;
            nz = 0.0F;
        }

        // The segment starts at the origin of the pose passed in and ends at the offset, so both
        // ends are relative to the entity's interpolated position.
        addLineVertex(buffer, pose, normal, 0.0F, 0.0F, 0.0F, nx, ny, nz, entity.isLeftHand());
        addLineVertex(buffer, pose, normal,
                (float) offset.f_82479_, (float) offset.f_82480_, (float) offset.f_82481_,
                nx, ny, nz, entity.isLeftHand());

        poseStack.m_85849_();
    }

    private static void addLineVertex(VertexConsumer buffer, Matrix4f pose, Matrix3f normal,
                                      float x, float y, float z, float nx, float ny, float nz,
                                      boolean leftHand) {
        // The colour is fixed at 48, 48, 52 with full alpha for both ends and for either hand.
        int red = 48;
        int green = 48;
        int blue = 52;
        // The position goes through the pose matrix and the normal through the normal matrix, so
        // the segment follows the current transform.
        buffer.m_252986_(pose, x, y, z)
                .m_6122_(red, green, blue, 255)
                .m_252939_(normal, nx, ny, nz)
                .m_5752_();
    }
}
