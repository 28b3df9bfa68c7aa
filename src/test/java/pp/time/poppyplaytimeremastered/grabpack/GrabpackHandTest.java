/*
 * Drives GrabpackItem.handleHandInput in a TestWorld and checks, tick by tick, how a launched hand
 * flies, grabs, drags, pulls items in, flips levers and buttons, comes back and is removed. Each
 * test builds its own TestWorld and presses or releases a side with handleHandInput(player,
 * leftSide, pressed). It then advances with tick and inspects the spawned hands, the counted
 * sounds, the target's motion and the player's persistent data. That data holds the active left
 * hand's entity id under LEFT_KEY, so several tests check that the key is written on launch and
 * cleared on return.
 */
package pp.time.poppyplaytimeremastered.grabpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import pp.time.poppyplaytimeremastered.TestWorld;
import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;
import pp.time.poppyplaytimeremastered.registry.ModItems;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;

class GrabpackHandTest {
    /**
     * Persistent-data key holding the entity id of the player's active left hand; tests read it,
     * overwrite it and check that it is removed.
     */
    private static final String LEFT_KEY = "poppyplaytimeremastered_active_left_hand";

    /**
     * Takes two of the motion's three components through Math.hypot, so the drag assertions ignore
     * the remaining one; components 0.3 and 0.4 give 0.5.
     */
    private static double horizontalSpeed(Entity entity) {
        Vec3 motion = entity.m_20184_();
        return Math.hypot(motion.f_82479_, motion.f_82481_);
    }

    @Test
    void pressLaunchesOneHandPerSideTowardTheCrosshair() {
        TestWorld world = new TestWorld();
        ItemStack grabpack = world.player.m_21205_();
        GrabpackItem.handleHandInput(world.player, true, true);

        GrabpackHandProjectileEntity hand = world.hand();
        assertTrue(hand.isLeftHand());
        // Offset to the left of the eye, 0.62 forward, 0.34 down; aimed 64 blocks along the view on a miss.
        assertEquals(0.0D, hand.m_20182_().m_82554_(new Vec3(0.62D, 65.08D, 0.62D)), 1.0E-6D);
        // Expected launch velocity: the direction from the hand's start point to the miss point,
        // normalised and then scaled to length 1.55.
        Vec3 aim = new Vec3(0.0D, 65.62D, 64.0D).m_82546_(hand.m_20182_()).m_82541_().m_82490_(1.55D);
        assertEquals(0.0D, hand.m_20184_().m_82554_(aim), 1.0E-6D);
        assertEquals(1, world.count(ModSounds.GRABPACK_LAUNCH.get()));
        // The stored id must equal the new hand's id, because later lookups of the active left
        // hand go through this key.
        assertEquals(hand.m_19879_(), world.player.getPersistentData().m_128451_(LEFT_KEY));

        // A second press on the same side while its hand is out launches nothing, so each side has
        // at most one hand.
        GrabpackItem.handleHandInput(world.player, true, true);
        assertEquals(1, world.hands().size());
        GrabpackItem.handleHandInput(world.player, false, true);
        assertEquals(2, world.hands().size());
        // Triggers are recorded in order: the first launch plays use_left, and once both sides are
        // out the second plays use_both.
        assertEquals(List.of("use_left", "use_both"), ((GrabpackItem) grabpack.m_41720_()).getAnimatableInstanceCache()
                .getManagerForId(GeoItem.getId(grabpack)).getAnimationControllers().get("main_controller").triggered);

        // Without a grabpack a press launches nothing.
        TestWorld empty = new TestWorld();
        // With the main hand emptied, the same press must spawn no hand at all.
        empty.player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        GrabpackItem.handleHandInput(empty.player, true, true);
        assertTrue(empty.hands().isEmpty());
    }

