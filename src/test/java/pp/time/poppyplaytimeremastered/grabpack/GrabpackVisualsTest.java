/*
 * Covers the grabpack's client visuals: its GeckoLib animation controller, the item renderer in
 * each display context, the hand projectile renderer with its cable, and the player render layers.
 * Most tests use the LocalPlayer holding a grabpack set up in holdGrabpack. They check what the
 * renderers record into a BufferSource: bone names, poses, vertices and render types. Once a hand
 * spawned with launch is in the world, the item renderer leaves out the bone for that side.
 */
package pp.time.poppyplaytimeremastered.grabpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pp.time.poppyplaytimeremastered.TestWorld;
import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackModel;
import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;
import pp.time.poppyplaytimeremastered.registry.ModItems;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;

class GrabpackVisualsTest {
    private LocalPlayer player;
    private ItemStack grabpack;

    @BeforeEach
    void holdGrabpack() {
        new TestWorld();
        player = new LocalPlayer(new Level(true));
        grabpack = new ItemStack(ModItems.GRABPACK.get());
        player.m_21008_(InteractionHand.MAIN_HAND, grabpack);
        Minecraft.m_91087_().f_91074_ = player;
    }

    /**
     * Fetches the main_controller from the stack's animation manager; tests read its triggered
     * list and its current raw animation.
     */
    private static AnimationController<GrabpackItem> controller(ItemStack stack) {
        return ((GrabpackItem) stack.m_41720_()).getAnimatableInstanceCache().<GrabpackItem>getManagerForId(GeoItem.getId(stack))
                .getAnimationControllers().get("main_controller");
    }

    private MultiBufferSource.BufferSource renderItem(ItemDisplayContext context) {
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        IClientItemExtensions.of(grabpack).getCustomRenderer().m_108829_(grabpack, context, new PoseStack(), buffers, 0, 0);
        return buffers;
    }

    private static List<String> boneNames(MultiBufferSource.BufferSource buffers) {
        // Bone names in the order they were drawn.
        return buffers.bones.stream().map(MultiBufferSource.BufferSource.Bone::name).toList();
    }

    /**
     * Spawns a hand owned by the client player directly in its level, without going through key
     * input.
     */
    private GrabpackHandProjectileEntity launch(boolean leftHand) {
        GrabpackHandProjectileEntity hand = new GrabpackHandProjectileEntity(player.m_9236_(), player, leftHand);
        player.m_9236_().m_7967_(hand);
        return hand;
    }

    @Test
    void selectingTheGrabpackTriggersEquipAndUnequipOnce() {
        TestWorld world = new TestWorld();
        ItemStack stack = world.player.m_21205_();
        // Away for 2 ticks, back to the grabpack for 3, away again for 3: the controller records
        // exactly one equip followed by one unequip.
        world.player.m_150109_().f_35977_ = 1;
        world.tick(2);
        world.player.m_150109_().f_35977_ = 0;
        world.tick(3);
        world.player.m_150109_().f_35977_ = 1;
        world.tick(3);
        assertEquals(List.of("equip", "unequip"), controller(stack).triggered);
    }

