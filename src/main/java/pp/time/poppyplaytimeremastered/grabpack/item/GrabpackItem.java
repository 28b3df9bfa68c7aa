/*
 * Implements a GeckoLib-animated Grabpack item and the server-side logic that launches and
 * releases its left and right hand projectiles. Input arrives through handleHandInput, which
 * either spawns a new GrabpackHandProjectileEntity aimed at the crosshair or forwards the press or
 * release to the hand already out. Each side's active hand is remembered as an entity id in the
 * player's persistent data and is checked again on every lookup. A per-stack boolean tag, updated
 * every inventory tick, detects equip and unequip transitions so the matching animations fire
 * once. Client rendering picks walk or idle loops from the local player's movement.
 */
package pp.time.poppyplaytimeremastered.grabpack.item;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackModel;
import pp.time.poppyplaytimeremastered.grabpack.client.renderer.GrabpackRenderer;
import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

public final class GrabpackItem extends Item implements GeoItem {

    /**
     * Persistent-data keys, one per side, each holding the entity id of that side's live hand
     * projectile.
     */
    private static final String ACTIVE_LEFT_HAND_ID = "poppyplaytimeremastered_active_left_hand";
    private static final String ACTIVE_RIGHT_HAND_ID = "poppyplaytimeremastered_active_right_hand";
    /**
     * Stack tag recording whether the stack was in either hand on the previous tick.
     */
    private static final String WAS_EQUIPPED_TAG = "poppyplaytimeremastered_was_equipped";

    private static final String MAIN_CONTROLLER = "main_controller";

    private static final RawAnimation IDLE_ANIMATION = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation WALK_ANIMATION = RawAnimation.begin().thenLoop("walk");
    private static final RawAnimation EQUIP_ANIMATION = RawAnimation.begin().thenPlay("equip");
    private static final RawAnimation UNEQUIP_ANIMATION = RawAnimation.begin().thenPlay("unequip");
    private static final RawAnimation USE_LEFT_ANIMATION = RawAnimation.begin().thenPlay("use_left");
    private static final RawAnimation USE_RIGHT_ANIMATION = RawAnimation.begin().thenPlay("use_right");
    private static final RawAnimation USE_BOTH_ANIMATION = RawAnimation.begin().thenPlay("use_both");

    /**
     * Launch speed passed to shootFrom, and the ray and search reach in blocks used for aiming and
     * for finding lost hands.
     */
    private static final float PROJECTILE_SPEED = 1.55F;
    private static final double AIM_DISTANCE = 64.0D;
    private static final double FORWARD_OFFSET = 0.62D;
    private static final double VERTICAL_OFFSET = -0.34D;
    private static final double SIDE_OFFSET = 0.62D;
    /**
     * Aimed points at least this far from the spawn eye get the full forward and side offsets;
     * nearer ones scale down linearly, but never below MIN_CLOSE_RANGE_OFFSET_SCALE.
     */
    private static final double CLOSE_RANGE_FULL_OFFSET_DISTANCE = 4.25D;
    private static final double MIN_CLOSE_RANGE_OFFSET_SCALE = 0.16D;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public GrabpackItem(Properties properties) {
        super(properties);
        // Registers the item so that animations triggered on the server with triggerAnim are sent
        // to clients.
        GeoItem.registerSyncedAnimatable(this);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            // Created lazily on first request and then reused by this extension instance.
            private GrabpackRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                if (renderer == null) {
                    renderer = new GrabpackRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Transition length 0, so loops switch without blending.
        controllers.add(new AnimationController<>(this, MAIN_CONTROLLER, 0, state -> {
            ItemDisplayContext perspective = state.getData(DataTickets.ITEM_RENDER_PERSPECTIVE);

            // Third-person views stop the controller and play none of the loops.
            if (perspective == ItemDisplayContext.THIRD_PERSON_RIGHT_HAND
                    || perspective == ItemDisplayContext.THIRD_PERSON_LEFT_HAND) {
                return PlayState.STOP;
            }

            Entity entity = GrabpackModel.getLocalPlayer();

            if (entity instanceof LivingEntity livingEntity
                    && isWalkingWithGrabpack(livingEntity, perspective)) {
                return state.setAndContinue(WALK_ANIMATION);
            }

            // Anything that is not a first-person walk, including a null local player, falls back
            // to the idle loop.
            return state.setAndContinue(IDLE_ANIMATION);
        })
                .triggerableAnim("equip", EQUIP_ANIMATION)
                .triggerableAnim("unequip", UNEQUIP_ANIMATION)
                .triggerableAnim("use_left", USE_LEFT_ANIMATION)
                .triggerableAnim("use_right", USE_RIGHT_ANIMATION)
                .triggerableAnim("use_both", USE_BOTH_ANIMATION));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        // Hands the held stack back unchanged; launching hands is handled by handleHandInput, not
        // here.
        return InteractionResultHolder.m_19098_(player.m_21120_(hand));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public boolean onEntitySwing(ItemStack stack, LivingEntity entity) {
        // Returning true cancels the default swing for this item.
        return true;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slotId, boolean isSelected) {
        super.m_6883_(stack, level, entity, slotId, isSelected);

        // A stack held by a non-player loses its flag, so it counts as newly equipped once a
        // player next holds it.
        if (!(entity instanceof Player player)) {
            stack.m_41784_().m_128473_(WAS_EQUIPPED_TAG);
            return;
        }

        boolean isEquipped = isEquippedStack(player, stack);
        boolean wasEquipped = stack.m_41784_().m_128471_(WAS_EQUIPPED_TAG);

        // Animations are triggered only on the server, but the flag below is written on both sides
        // every tick.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            if (isEquipped && !wasEquipped) {
                triggerEquipAnimation((ServerLevel) level, serverPlayer, stack);
            } else if (!isEquipped && wasEquipped) {
                triggerUnequipAnimation((ServerLevel) level, serverPlayer, stack);
            }
        }

        // Stored after the comparison so each change fires exactly once; for example, switching to
        // the grabpack gives isEquipped true against a stored false, plays equip, then stores
        // true.
        stack.m_41784_().m_128379_(WAS_EQUIPPED_TAG, isEquipped);
    }