    @Test
    void heldHandGrabsThenDragsTheTargetTowardThePlayer() {
        TestWorld world = new TestWorld();
        // The villager stands 5 blocks ahead; after 3 ticks the hand has reached it, which the
        // single grab sound confirms.
        AbstractVillager target = world.spawn(AbstractVillager::new, 0.6F, 1.95F, 5.0D);
        GrabpackItem.handleHandInput(world.player, true, true);
        world.tick(3);
        GrabpackHandProjectileEntity hand = world.hand();
        assertEquals(1, world.count(ModSounds.GRABPACK_GRAB.get()));
        // Offset of the hand from the target at grab time; later checks compare against it to show
        // that the hand moves with the target.
        Vec3 grip = hand.m_20182_().m_82546_(target.m_20182_());

        world.tick(5);
        assertTrue(target.m_20189_() < 5.0D);
        // One hand on a medium target drags at base 0.26 times weight factor 0.72, which is
        // 0.1872.
        assertEquals(0.26D * 0.72D, horizontalSpeed(target), 1.0E-9D);
        assertEquals(0.0D, hand.m_20182_().m_82546_(target.m_20182_()).m_82554_(grip), 1.0E-6D);

        // Beside the player, 0.2 clear of its box and past the distance rule, the target is still dragged.
        target.m_6034_(0.8D, 64.0D, 0.0D);
        // Motion is zeroed so that the speed seen after the next tick comes only from the drag.
        target.m_20334_(0.0D, 0.0D, 0.0D);
        world.tick(1);
        assertEquals(0.26D * 0.72D, horizontalSpeed(target), 1.0E-9D);
        // Overlapping the player's box by 0.08 lets go: the target stops and the hand goes home.
        target.m_6034_(0.52D, 64.0D, 0.0D);
        target.m_20334_(0.0D, 0.0D, 0.0D);
        world.tick(1);
        // The whole motion vector is zero after release, not just its horizontal part.
        assertEquals(0.0D, target.m_20184_().m_82553_());
        // Two more ticks are enough for the released hand to reach its anchor and be removed.
        world.tick(2);
        assertTrue(world.hands().isEmpty());
    }

    @Test
    void dragSpeedFollowsWeightClassAndHandCount() {
        // Warden 0, iron golem 0.26×0.34 = 0.0884, chicken 0.26×1.18 = 0.3068, villager 0.26×0.72
        // = 0.1872; with both hands out the base becomes 0.42, giving 0.42×0.72 = 0.3024.
        assertEquals(0.0D, dragSpeed(Warden::new, 0.9F, 2.9F, false), 1.0E-9D);
        assertEquals(0.26D * 0.34D, dragSpeed(IronGolem::new, 1.4F, 2.7F, false), 1.0E-9D);
        assertEquals(0.26D * 1.18D, dragSpeed(Chicken::new, 0.4F, 0.7F, false), 1.0E-9D);
        assertEquals(0.26D * 0.72D, dragSpeed(AbstractVillager::new, 0.6F, 1.95F, false), 1.0E-9D);
        assertEquals(0.42D * 0.72D, dragSpeed(AbstractVillager::new, 0.6F, 1.95F, true), 1.0E-9D);
    }

    /**
     * Spawns the target 5 blocks ahead, launches one or both hands and returns its horizontal
     * speed after 7 ticks, by which time the hand has grabbed and started dragging.
     */
    private static <T extends Entity> double dragSpeed(EntityType.EntityFactory<T> factory, float width, float height,
                                                       boolean bothHands) {
        TestWorld world = new TestWorld();
        Entity target = world.spawn(factory, width, height, 5.0D);
        GrabpackItem.handleHandInput(world.player, true, true);
        if (bothHands) {
            GrabpackItem.handleHandInput(world.player, false, true);
        }
        world.tick(7);
        return horizontalSpeed(target);
    }

    @Test
    void fiveTicksIsTheLastTapBeforeADrag() {
        // A hold of 5 ticks counts as a tap: on release the hand leaves its grip and the target
        // stays at z 5. A hold of 6 ticks has already started a drag, so the hand stays attached
        // and the target has moved closer.
        for (int held = 5; held <= 6; held++) {
            TestWorld world = new TestWorld();
            AbstractVillager target = world.spawn(AbstractVillager::new, 0.6F, 1.95F, 5.0D);
            GrabpackItem.handleHandInput(world.player, true, true);
            world.tick(held);
            GrabpackItem.handleHandInput(world.player, true, false);
            GrabpackHandProjectileEntity hand = world.hand();
            Vec3 grip = hand.m_20182_().m_82546_(target.m_20182_());
            // Two ticks after release give a detached hand time to move off its grip offset.
            world.tick(2);
            boolean stillAttached = hand.m_20182_().m_82546_(target.m_20182_()).m_82554_(grip) < 1.0E-6D;
            // A tap sends the hand back undragged; a longer hold has dragged and the hand stays on.
            assertEquals(held == 6, stillAttached);
            assertEquals(held == 6, target.m_20189_() < 5.0D);
        }
    }