    @Test
    void firstPersonWalksOnTheGroundAndThirdPersonStops() {
        // In first person, a grounded player with motion 0.1 loops walk and a still one loops
        // idle. With no client player set, idle plays even while moving.
        player.m_6853_(true);
        player.m_20334_(0.1D, 0.0D, 0.0D);
        renderItem(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        assertEquals(RawAnimation.begin().thenLoop("walk"), controller(grabpack).getCurrentRawAnimation());
        player.m_20334_(0.0D, 0.0D, 0.0D);
        renderItem(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        assertEquals(RawAnimation.begin().thenLoop("idle"), controller(grabpack).getCurrentRawAnimation());
        player.m_20334_(0.1D, 0.0D, 0.0D);
        Minecraft.m_91087_().f_91074_ = null;
        renderItem(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        assertEquals(RawAnimation.begin().thenLoop("idle"), controller(grabpack).getCurrentRawAnimation());

        AnimationState<GrabpackItem> thirdPerson = new AnimationState<>();
        thirdPerson.setData(DataTickets.ITEM_RENDER_PERSPECTIVE, ItemDisplayContext.THIRD_PERSON_RIGHT_HAND);
        // Third-person perspective data leaves the controller with no current animation.
        new GrabpackModel().handleAnimations((GrabpackItem) grabpack.m_41720_(), GeoItem.getId(grabpack), thirdPerson);
        assertNull(controller(grabpack).getCurrentRawAnimation());
    }

    @Test
    void itemRendererHidesBonesByContextAndOutHands() {
        // Third person draws no bones, while first person draws both hand bones, the first
        // translated to (0.05, 0.76, 1.3125).
        assertEquals(List.of(), boneNames(renderItem(ItemDisplayContext.THIRD_PERSON_RIGHT_HAND)));
        MultiBufferSource.BufferSource firstPerson = renderItem(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND);
        assertEquals(List.of("hand", "hand2"), boneNames(firstPerson));
        assertEquals(0.0F, firstPerson.bones.get(0).pose().getTranslation(new Vector3f())
                .distance(new Vector3f(0.05F, 0.76F, 1.3125F)), 1.0E-5F);
        for (ItemDisplayContext context : List.of(ItemDisplayContext.GUI, ItemDisplayContext.GROUND, ItemDisplayContext.FIXED)) {
            MultiBufferSource.BufferSource buffers = renderItem(context);
            assertEquals(List.of("Base", "hand", "hand2"), boneNames(buffers));
            // Expected Base scale per context: GUI 0.64, ground 0.4, fixed 0.5.
            float scale = context == ItemDisplayContext.GUI ? 0.64F : context == ItemDisplayContext.GROUND ? 0.4F : 0.5F;
            assertEquals(scale, buffers.bones.get(0).pose().getScale(new Vector3f()).x, 1.0E-5F);
        }

        // A launched left hand drops hand2 from the first-person view; once the right hand is
        // launched as well, GUI shows only Base.
        launch(true);
        assertEquals(List.of("hand"), boneNames(renderItem(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND)));
        launch(false);
        assertEquals(List.of("Base"), boneNames(renderItem(ItemDisplayContext.GUI)));
    }

    @Test
    void handRendererDrawsItsSideAndACableToTheAnchor() {
        GrabpackHandProjectileEntity hand = launch(true);
        hand.m_6034_(0.0D, 65.0D, 6.0D);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        // A left hand at (0, 65, 6) draws the root and hand_left bones.
        Minecraft.m_91087_().m_91290_().m_114382_(hand).m_7392_(hand, 0.0F, 1.0F, new PoseStack(), buffers, 0);
        assertEquals(List.of("root", "hand_left"), boneNames(buffers));

        List<MultiBufferSource.BufferSource.Vertex> cable = buffers.vertices.stream()
                .filter(vertex -> vertex.type().equals(RenderType.m_110504_())).toList();
        // The cable is one segment of two vertices: the first at the hand's origin and the second
        // at the anchor offset, coloured (48, 48, 52, 255).
        assertEquals(2, cable.size());
        assertEquals(List.of(48, 48, 52, 255), List.of(cable.get(1).red(), cable.get(1).green(), cable.get(1).blue(), cable.get(1).alpha()));
        assertEquals(new Vector3f(), cable.get(0).position());
        var toAnchor = hand.getAnchorPosition(player).m_82546_(hand.m_20182_());
        assertEquals(0.0F, cable.get(1).position().distance((float) toAnchor.f_82479_, (float) toAnchor.f_82480_,
                (float) toAnchor.f_82481_), 1.0E-5F);

        // Switching to the green variant swaps the first bone's texture to one ending in
        // greenhand.png.
        hand.setTextureVariant(GrabpackHandProjectileEntity.TEXTURE_VARIANT_GREEN);
        MultiBufferSource.BufferSource green = new MultiBufferSource.BufferSource();
        Minecraft.m_91087_().m_91290_().m_114382_(hand).m_7392_(hand, 0.0F, 1.0F, new PoseStack(), green, 0);
        assertTrue(green.bones.get(0).type().texture().m_135815_().endsWith("greenhand.png"));
    }

    @Test
    void playerLayersPoseTheArmsAndWearTheGrabpackForBothSkins() {
        for (String skin : List.of("default", "slim")) {
            PlayerRenderer renderer = (PlayerRenderer) Minecraft.m_91087_().m_91290_().skins.get(skin);
            player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
            MultiBufferSource.BufferSource empty = new MultiBufferSource.BufferSource();
            // With an empty hand the player renderer records nothing, for both the default and the
            // slim skin.
            renderer.m_7392_(player, 0.0F, 1.0F, new PoseStack(), empty, 0);
            assertTrue(empty.vertices.isEmpty() && empty.bones.isEmpty());

            player.m_21008_(InteractionHand.MAIN_HAND, grabpack);
            MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
            renderer.m_7392_(player, 0.0F, 1.0F, new PoseStack(), buffers, 0);
            assertEquals(List.of("Base", "hand", "hand2"), boneNames(buffers));
            // Holding a grabpack draws Base, hand and hand2 and four vertices in the player's skin
            // render type.
            assertEquals(4, buffers.vertices.stream()
                    .filter(vertex -> vertex.type().equals(RenderType.m_110458_(player.m_108560_()))).count());
            PlayerModel<AbstractClientPlayer> model = renderer.m_7200_();
            // The two posed parts get rotations (-0.8, -0.08, 0.32) and (-0.8, 0.08, -0.32),
            // mirrored in the last two values, and two further parts copy those third values.
            assertEquals(List.of(-0.8F, -0.08F, 0.32F, -0.8F, 0.08F, -0.32F), List.of(model.f_102811_.f_104203_,
                    model.f_102811_.f_104204_, model.f_102811_.f_104205_, model.f_102812_.f_104203_,
                    model.f_102812_.f_104204_, model.f_102812_.f_104205_));
            assertEquals(List.of(model.f_102811_.f_104205_, model.f_102812_.f_104205_),
                    List.of(model.f_103375_.f_104205_, model.f_103374_.f_104205_));
        }
    }
}