    public static void handleHandInput(Player player, boolean leftHand, boolean pressed) {
        // Off the server, or with no grabpack in either hand, any input counts as a release so a
        // hand already out is not left held.
        if (!(player.m_9236_() instanceof ServerLevel level)
                || !hasGrabpackEquipped(player)) {
            releaseHand(player, leftHand);
            return;
        }

        if (pressed) {
            spawnHand(level, player, leftHand);
        } else {
            releaseHand(player, leftHand);
        }
    }

    /**
     * A hand already out takes the press itself: a scanning hand is sent back, any other is told
     * the input was pressed, and no second projectile is made for that side.
     */
    private static void spawnHand(ServerLevel level, Player player, boolean leftHand) {
        GrabpackHandProjectileEntity existing = findActiveHand(player, leftHand);

        if (existing != null) {
            if (existing.isScanning()) {
                existing.startReturning();
                return;
            }

            existing.onInputPressed();
            return;
        }

        GrabpackHandProjectileEntity projectile = new GrabpackHandProjectileEntity(level, player, leftHand);

        Vec3 viewDirection = player.m_20252_(1.0F).m_82541_();
        Vec3 targetPosition = getAimPosition(player, viewDirection);
        // Spawn origin sits 0.20 below eye height, while the aim ray in getAimPosition starts at
        // the true eye position.
        Vec3 eyePosition = new Vec3(
                player.m_20185_(),
                player.m_20188_() - 0.20D,
                player.m_20189_()
        );

        // Shrink the forward and side offsets when the aimed point is close,
        // so the hand starts nearer the crosshair.
        double offsetScale = Mth.m_14008_(
                eyePosition.m_82554_(targetPosition) / CLOSE_RANGE_FULL_OFFSET_DISTANCE,
                MIN_CLOSE_RANGE_OFFSET_SCALE,
                1.0D
        );

        // Cross product of the view with world up gives a horizontal side axis; looking straight
        // up or down makes it near zero, so a fixed X axis replaces it.
        Vec3 side = viewDirection.m_82537_(new Vec3(0.0D, 1.0D, 0.0D));

        if (side.m_82556_() < 0.0001D) {
            side = new Vec3(1.0D, 0.0D, 0.0D);
        } else {
            side = side.m_82541_();
        }

        // The vertical offset follows the player's up vector and is never scaled; the left hand
        // uses the negated side offset to mirror the right.
        Vec3 spawnOffset = viewDirection.m_82490_(FORWARD_OFFSET * offsetScale)
                .m_82549_(player.m_20289_(1.0F).m_82490_(VERTICAL_OFFSET))
                .m_82549_(side.m_82490_(leftHand ? -SIDE_OFFSET * offsetScale : SIDE_OFFSET * offsetScale));

        Vec3 spawnPosition = eyePosition.m_82549_(spawnOffset);
        // Aims from the actual spawn point to the target so the hand converges on the crosshair
        // instead of flying parallel to the view; if spawn and target coincide, the view direction
        // is used.
        Vec3 shootDirection = targetPosition.m_82546_(spawnPosition);

        if (shootDirection.m_82556_() < 0.0001D) {
            shootDirection = viewDirection;
        } else {
            shootDirection = shootDirection.m_82541_();
        }

        projectile.m_6034_(spawnPosition.f_82479_, spawnPosition.f_82480_, spawnPosition.f_82481_);
        projectile.shootFrom(player, shootDirection, PROJECTILE_SPEED);
        projectile.onInputPressed();

        level.m_7967_(projectile);
        // The id is stored before the use animation so triggerUseAnimation already sees this hand
        // when it checks the other side.
        setActiveHand(player, projectile, leftHand);
        triggerUseAnimation(level, player, leftHand);

        // Sound is played at the player's feet with no excluded player.
        level.m_6263_(
                null,
                player.m_20185_(),
                player.m_20186_(),
                player.m_20189_(),
                ModSounds.GRABPACK_LAUNCH.get(),
                SoundSource.PLAYERS,
                0.8F,
                1.0F
        );
    }