    @Test
    void hitItemIsPulledInAndWhatDoesNotFitIsSetDown() {
        TestWorld world = new TestWorld();
        List<ItemStack> slots = world.player.m_150109_().f_35974_;
        // Slots 2 onward are filled with another item, and 62 test items go into slot 1, so only 2
        // of the 5-stack can fit.
        for (int slot = 2; slot < slots.size(); slot++) {
            slots.set(slot, new ItemStack(ModItems.LLAVE_INGLESA.get()));
        }
        slots.set(1, new ItemStack(ModItems.TEST_ITEM.get(), 62));
        ItemEntity item = new ItemEntity(world.level, 0.0D, 64.5D, 5.0D, new ItemStack(ModItems.TEST_ITEM.get(), 5));
        world.level.m_7967_(item);
        GrabpackItem.handleHandInput(world.player, true, true);
        world.tick(4);
        // After 4 ticks the hand has hit the item and is pulling it in at speed 0.48.
        assertEquals(0.48D, item.m_20184_().m_82553_(), 1.0E-9D);

        world.tick(20);
        // 62 + 2 = 64 fills slot 1, and 5 − 2 = 3 stay in the dropped item. That item is not
        // removed and is left with motion (0, 0.08, 0.08).
        assertEquals(64, slots.get(1).m_41613_());
        assertEquals(3, item.m_32055_().m_41613_());
        assertFalse(item.m_213877_());
        assertEquals(0.0D, item.m_20184_().m_82554_(new Vec3(0.0D, 0.08D, 0.08D)), 1.0E-9D);
        assertTrue(world.hands().isEmpty());

        // With room for all of it, the whole stack goes in and the dropped item is gone.
        TestWorld roomy = new TestWorld();
        ItemEntity all = new ItemEntity(roomy.level, 0.0D, 64.5D, 5.0D, new ItemStack(ModItems.TEST_ITEM.get(), 5));
        roomy.level.m_7967_(all);
        GrabpackItem.handleHandInput(roomy.player, true, true);
        roomy.tick(24);
        // In a roomy inventory all 5 go into slot 1 and the item entity is removed.
        assertEquals(5, roomy.player.m_150109_().f_35974_.get(1).m_41613_());
        assertTrue(all.m_213877_());
    }

    @Test
    void leverAndButtonAreUsedAndOtherBlocksSendTheHandBack() {
        BlockBehaviour.Properties noCollision = BlockBehaviour.Properties.m_284310_().m_60910_();
        // A lever and a button without collision are placed in the hand's path at (0, 65, 5).
        // After the hit, the state property checked below reads true, and the hand is gone within
        // 12 ticks.
        for (Block block : List.of(new LeverBlock(noCollision), new ButtonBlock(noCollision))) {
            TestWorld world = new TestWorld();
            BlockPos pos = new BlockPos(0, 65, 5);
            world.level.m_46597_(pos, block.m_49966_());
            GrabpackItem.handleHandInput(world.player, true, true);
            world.tick(12);
            assertTrue(world.level.m_8055_(pos).m_61143_(BlockStateProperties.f_61448_));
            assertTrue(world.hands().isEmpty());
        }

        TestWorld world = new TestWorld();
        Block stone = new Block(BlockBehaviour.Properties.m_284310_());
        // Two stone blocks side by side block the path; hitting them sends the hand straight back,
        // and it retracts only once.
        world.level.m_46597_(new BlockPos(-1, 65, 5), stone.m_49966_());
        world.level.m_46597_(new BlockPos(0, 65, 5), stone.m_49966_());
        GrabpackItem.handleHandInput(world.player, true, true);
        world.tick(12);
        assertTrue(world.hands().isEmpty());
        assertEquals(1, world.count(ModSounds.GRABPACK_RETRACT.get()));
    }