    private static void releaseHand(Player player, boolean leftHand) {
        GrabpackHandProjectileEntity existing = findActiveHand(player, leftHand);

        if (existing != null) {
            existing.onInputReleased();
        }
    }

    /**
     * Uses the cached id first; otherwise it scans a box 64 blocks around the player for an
     * unremoved hand owned by them on this side, caches the first match, and clears the key when
     * none is found.
     */
    private static GrabpackHandProjectileEntity findActiveHand(Player player, boolean leftHand) {
        GrabpackHandProjectileEntity cachedHand = getActiveHand(player, leftHand);

        if (cachedHand != null) {
            return cachedHand;
        }

        for (GrabpackHandProjectileEntity projectile : player.m_9236_().m_6443_(
                GrabpackHandProjectileEntity.class,
                player.m_20191_().m_82400_(AIM_DISTANCE),
                candidate -> candidate.m_19749_() == player
                        && candidate.isLeftHand() == leftHand
                        && !candidate.m_213877_()
        )) {
            setActiveHand(player, projectile, leftHand);
            return projectile;
        }

        clearActiveHand(player, leftHand);
        return null;
    }

    public static boolean hasActiveHand(Player player, boolean leftHand) {
        return findActiveHand(player, leftHand) != null;
    }

    /**
     * Returns the stored hand only if the id still resolves to an unremoved projectile owned by
     * this player on the same side; any mismatch deletes the key so stale ids are dropped.
     */
    public static GrabpackHandProjectileEntity getActiveHand(Player player, boolean leftHand) {
        String key = getActiveHandKey(leftHand);

        if (!player.getPersistentData().m_128441_(key)) {
            return null;
        }

        int entityId = player.getPersistentData().m_128451_(key);

        if (!(player.m_9236_().m_6815_(entityId) instanceof GrabpackHandProjectileEntity projectile)
                || projectile.m_213877_()
                || projectile.m_19749_() != player
                || projectile.isLeftHand() != leftHand) {
            clearActiveHand(player, leftHand);
            return null;
        }

        return projectile;
    }

    public static boolean hasGrabpackEquipped(Player player) {
        // True when either the main or the off hand holds a GrabpackItem.
        return player.m_21205_().m_41720_() instanceof GrabpackItem
                || player.m_21206_().m_41720_() instanceof GrabpackItem;
    }

    private static void triggerUseAnimation(ServerLevel level, Player player, boolean leftHand) {
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return;
        }

        ItemStack stack = getGrabpackStack(player);