    @Test
    void handReturnsPastRangeAndIsRemovedAtItsAnchor() {
        TestWorld world = new TestWorld();
        GrabpackItem.handleHandInput(world.player, true, true);
        GrabpackHandProjectileEntity hand = world.hand();
        double farthest = 0.0D;
        // The loop stops as soon as the hand is removed and records the greatest distance it
        // reached from the player.
        for (int tick = 0; tick < 60 && !hand.m_213877_(); tick++) {
            world.tick(1);
            farthest = Math.max(farthest, hand.m_20182_().m_82554_(world.player.m_20182_()));
        }
        assertTrue(hand.m_213877_());
        // With nothing to hit, the hand turns back somewhere between 27 and 30 blocks out, plays
        // one retract sound and clears LEFT_KEY on arrival.
        assertTrue(farthest > 27.0D && farthest < 30.0D, "farthest " + farthest);
        assertEquals(1, world.count(ModSounds.GRABPACK_RETRACT.get()));
        assertFalse(world.player.getPersistentData().m_128441_(LEFT_KEY));

        // One that never reaches its anchor is removed at tick 200.
        TestWorld away = new TestWorld();
        GrabpackItem.handleHandInput(away.player, true, true);
        GrabpackHandProjectileEntity lost = away.hand();
        // With the player 1000 blocks away, the hand can never reach its anchor. Only the age
        // limit removes it: it is still present after 199 ticks and gone after the 200th.
        away.player.m_6034_(0.0D, 64.0D, 1000.0D);
        away.tick(199);
        assertFalse(lost.m_213877_());
        away.tick(1);
        assertTrue(lost.m_213877_());
    }

    @Test
    void handIsRemovedWithTheGrabpackOrOwnerAndClearsOnlyItsOwnId() {
        TestWorld world = new TestWorld();
        GrabpackItem.handleHandInput(world.player, true, true);
        // Emptying the main hand removes the flying hand on the next tick, and so does removing
        // the owner below.
        world.player.m_21008_(net.minecraft.world.InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        world.tick(1);
        assertTrue(world.hands().isEmpty());

        TestWorld gone = new TestWorld();
        GrabpackItem.handleHandInput(gone.player, true, true);
        gone.player.m_146870_();
        gone.tick(1);
        assertTrue(gone.hands().isEmpty());

        TestWorld stale = new TestWorld();
        GrabpackItem.handleHandInput(stale.player, true, true);
        GrabpackHandProjectileEntity first = stale.hand();
        // A newer left hand is spawned directly and its id written under LEFT_KEY. Removing the
        // older hand must leave the key alone, so getActiveHand still returns the newer one.
        GrabpackHandProjectileEntity newer = new GrabpackHandProjectileEntity(stale.level, stale.player, true);
        stale.level.m_7967_(newer);
        stale.player.getPersistentData().m_128405_(LEFT_KEY, newer.m_19879_());
        first.m_146870_();
        assertEquals(newer, GrabpackItem.getActiveHand(stale.player, true));
        // An id that names no hand is dropped.
        stale.player.getPersistentData().m_128405_(LEFT_KEY, stale.player.m_19879_());
        // The lookup both returns null and deletes the stale key.
        assertNull(GrabpackItem.getActiveHand(stale.player, true));
        assertFalse(stale.player.getPersistentData().m_128441_(LEFT_KEY));
    }

    @Test
    void wireSoundPlaysWhileTheCableMovesAndStopsWhenItRests() {
        TestWorld world = new TestWorld();
        GrabpackItem.handleHandInput(world.player, true, true);
        // A free flight of 14 ticks plays the wire sound twice.
        world.tick(14);
        assertEquals(2, world.count(ModSounds.GRABPACK_WIRE.get()));

        TestWorld held = new TestWorld();
        // A Warden cannot be dragged, so after grabbing it the hand holds still. The cable rests,
        // and the player's connection receives exactly one packet stopping the wire sound in the
        // players source.
        held.spawn(Warden::new, 0.9F, 2.9F, 5.0D);
        GrabpackItem.handleHandInput(held.player, true, true);
        held.tick(6);
        assertFalse(held.hand().m_213877_());
        assertEquals(List.of(new ClientboundStopSoundPacket(ModSounds.GRABPACK_WIRE.get().m_11660_(), SoundSource.PLAYERS)),
                held.player.f_8906_.sent);
    }
}