        if (stack.m_41619_() || !(stack.m_41720_() instanceof GrabpackItem grabpackItem)) {
            return;
        }

        // Runs after the new hand is registered, so an active hand on the other side selects
        // use_both; otherwise the side just fired picks use_left or use_right.
        boolean otherHandActive = hasActiveHand(player, !leftHand);
        String animationName = otherHandActive ? "use_both" : leftHand ? "use_left" : "use_right";

        grabpackItem.triggerAnim(serverPlayer, GeoItem.getOrAssignId(stack, level), MAIN_CONTROLLER, animationName);
    }

    private static void triggerEquipAnimation(ServerLevel level, ServerPlayer player, ItemStack stack) {
        if (stack.m_41720_() instanceof GrabpackItem grabpackItem) {
            grabpackItem.triggerAnim(player, GeoItem.getOrAssignId(stack, level), MAIN_CONTROLLER, "equip");
        }
    }

    private static void triggerUnequipAnimation(ServerLevel level, ServerPlayer player, ItemStack stack) {
        if (stack.m_41720_() instanceof GrabpackItem grabpackItem) {
            grabpackItem.triggerAnim(player, GeoItem.getOrAssignId(stack, level), MAIN_CONTROLLER, "unequip");
        }
    }

    /**
     * Main hand is checked first; with no grabpack held the shared empty stack is returned, which
     * triggerUseAnimation rejects.
     */
    private static ItemStack getGrabpackStack(Player player) {
        if (player.m_21205_().m_41720_() instanceof GrabpackItem) {
            return player.m_21205_();
        }

        if (player.m_21206_().m_41720_() instanceof GrabpackItem) {
            return player.m_21206_();
        }

        return ItemStack.f_41583_;
    }

    /**
     * Maps an interaction hand to a physical side: for a left-handed player the main hand is left
     * and the off hand is right.
     */
    public static boolean isLeftHand(Player player, InteractionHand hand) {
        boolean mainHandIsLeft = player.m_5737_() == HumanoidArm.LEFT;
        return hand == InteractionHand.MAIN_HAND ? mainHandIsLeft : !mainHandIsLeft;
    }

    public static void clearActiveHand(Player player, boolean leftHand) {
        player.getPersistentData().m_128473_(getActiveHandKey(leftHand));
    }

    private static void setActiveHand(Player player, GrabpackHandProjectileEntity projectile, boolean leftHand) {
        player.getPersistentData().m_128405_(getActiveHandKey(leftHand), projectile.m_19879_());
    }

    private static String getActiveHandKey(boolean leftHand) {
        return leftHand ? ACTIVE_LEFT_HAND_ID : ACTIVE_RIGHT_HAND_ID;
    }

    /**
     * Ray of 64 blocks ignoring fluids; a miss aims at the point 64 blocks along the view,
     * otherwise at the exact hit location.
     */
    private static Vec3 getAimPosition(Player player, Vec3 viewDirection) {
        HitResult hitResult = player.m_19907_(AIM_DISTANCE, 1.0F, false);
        Vec3 eyePosition = player.m_20299_(1.0F);

        if (hitResult.m_6662_() == HitResult.Type.MISS) {
            return eyePosition.m_82549_(viewDirection.m_82490_(AIM_DISTANCE));
        }

        return hitResult.m_82450_();
    }

    /**
     * Counts as walking only in first-person views, while on the ground, with horizontal speed
     * above 0.01 blocks per tick, since 0.01 squared is the 0.0001 threshold.
     */
    private static boolean isWalkingWithGrabpack(LivingEntity entity, ItemDisplayContext perspective) {
        if (perspective != ItemDisplayContext.FIRST_PERSON_LEFT_HAND
                && perspective != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) {
            return false;
        }

        if (!entity.m_20096_()) {
            return false;
        }

        Vec3 movement = entity.m_20184_();
        double horizontalMovementSqr = movement.f_82479_ * movement.f_82479_
                + movement.f_82481_ * movement.f_82481_;

        return horizontalMovementSqr > 0.0001D;
    }

    private static boolean isEquippedStack(Player player, ItemStack stack) {
        // Compares by reference, so an equal copy of the stack elsewhere in the inventory does not
        // count as equipped.
        return player.m_21205_() == stack || player.m_21206_() == stack;
    }
}
