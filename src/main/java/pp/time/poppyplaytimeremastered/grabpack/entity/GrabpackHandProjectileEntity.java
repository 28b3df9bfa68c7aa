/*
 * A thrown grabpack hand that flies from the owning player, grabs entities, uses interactable
 * blocks or locks onto matching scanner blocks, then reels back to an anchor beside the player.
 * Each tick dispatches on a synced state: flying looks for hits on the server, attached pins the
 * hand to the target's box and holds, drags or pulls it, scanning pins it to a scanner and reports
 * contact, and returning steers home and discards it. External press and release calls separate a
 * quick tap, which lets go, from a hold, which drags. Synced offsets keep placement identical on
 * both sides, and sounds run on the server only.
 */
package pp.time.poppyplaytimeremastered.grabpack.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.protocol.game.ClientboundStopSoundPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.IronGolem;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Ghast;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Silverfish;
import net.minecraft.world.entity.monster.Slime;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.warden.Warden;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.LeverBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerBlock;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerColor;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerState;
import pp.time.poppyplaytimeremastered.grabpack.block.entity.GrabpackScannerBlockEntity;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;
import pp.time.poppyplaytimeremastered.registry.ModEntities;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Registered as the owner's active hand for one side through GrabpackItem; removal clears that
 * slot only while it still points at this instance.
 */
public final class GrabpackHandProjectileEntity extends Projectile implements GeoEntity {
    private static final Vec3 UP_VECTOR = new Vec3(0.0D, 1.0D, 0.0D);
    /**
     * Which side this hand belongs to; it picks the anchor side, the scanner color the hand may
     * match, and the active-hand slot it is looked up under.
     */
    private static final EntityDataAccessor<Boolean> DATA_LEFT_HAND = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135035_
    );
    /**
     * Holds one of the STATE_ codes below and is synced, so the client runs the same tick branch
     * as the server.
     */
    private static final EntityDataAccessor<Integer> DATA_STATE = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135028_
    );
    /**
     * Network id of the grabbed entity, or NO_ENTITY. It is resolved through the level every tick,
     * so a target that can no longer be found makes the hand return.
     */
    private static final EntityDataAccessor<Integer> DATA_ATTACHED_ENTITY_ID = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135028_
    );
    /**
     * Holds one of the TEXTURE_VARIANT_ codes as set by callers; nothing in this class reads it
     * except the getter.
     */
    private static final EntityDataAccessor<Integer> DATA_TEXTURE_VARIANT = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135028_
    );
    /**
     * The attach offset has two meanings. While attached, X, Y and Z are fractions from 0 to 1
     * across the target's box. While scanning, they are a position inside the scanner block,
     * measured from its corner. The 0.5 defaults mean the box centre.
     */
    private static final EntityDataAccessor<Float> DATA_ATTACH_OFFSET_X = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135029_
    );
    private static final EntityDataAccessor<Float> DATA_ATTACH_OFFSET_Y = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135029_
    );
    private static final EntityDataAccessor<Float> DATA_ATTACH_OFFSET_Z = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135029_
    );
    /**
     * Scanner block position. It is meaningful only in the scanning state and is read back through
     * getScannerBlockPos.
     */
    private static final EntityDataAccessor<Integer> DATA_SCAN_BLOCK_X = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135028_
    );
    private static final EntityDataAccessor<Integer> DATA_SCAN_BLOCK_Y = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135028_
    );
    private static final EntityDataAccessor<Integer> DATA_SCAN_BLOCK_Z = SynchedEntityData.m_135353_(
            GrabpackHandProjectileEntity.class,
            EntityDataSerializers.f_135028_
    );

    /**
     * Codes stored in DATA_STATE. The tick sends any value other than flying, attached or scanning
     * to the returning handler.
     */
    private static final int STATE_FLYING = 0;
    private static final int STATE_ATTACHED = 1;
    private static final int STATE_RETURNING = 2;
    private static final int STATE_SCANNING = 3;
    private static final int NO_ENTITY = -1;
    public static final int TEXTURE_VARIANT_DEFAULT = 0;
    public static final int TEXTURE_VARIANT_GREEN = 1;

    /**
     * After 180 ticks the hand is forced to return. A returning hand is discarded at lifetime 200
     * even if it never reaches the anchor, which adds RETURN_FAILSAFE_TICKS.
     */
    private static final int MAX_LIFETIME_TICKS = 180;
    /**
     * Compared squared against the distance to the owner, so a flying hand more than 28 blocks
     * away turns back.
     */
    private static final double MAX_RANGE = 28.0D;
    private static final double RETURN_SPEED = 1.15D;
    private static final double DRAG_SPEED = 0.26D;
    /**
     * Replaces DRAG_SPEED when both of the player's hands are attached to the same target.
     */
    private static final double DOUBLE_HAND_DRAG_SPEED = 0.42D;
    /**
     * Distances from the eye-level origin to the cable anchor: along the view, along the up vector
     * (negative, so downward), and sideways.
     */
    private static final double ANCHOR_FORWARD_OFFSET = 0.62D;
    private static final double ANCHOR_VERTICAL_OFFSET = -0.34D;
    private static final double ANCHOR_SIDE_OFFSET = 0.62D;
    /**
     * A release within 5 ticks of the press, with nothing dragged in between, is a tap and lets
     * go. A hold longer than DRAG_HOLD_TICKS starts dragging.
     */
    private static final int TAP_RELEASE_TICKS = 5;
    private static final int DRAG_HOLD_TICKS = 5;
    private static final double AUTO_RELEASE_DISTANCE = 1.10D;
    /**
     * Once a returning hand is this close to the anchor, it is discarded.
     */
    private static final double SNAP_DISTANCE = 1.10D;
    private static final int RETURN_FAILSAFE_TICKS = 20;
    /**
     * Margins added to entity boxes during the flight hit test, so near misses still grab.
     */
    private static final double ENTITY_HIT_INFLATION_HORIZONTAL = 0.72D;
    private static final double ENTITY_HIT_INFLATION_VERTICAL = 0.90D;
    /**
     * Scale the drag speed by target type and size. Zero holds the target still instead of
     * dragging it.
     */
    private static final double IMMOBILE_DRAG_MULTIPLIER = 0.0D;
    private static final double HEAVY_DRAG_MULTIPLIER = 0.34D;
    private static final double MEDIUM_DRAG_MULTIPLIER = 0.72D;
    private static final double LIGHT_DRAG_MULTIPLIER = 1.18D;
    /**
     * Item handling: the speed of the pull toward the player, the toss given to a leftover stack,
     * and the distance at which the stack is handed to the inventory.
     */
    private static final double ITEM_PULL_SPEED = 0.48D;
    private static final double ITEM_RELEASE_HORIZONTAL_SPEED = 0.08D;
    private static final double ITEM_RELEASE_UPWARD_SPEED = 0.08D;
    private static final double ITEM_PICKUP_DISTANCE = 1.35D;
    /**
     * Distance from the anchor at which the retract sound fires, once per return.
     */
    private static final double RETRACT_SOUND_DISTANCE = 2.00D;
    /**
     * The wire sound replays at most every 12 ticks, and only while the cable length changes by at
     * least 0.08 between server ticks.
     */
    private static final int WIRE_SOUND_INTERVAL_TICKS = 12;
    private static final double WIRE_LENGTH_DELTA_THRESHOLD = 0.08D;
    private static final float WIRE_SOUND_VOLUME = 0.22F;
    /**
     * One sixteenth of a block, used to nudge the scanner attach point.
     */
    private static final double SCANNER_PIXEL = 1.0D / 16.0D;
    private static final double SCANNER_ATTACH_DOWN_OFFSET = 1.0D * SCANNER_PIXEL;
    private static final double BLUE_SCANNER_ATTACH_X_OFFSET = -1.0D * SCANNER_PIXEL;
    private static final double RED_SCANNER_ATTACH_X_OFFSET = 1.0D * SCANNER_PIXEL;
    /**
     * Attach point inside a scanner block, in block units, for the unrotated facing.
     * getScannerAttachPoint shifts it by color and rotates it.
     */
    private static final Vec3 SCANNER_SYMBOL_ATTACH_POINT = new Vec3(0.479D, 0.394D, 0.373D);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Ticks since spawn, counted separately on each side. It also serves as the clock for input
     * timing.
     */
    private int lifetime;
    /**
     * Input state fed by onInputPressed and onInputReleased. inputPressTick is the lifetime at the
     * first press, or -1 when not held. draggedDuringInput records that this hold has moved
     * something, so releasing it is not a tap.
     */
    private boolean holdingInput;
    private int inputPressTick = -1;
    private boolean draggedDuringInput;
    /**
     * Reset on each entry into the returning state, so each return plays the retract sound at most
     * once.
     */
    private boolean retractSoundPlayed;
    private int wireSoundCooldown;
    /**
     * Cable length from the previous server tick. It stays negative until the first measurement.
     */
    private double previousCableLength = -1.0D;
    private boolean wireSoundPlaying;

    public GrabpackHandProjectileEntity(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
        this.f_19794_ = true;
    }

    /**
     * Spawns at the owner's horizontal position, 0.15 below eye level. Direction and speed come
     * later from shootFrom.
     */
    public GrabpackHandProjectileEntity(Level level, Player owner, boolean leftHand) {
        this(ModEntities.GRABPACK_HAND_PROJECTILE.get(), level);
        this.m_5602_(owner);
        this.setLeftHand(leftHand);
        this.m_6034_(owner.m_20185_(), owner.m_20188_() - 0.15D, owner.m_20189_());
    }

    /**
     * Registers the synced fields with their defaults: flying, no target, centred attach offsets,
     * and a scanner position at the origin.
     */
    @Override
    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LEFT_HAND, false);
        this.f_19804_.m_135372_(DATA_STATE, STATE_FLYING);
        this.f_19804_.m_135372_(DATA_ATTACHED_ENTITY_ID, NO_ENTITY);
        this.f_19804_.m_135372_(DATA_TEXTURE_VARIANT, TEXTURE_VARIANT_DEFAULT);
        this.f_19804_.m_135372_(DATA_ATTACH_OFFSET_X, 0.5F);
        this.f_19804_.m_135372_(DATA_ATTACH_OFFSET_Y, 0.5F);
        this.f_19804_.m_135372_(DATA_ATTACH_OFFSET_Z, 0.5F);
        this.f_19804_.m_135372_(DATA_SCAN_BLOCK_X, 0);
        this.f_19804_.m_135372_(DATA_SCAN_BLOCK_Y, 0);
        this.f_19804_.m_135372_(DATA_SCAN_BLOCK_Z, 0);
    }

    /**
     * The owner and grabpack checks come first, so a dead or unequipped owner removes the hand
     * before any state handler runs. A lifetime overrun switches to returning before dispatch, so
     * that same tick already runs tickReturning. The wire sound is updated last, on the server
     * only.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        this.lifetime++;

        Entity owner = this.m_19749_();
        if (!(owner instanceof Player player) || !player.m_6084_()) {
            this.m_146870_();
            return;
        }

        // Losing the grabpack stops the held target first, so it does not keep drifting with the
        // drag velocity after the hand is gone.
        if (!GrabpackItem.hasGrabpackEquipped(player)) {
            Entity attachedEntity = this.getAttachedEntity();
            if (attachedEntity != null) {
                attachedEntity.m_20334_(0.0D, 0.0D, 0.0D);
                attachedEntity.f_19864_ = true;
            }
            this.m_146870_();
            return;
        }

        if (this.lifetime >= MAX_LIFETIME_TICKS) {
            this.startReturning();
        }

        if (this.getState() == STATE_FLYING) {
            this.tickFlying(player);
        } else if (this.getState() == STATE_ATTACHED) {
            this.tickAttached(player);
        } else if (this.getState() == STATE_SCANNING) {
            this.tickScanning(player);
        } else {
            this.tickReturning(player);
        }
        if (!this.m_9236_().m_5776_()) {
            this.tickWireSound(player);
        }
    }

    /**
     * Grabs the hit entity unless there is no player owner or the hit is the owner, in which case
     * the hand goes back. The attach offset is stored from the hit point before snapping, so the
     * hand lands where it struck. The grab sound plays on the server only.
     */
    @Override
    protected void m_5790_(EntityHitResult result) {
        Entity target = result.m_82443_();
        if (!(this.m_19749_() instanceof Player player) || target == player) {
            this.startReturning();
            return;
        }

        this.setAttachedEntityId(target.m_19879_());
        this.setState(STATE_ATTACHED);
        this.m_20256_(Vec3.f_82478_);
        this.setAttachOffset(target, result.m_82450_());
        this.snapToAttachedEntity(target);
        if (!this.m_9236_().m_5776_()) {
            this.m_9236_().m_6263_(
                    null,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    ModSounds.GRABPACK_GRAB.get(),
                    SoundSource.PLAYERS,
                    0.85F,
                    1.0F
            );
        }
    }

    /**
     * Routes entity and block hits to their handlers. A miss or any other hit type sends the hand
     * back.
     */
    @Override
    protected void m_6532_(HitResult result) {
        if (result instanceof EntityHitResult entityHitResult) {
            this.m_5790_(entityHitResult);
        } else if (result instanceof BlockHitResult blockHitResult) {
            this.m_8060_(blockHitResult);
        } else {
            this.startReturning();
        }
    }

    /**
     * Excludes this hand, its owner and every grabpack hand, the other hand included, before the
     * base check.
     */
    @Override
    protected boolean m_5603_(Entity target) {
        return target != this
                && target != this.m_19749_()
                && !(target instanceof GrabpackHandProjectileEntity)
                && super.m_5603_(target);
    }

    /**
     * Launches along direction at the given speed with zero spread.
     */
    public void shootFrom(Player player, Vec3 direction, float speed) {
        this.m_6686_(direction.f_82479_, direction.f_82480_, direction.f_82481_, speed, 0.0F);
    }

    /**
     * A scanner block goes to startScanning, which may itself send the hand back. Any other block
     * gets a server-side use attempt, and the hand returns whether or not the block reacted.
     */
    @Override
    protected void m_8060_(BlockHitResult result) {
        if (!(this.m_19749_() instanceof Player player)) {
            this.startReturning();
            return;
        }

        if (this.m_9236_().m_8055_(result.m_82425_()).m_60734_() instanceof GrabpackScannerBlock) {
            this.startScanning(result);
            return;
        }

        if (!this.m_9236_().m_5776_()) {
            this.tryInteractBlock(player, result);
        }
        this.startReturning();
    }

    public boolean isLeftHand() {
        return this.f_19804_.m_135370_(DATA_LEFT_HAND);
    }

    public void setLeftHand(boolean leftHand) {
        this.f_19804_.m_135381_(DATA_LEFT_HAND, leftHand);
    }

    /**
     * Repeated press calls while already held keep the first press tick, so hold time is measured
     * from the first press.
     */
    public void onInputPressed() {
        if (!this.holdingInput) {
            this.inputPressTick = this.lifetime;
            this.draggedDuringInput = false;
        }
        this.holdingInput = true;
    }

    /**
     * The input fields are cleared before the state checks, so the next press starts fresh, and a
     * scanning hand ignores the release. Example: pressed at lifetime 40 and released at 44 with
     * no drag gives 4 <= 5, so an attached hand lets go. Released at 46, the drag began that tick,
     * so the hand stays.
     */
    public void onInputReleased() {
        boolean wasDraggedDuringInput = this.draggedDuringInput;
        int previousInputPressTick = this.inputPressTick;
        this.holdingInput = false;
        this.inputPressTick = -1;
        this.draggedDuringInput = false;

        if (this.getState() == STATE_SCANNING) {
            return;
        }

        boolean shouldTapRelease = this.getState() == STATE_ATTACHED
                && !wasDraggedDuringInput
                && previousInputPressTick >= 0
                && this.lifetime - previousInputPressTick <= TAP_RELEASE_TICKS;
        if (shouldTapRelease) {
            this.startReturning();
        }
    }

    /**
     * Does nothing if already returning. Leaving a scan cancels it on the block entity first. The
     * target and velocity are cleared so tickReturning steers from rest, and the retract sound is
     * rearmed.
     */
    public void startReturning() {
        if (this.getState() == STATE_RETURNING) {
            return;
        }
        if (this.getState() == STATE_SCANNING) {
            this.cancelScanning();
        }
        this.setAttachedEntityId(NO_ENTITY);
        this.setState(STATE_RETURNING);
        this.m_20256_(Vec3.f_82478_);
        this.retractSoundPlayed = false;
    }

    /**
     * Only a scanner that is OFF, matches this hand's color, and whose block entity (if any)
     * accepts a new scan takes the hand; anything else sends it back. The position and in-block
     * attach point are written to synced data before snapping, so both sides place the hand on the
     * same spot.
     */
    private void startScanning(BlockHitResult result) {
        BlockPos blockPos = result.m_82425_();
        BlockState blockState = this.m_9236_().m_8055_(blockPos);
        if (!(blockState.m_60734_() instanceof GrabpackScannerBlock scannerBlock)
                || blockState.m_61143_(GrabpackScannerBlock.SCANNER_STATE) != GrabpackScannerState.OFF
                || !scannerBlock.getScannerColor().matchesHand(this.isLeftHand())) {
            this.startReturning();
            return;
        }

        if (this.m_9236_().m_7702_(blockPos) instanceof GrabpackScannerBlockEntity scannerBlockEntity
                && !scannerBlockEntity.canStartScan()) {
            this.startReturning();
            return;
        }

        Vec3 scannerAttachPoint = getScannerAttachPoint(scannerBlock, blockState);
        this.setAttachedEntityId(NO_ENTITY);
        this.setState(STATE_SCANNING);
        this.m_20256_(Vec3.f_82478_);
        this.f_19804_.m_135381_(DATA_SCAN_BLOCK_X, blockPos.m_123341_());
        this.f_19804_.m_135381_(DATA_SCAN_BLOCK_Y, blockPos.m_123342_());
        this.f_19804_.m_135381_(DATA_SCAN_BLOCK_Z, blockPos.m_123343_());
        this.f_19804_.m_135381_(DATA_ATTACH_OFFSET_X, (float) scannerAttachPoint.f_82479_);
        this.f_19804_.m_135381_(DATA_ATTACH_OFFSET_Y, (float) scannerAttachPoint.f_82480_);
        this.f_19804_.m_135381_(DATA_ATTACH_OFFSET_Z, (float) scannerAttachPoint.f_82481_);
        this.snapToScannerBlock(blockPos);
    }

    /**
     * Stops the wire sound on the server, then frees the owner's active-hand slot for this side
     * only if it still points at this instance, leaving a newer hand on that side registered.
     */
    @Override
    public void m_142687_(Entity.RemovalReason reason) {
        Entity owner = this.m_19749_();
        if (!this.m_9236_().m_5776_()) {
            this.stopWireSound();
        }
        if (owner instanceof Player player) {
            GrabpackHandProjectileEntity activeHand = GrabpackItem.getActiveHand(player, this.isLeftHand());
            if (activeHand == this) {
                GrabpackItem.clearActiveHand(player, this.isLeftHand());
            }
        }
        super.m_142687_(reason);
    }

    public int getTextureVariant() {
        return this.f_19804_.m_135370_(DATA_TEXTURE_VARIANT);
    }

    public void setTextureVariant(int textureVariant) {
        this.f_19804_.m_135381_(DATA_TEXTURE_VARIANT, textureVariant);
    }

    @Override
    public boolean m_20068_() {
        return true;
    }

    /**
     * No animation controllers are registered; the cache alone satisfies GeoEntity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    /**
     * On the server, the standard move-vector hit is compared with two extra tests: an entity test
     * against boxes inflated by the hit margins, and a block test limited to interactable blocks.
     * The entity candidate is weighed first and the block candidate last, each against the current
     * winner. Any hit ends the tick without moving. The client only moves.
     */
    private void tickFlying(Player player) {
        if (!this.m_9236_().m_5776_()) {
            Vec3 currentPos = this.m_20182_();
            Vec3 nextPos = currentPos.m_82549_(this.m_20184_());
            HitResult hitResult = ProjectileUtil.m_278158_(this, this::m_5603_);
            EntityHitResult entityHitResult = this.findInflatedEntityHit(currentPos, nextPos);
            BlockHitResult interactableBlockHit = this.findInteractableBlockHit(currentPos, nextPos);
            if (entityHitResult != null && this.shouldPreferEntityHit(hitResult, entityHitResult, currentPos)) {
                hitResult = entityHitResult;
            }
            if (interactableBlockHit != null && this.shouldPreferHit(hitResult, interactableBlockHit, currentPos)) {
                hitResult = interactableBlockHit;
            }
            if (hitResult.m_6662_() != HitResult.Type.MISS) {
                this.m_6532_(hitResult);
                return;
            }

            // The range is checked only after a miss. The hand still moves this tick, and
            // tickReturning takes over on the next one.
            if (this.m_20280_(player) >= MAX_RANGE * MAX_RANGE) {
                this.startReturning();
            }
        }
        this.moveWithCurrentVelocity();
    }

    /**
     * Both sides snap the hand onto the target every tick. On the server an item is pulled
     * regardless of input. Any other target is dragged only once the hold passes DRAG_HOLD_TICKS,
     * and is otherwise held in place by zeroing its velocity and flagging it for an update.
     */
    private void tickAttached(Player player) {
        Entity target = this.getAttachedEntity();
        if (target == null || !target.m_6084_()) {
            this.startReturning();
            return;
        }

        this.snapToAttachedEntity(target);
        if (!this.m_9236_().m_5776_()) {
            if (target instanceof ItemEntity itemEntity) {
                this.pullAttachedItem(player, itemEntity);
                return;
            }
            if (this.isDragHoldActive()) {
                this.dragAttachedEntity(player, target);
            } else {
                target.m_20334_(0.0D, 0.0D, 0.0D);
                target.f_19864_ = true;
            }
        }
    }

    /**
     * The hand returns if the block at the stored position is no longer a scanner of this hand's
     * color; the OFF check happens only when the scan starts. On the server, each tick reports
     * contact with the current game time and sends the hand back once the block entity reports the
     * scan complete.
     */
    private void tickScanning(Player player) {
        BlockPos scanBlockPos = this.getScannerBlockPos();
        BlockState blockState = this.m_9236_().m_8055_(scanBlockPos);
        if (!(blockState.m_60734_() instanceof GrabpackScannerBlock scannerBlock)
                || !scannerBlock.getScannerColor().matchesHand(this.isLeftHand())) {
            this.startReturning();
            return;
        }

        this.snapToScannerBlock(scanBlockPos);
        if (!this.m_9236_().m_5776_()
                && this.m_9236_().m_7702_(scanBlockPos) instanceof GrabpackScannerBlockEntity scannerBlockEntity) {
            scannerBlockEntity.registerHandContact(this.m_9236_().m_46467_());
            if (scannerBlockEntity.isScanComplete()) {
                this.startReturning();
            }
        }
    }

    /**
     * Heads straight for the anchor at 1.15 blocks per tick, recomputing the direction each tick
     * so it follows a moving player. Example: from 10 blocks away, 8 moves leave 0.8 <= 1.1, and
     * the hand is discarded on the next tick. The retract sound plays at the player once the hand
     * is within 2 blocks.
     */
    private void tickReturning(Player player) {
        Vec3 anchor = this.getAnchorPosition(player);
        Vec3 toAnchor = anchor.m_82546_(this.m_20182_());
        double distance = toAnchor.m_82553_();
        if (!this.m_9236_().m_5776_() && !this.retractSoundPlayed && distance <= RETRACT_SOUND_DISTANCE) {
            this.retractSoundPlayed = true;
            this.m_9236_().m_6263_(
                    null,
                    player.m_20185_(),
                    player.m_20186_(),
                    player.m_20189_(),
                    ModSounds.GRABPACK_RETRACT.get(),
                    SoundSource.PLAYERS,
                    0.85F,
                    1.0F
            );
        }

        // Failsafe: at lifetime 200 the hand is discarded even if something keeps it away from the
        // anchor.
        if (distance <= SNAP_DISTANCE || this.lifetime >= MAX_LIFETIME_TICKS + RETURN_FAILSAFE_TICKS) {
            this.m_146870_();
            return;
        }

        this.m_20256_(toAnchor.m_82541_().m_82490_(RETURN_SPEED));
        this.moveWithCurrentVelocity();
    }

    /**
     * The first call only records the cable length. After that, the sound restarts when the
     * cooldown has run out, the state allows it, and the length has changed by at least 0.08 since
     * the last tick. A playing sound is stopped if the state forbids it or the length holds
     * steady. Example: a hand flying straight away at 1 block per tick replays every 12 ticks.
     */
    private void tickWireSound(Player player) {
        double cableLength = this.m_20182_().m_82554_(this.getAnchorPosition(player));
        if (this.previousCableLength < 0.0D) {
            this.previousCableLength = cableLength;
            return;
        }

        if (this.wireSoundCooldown > 0) {
            this.wireSoundCooldown--;
        }

        boolean shouldPlayWireSound = this.shouldPlayWireSound();
        boolean cableChanging = Math.abs(cableLength - this.previousCableLength) >= WIRE_LENGTH_DELTA_THRESHOLD;
        if (this.wireSoundCooldown <= 0 && cableChanging && shouldPlayWireSound) {
            this.m_9236_().m_6263_(
                    null,
                    this.m_20185_(),
                    this.m_20186_(),
                    this.m_20189_(),
                    ModSounds.GRABPACK_WIRE.get(),
                    SoundSource.PLAYERS,
                    WIRE_SOUND_VOLUME,
                    1.0F
            );
            this.wireSoundCooldown = WIRE_SOUND_INTERVAL_TICKS;
            this.wireSoundPlaying = true;
        } else if (this.wireSoundPlaying && (!shouldPlayWireSound || !cableChanging)) {
            this.stopWireSound();
        }

        this.previousCableLength = cableLength;
    }

    private void moveWithCurrentVelocity() {
        this.m_6478_(MoverType.SELF, this.m_20184_());
    }

    /**
     * Pulls the item at 0.48 blocks per tick toward a point at 55% of the player's eye height, and
     * hands it to finishItemPull within 1.35 blocks. An empty stack is removed and the hand
     * returns. The hold is marked as dragged, so releasing it is not a tap.
     */
    private void pullAttachedItem(Player player, ItemEntity itemEntity) {
        ItemStack itemStack = itemEntity.m_32055_();
        if (itemStack.m_41619_()) {
            itemEntity.m_146870_();
            this.startReturning();
            return;
        }

        Vec3 pickupAnchor = player.m_20182_().m_82520_(0.0D, player.m_20192_() * 0.55D, 0.0D);
        Vec3 toPlayer = pickupAnchor.m_82546_(itemEntity.m_20182_());
        if (toPlayer.m_82556_() <= ITEM_PICKUP_DISTANCE * ITEM_PICKUP_DISTANCE) {
            this.finishItemPull(player, itemEntity);
            return;
        }

        Vec3 pullVelocity = toPlayer.m_82541_().m_82490_(ITEM_PULL_SPEED);
        itemEntity.m_20256_(pullVelocity);
        itemEntity.f_19864_ = true;
        this.draggedDuringInput = true;
    }

    /**
     * Pulls the target horizontally toward a point in front of the player, along the flattened
     * view direction, or +Z when looking straight up or down. Vertical velocity is forced to zero
     * and fall distance is cleared while dragging.
     */
    private void dragAttachedEntity(Player player, Entity target) {
        Vec3 forward = player.m_20252_(1.0F);
        Vec3 horizontalForward = new Vec3(forward.f_82479_, 0.0D, forward.f_82481_);
        if (horizontalForward.m_82556_() < 0.0001D) {
            horizontalForward = new Vec3(0.0D, 0.0D, 1.0D);
        } else {
            horizontalForward = horizontalForward.m_82541_();
        }

        // Half of each width plus 0.15 keeps the boxes just apart. Example: widths 0.6 and 0.6
        // give 0.3 + 0.3 + 0.15 = 0.75 blocks ahead.
        double stopDistance = player.m_20205_() * 0.5D + target.m_20205_() * 0.5D + 0.15D;
        // Both points are raised by the target's half height, so only the feet offset differs
        // vertically, and the vertical part is dropped below anyway.
        Vec3 playerCenter = player.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D)
                .m_82549_(horizontalForward.m_82490_(stopDistance));
        Vec3 targetCenter = target.m_20182_().m_82520_(0.0D, target.m_20206_() * 0.5D, 0.0D);
        Vec3 drag = playerCenter.m_82546_(targetCenter);
        Vec3 horizontalDrag = new Vec3(drag.f_82479_, 0.0D, drag.f_82481_);
        double horizontalDistanceSqr = horizontalDrag.m_82556_();
        double dragMultiplier = this.getDragMultiplier(target);

        // Checked before the close-enough stop, so touching boxes end the grab and send the hand
        // back.
        if (this.shouldAutoRelease(player, target)) {
            target.m_20334_(0.0D, 0.0D, 0.0D);
            target.f_19864_ = true;
            this.startReturning();
            return;
        }

        // Within 0.2 blocks horizontally (0.04 squared), the target is held still instead of
        // overshooting the stop point.
        if (horizontalDistanceSqr <= 0.04D) {
            target.m_20334_(0.0D, 0.0D, 0.0D);
            target.f_19864_ = true;
            if (target instanceof LivingEntity livingEntity) {
                livingEntity.f_19789_ = 0.0F;
            }
            return;
        }

        if (dragMultiplier <= 0.0D) {
            target.m_20334_(0.0D, 0.0D, 0.0D);
            target.f_19864_ = true;
            return;
        }

        // Example: one hand on a villager gives 0.26 * 0.72 = 0.1872 blocks per tick; both hands
        // on a chicken give 0.42 * 1.18 = 0.4956.
        double dragSpeed = this.getAttachedHandCount(player, target) >= 2
                ? DOUBLE_HAND_DRAG_SPEED
                : DRAG_SPEED;
        dragSpeed *= dragMultiplier;

        horizontalDrag = horizontalDrag.m_82541_().m_82490_(dragSpeed);
        this.draggedDuringInput = true;
        if (horizontalDrag.m_82556_() > 1.0D) {
            horizontalDrag = horizontalDrag.m_82541_();
        }
        target.m_20334_(horizontalDrag.f_82479_, 0.0D, horizontalDrag.f_82481_);
        target.f_19864_ = true;
        if (target instanceof LivingEntity livingEntity) {
            livingEntity.f_19789_ = 0.0F;
        }
    }

    /**
     * Inserting into the inventory shrinks the stack in place. The count difference is passed to
     * m_7938_, and the inventory menu broadcasts its changes. A fully taken stack removes the
     * item. A leftover is placed 0.55 ahead of the player and 0.35 up, tossed gently forward and
     * up with zero pickup delay, and the hand returns either way.
     */
    private void finishItemPull(Player player, ItemEntity itemEntity) {
        ItemStack itemStack = itemEntity.m_32055_();
        if (itemStack.m_41619_()) {
            itemEntity.m_146870_();
            this.startReturning();
            return;
        }

        int originalCount = itemStack.m_41613_();
        boolean inventoryChanged = player.m_150109_().m_36054_(itemStack);
        int insertedCount = originalCount - itemStack.m_41613_();
        if (insertedCount > 0) {
            player.m_7938_(itemEntity, insertedCount);
            player.f_36095_.m_38946_();
        }
        if (itemStack.m_41619_()) {
            itemEntity.m_146870_();
            this.startReturning();
            return;
        }

        Vec3 releaseDirection = player.m_20252_(1.0F);
        Vec3 releasePos = player.m_20182_().m_82520_(0.0D, 0.35D, 0.0D).m_82549_(releaseDirection.m_82490_(0.55D));
        itemEntity.m_6034_(releasePos.f_82479_, releasePos.f_82480_, releasePos.f_82481_);
        itemEntity.m_20334_(
                releaseDirection.f_82479_ * ITEM_RELEASE_HORIZONTAL_SPEED,
                ITEM_RELEASE_UPWARD_SPEED,
                releaseDirection.f_82481_ * ITEM_RELEASE_HORIZONTAL_SPEED
        );
        itemEntity.m_32010_(0);
        itemEntity.f_19864_ = true;
        if (!inventoryChanged) {
            this.draggedDuringInput = false;
        }
        this.startReturning();
    }

    /**
     * True only while input is held, a press is recorded, and more than 5 ticks have passed since
     * it. Example: a press at lifetime 40 starts dragging at 46.
     */
    private boolean isDragHoldActive() {
        return this.holdingInput
                && this.inputPressTick >= 0
                && this.lifetime - this.inputPressTick > DRAG_HOLD_TICKS;
    }

    /**
     * The wire sound is allowed in every state except attached, where it also needs the input
     * held.
     */
    private boolean shouldPlayWireSound() {
        if (this.getState() == STATE_FLYING
                || this.getState() == STATE_RETURNING
                || this.getState() == STATE_SCANNING) {
            return true;
        }
        return this.getState() == STATE_ATTACHED && this.holdingInput;
    }

    /**
     * Sends the stop packet only to the owning player's connection. The playing flag is cleared
     * even when the owner is not a server player.
     */
    private void stopWireSound() {
        if (this.m_19749_() instanceof ServerPlayer serverPlayer) {
            serverPlayer.f_8906_.m_9829_(new ClientboundStopSoundPacket(
                    ModSounds.GRABPACK_WIRE.get().m_11660_(),
                    SoundSource.PLAYERS
            ));
        }
        this.wireSoundPlaying = false;
    }

    /**
     * Returns 2 only when the opposite side's registered hand is a different instance attached to
     * the same entity.
     */
    private int getAttachedHandCount(Player player, Entity target) {
        GrabpackHandProjectileEntity otherHand = GrabpackItem.getActiveHand(player, !this.isLeftHand());
        return otherHand != null && otherHand != this && otherHand.isAttachedTo(target) ? 2 : 1;
    }

    /**
     * Walks every block in the integer box spanned by this tick's start and end points. It keeps
     * the closest interactable one whose full cube the segment enters, or whose cube already
     * contains the start point. The reported side is the axis direction nearest the travel vector.
     * Example: moving from x 0.5 to 1.7 at y 64.2, z 0.5 checks x 0 and 1 at y 64, z 0.
     */
    private BlockHitResult findInteractableBlockHit(Vec3 currentPos, Vec3 nextPos) {
        int minX = Mth.m_14107_(Math.min(currentPos.f_82479_, nextPos.f_82479_));
        int minY = Mth.m_14107_(Math.min(currentPos.f_82480_, nextPos.f_82480_));
        int minZ = Mth.m_14107_(Math.min(currentPos.f_82481_, nextPos.f_82481_));
        int maxX = Mth.m_14107_(Math.max(currentPos.f_82479_, nextPos.f_82479_));
        int maxY = Mth.m_14107_(Math.max(currentPos.f_82480_, nextPos.f_82480_));
        int maxZ = Mth.m_14107_(Math.max(currentPos.f_82481_, nextPos.f_82481_));

        BlockHitResult closestHit = null;
        double closestDistanceSqr = Double.MAX_VALUE;

        for (BlockPos blockPos : BlockPos.m_121976_(minX, minY, minZ, maxX, maxY, maxZ)) {
            BlockState blockState = this.m_9236_().m_8055_(blockPos);
            if (!isGrabpackInteractable(blockState)) {
                continue;
            }

            AABB blockBox = new AABB(blockPos);
            Vec3 hitLocation = blockBox.m_82371_(currentPos, nextPos).orElse(null);
            if (hitLocation == null && blockBox.m_82390_(currentPos)) {
                hitLocation = currentPos;
            }
            if (hitLocation == null) {
                continue;
            }

            double distanceSqr = currentPos.m_82557_(hitLocation);
            if (distanceSqr >= closestDistanceSqr) {
                continue;
            }

            closestHit = new BlockHitResult(
                    hitLocation,
                    Direction.m_122372_(
                            (float) (nextPos.f_82479_ - currentPos.f_82479_),
                            (float) (nextPos.f_82480_ - currentPos.f_82480_),
                            (float) (nextPos.f_82481_ - currentPos.f_82481_)
                    ),
                    blockPos.m_7949_(),
                    false
            );
            closestDistanceSqr = distanceSqr;
        }

        return closestHit;
    }

    /**
     * For a server player, the block is used through the game-mode item-use path, with the hand
     * found by getGrabpackInteractionHand, as if the player had clicked it. Otherwise the block's
     * own use method is called with the main hand. The result reports whether the action was
     * consumed.
     */
    private boolean tryInteractBlock(Player player, BlockHitResult hitResult) {
        BlockState blockState = this.m_9236_().m_8055_(hitResult.m_82425_());
        if (!isGrabpackInteractable(blockState)) {
            return false;
        }

        if (player instanceof ServerPlayer serverPlayer) {
            InteractionHand interactionHand = getGrabpackInteractionHand(player);
            InteractionResult interactionResult = serverPlayer.f_8941_.m_7179_(
                    serverPlayer,
                    this.m_9236_(),
                    player.m_21120_(interactionHand),
                    interactionHand,
                    hitResult
            );
            return interactionResult.m_19077_();
        }

        InteractionResult interactionResult =
                blockState.m_60664_(this.m_9236_(), player, InteractionHand.MAIN_HAND, hitResult);
        return interactionResult.m_19077_();
    }

    /**
     * A block is interactable if it has any of three block tags or is a lever or button block.
     */
    private static boolean isGrabpackInteractable(BlockState blockState) {
        return blockState.m_204336_(BlockTags.f_13095_)
                || blockState.m_204336_(BlockTags.f_13102_)
                || blockState.m_204336_(BlockTags.f_13055_)
                || blockState.m_60734_() instanceof LeverBlock
                || blockState.m_60734_() instanceof ButtonBlock;
    }

    /**
     * Main hand if it holds a GrabpackItem, otherwise the off hand.
     */
    private static InteractionHand getGrabpackInteractionHand(Player player) {
        return player.m_21205_().m_41720_() instanceof GrabpackItem
                ? InteractionHand.MAIN_HAND
                : InteractionHand.OFF_HAND;
    }

    /**
     * Releases when the player's box, grown by 0.12, overlaps the target's box, or when the two
     * positions are within 0.18 plus 4% of the target width. Example: width 0.6 gives 0.204
     * blocks.
     */
    private boolean shouldAutoRelease(Player player, Entity target) {
        AABB playerBox = player.m_20191_().m_82400_(0.12D);
        AABB targetBox = target.m_20191_();
        if (playerBox.m_82381_(targetBox)) {
            return true;
        }

        double autoReleaseDistance = 0.18D + target.m_20205_() * 0.04D;
        return target.m_20280_(player) <= autoReleaseDistance * autoReleaseDistance;
    }

    /**
     * Tiers are checked in order and the first match wins: immobile bosses, then heavy types or
     * width >= 1.35 or height >= 2.6, then light, then medium, with anything left treated as
     * light. Example: a 0.6 by 1.95 box that matches no listed type fails heavy and light, then is
     * medium because 1.95 >= 1.4.
     */
    private double getDragMultiplier(Entity target) {
        if (target instanceof Warden
                || target instanceof EnderDragon
                || target instanceof WitherBoss) {
            return IMMOBILE_DRAG_MULTIPLIER;
        }

        if (target instanceof Ghast
                || target instanceof ElderGuardian
                || target instanceof Ravager
                || target instanceof IronGolem
                || target.m_20205_() >= 1.35F
                || target.m_20206_() >= 2.6F) {
            return HEAVY_DRAG_MULTIPLIER;
        }

        if (target instanceof Chicken
                || target instanceof Silverfish
                || target instanceof Slime slime && slime.m_33632_() <= 2
                || target.m_20205_() <= 0.65F && target.m_20206_() <= 0.95F) {
            return LIGHT_DRAG_MULTIPLIER;
        }

        if (target instanceof AbstractVillager
                || target instanceof AbstractHorse
                || target instanceof Spider
                || target instanceof Player
                || target.m_20205_() >= 0.9F
                || target.m_20206_() >= 1.4F) {
            return MEDIUM_DRAG_MULTIPLIER;
        }

        return LIGHT_DRAG_MULTIPLIER;
    }

    /**
     * Candidates come from this hand's box stretched along its velocity and grown by the margins.
     * The movement segment is then clipped against each candidate's inflated box, keeping the
     * nearest entry point, or the start point if it is already inside. This lets the hand catch
     * targets up to 0.72 beside or 0.90 above or below its path.
     */
    private EntityHitResult findInflatedEntityHit(Vec3 currentPos, Vec3 nextPos) {
        AABB searchBox = this.m_20191_()
                .m_82369_(this.m_20184_())
                .m_82377_(ENTITY_HIT_INFLATION_HORIZONTAL, ENTITY_HIT_INFLATION_VERTICAL, ENTITY_HIT_INFLATION_HORIZONTAL);
        Entity closestEntity = null;
        Vec3 closestHitLocation = null;
        double closestDistanceSqr = Double.MAX_VALUE;

        for (Entity candidate : this.m_9236_().m_6249_(this, searchBox, this::m_5603_)) {
            AABB inflatedBox = candidate.m_20191_()
                    .m_82377_(ENTITY_HIT_INFLATION_HORIZONTAL, ENTITY_HIT_INFLATION_VERTICAL, ENTITY_HIT_INFLATION_HORIZONTAL);
            Vec3 hitLocation = inflatedBox.m_82371_(currentPos, nextPos).orElse(null);
            if (hitLocation == null && inflatedBox.m_82390_(currentPos)) {
                hitLocation = currentPos;
            }

            if (hitLocation == null) {
                continue;
            }

            double distanceSqr = currentPos.m_82557_(hitLocation);
            if (distanceSqr >= closestDistanceSqr) {
                continue;
            }

            closestEntity = candidate;
            closestHitLocation = hitLocation;
            closestDistanceSqr = distanceSqr;
        }

        return closestEntity != null ? new EntityHitResult(closestEntity, closestHitLocation) : null;
    }

    private boolean shouldPreferEntityHit(HitResult hitResult, EntityHitResult entityHitResult, Vec3 currentPos) {
        return this.shouldPreferHit(hitResult, entityHitResult, currentPos);
    }

    /**
     * A null candidate never wins, and any candidate beats a miss. Otherwise the candidate wins
     * when its squared distance is at most 0.04 above the current one, so near ties go to the
     * candidate. Example: current at 1.00 and candidate at 1.03 picks the candidate.
     */
    private boolean shouldPreferHit(HitResult currentHit, HitResult candidateHit, Vec3 currentPos) {
        if (candidateHit == null) {
            return false;
        }

        if (currentHit.m_6662_() == HitResult.Type.MISS) {
            return true;
        }

        return currentPos.m_82557_(candidateHit.m_82450_()) <= currentPos.m_82557_(currentHit.m_82450_()) + 0.04D;
    }

    /**
     * Maps the stored fractions onto the target's current box, so the hand stays on the same
     * relative spot as the target moves or changes size. Example: fractions (0.5, 1.0, 0.5) keep
     * it at the top centre.
     */
    private void snapToAttachedEntity(Entity target) {
        AABB box = target.m_20191_();
        Vec3 attachedPos = new Vec3(
                Mth.m_14139_(this.f_19804_.m_135370_(DATA_ATTACH_OFFSET_X), box.f_82288_, box.f_82291_),
                Mth.m_14139_(this.f_19804_.m_135370_(DATA_ATTACH_OFFSET_Y), box.f_82289_, box.f_82292_),
                Mth.m_14139_(this.f_19804_.m_135370_(DATA_ATTACH_OFFSET_Z), box.f_82290_, box.f_82293_)
        );
        this.m_6034_(attachedPos.f_82479_, attachedPos.f_82480_, attachedPos.f_82481_);
    }

    /**
     * While scanning, the offsets are block-relative coordinates added to the block corner.
     */
    private void snapToScannerBlock(BlockPos blockPos) {
        this.m_6034_(
                blockPos.m_123341_() + this.f_19804_.m_135370_(DATA_ATTACH_OFFSET_X),
                blockPos.m_123342_() + this.f_19804_.m_135370_(DATA_ATTACH_OFFSET_Y),
                blockPos.m_123343_() + this.f_19804_.m_135370_(DATA_ATTACH_OFFSET_Z)
        );
    }

    /**
     * Shifts the symbol point one pixel toward -X for blue or +X for red and one pixel down, then
     * rotates it about the block's vertical centre for west, east and south; other facings keep it
     * as is. Example: blue facing south gives x = 0.4165 and then (0.5835, 0.3315, 0.627).
     */
    private static Vec3 getScannerAttachPoint(GrabpackScannerBlock scannerBlock, BlockState blockState) {
        if (!(blockState.m_60734_() instanceof GrabpackScannerBlock)) {
            return SCANNER_SYMBOL_ATTACH_POINT;
        }

        Direction facing = blockState.m_61143_(GrabpackScannerBlock.FACING);
        double x = SCANNER_SYMBOL_ATTACH_POINT.f_82479_;
        if (scannerBlock.getScannerColor() == GrabpackScannerColor.BLUE) {
            x += BLUE_SCANNER_ATTACH_X_OFFSET;
        } else if (scannerBlock.getScannerColor() == GrabpackScannerColor.RED) {
            x += RED_SCANNER_ATTACH_X_OFFSET;
        }
        double y = SCANNER_SYMBOL_ATTACH_POINT.f_82480_ - SCANNER_ATTACH_DOWN_OFFSET;
        double z = SCANNER_SYMBOL_ATTACH_POINT.f_82481_;

        return switch (facing) {
            case WEST -> new Vec3(z, y, 1.0D - x);
            case EAST -> new Vec3(1.0D - z, y, x);
            case SOUTH -> new Vec3(1.0D - x, y, 1.0D - z);
            default -> new Vec3(x, y, z);
        };
    }

    /**
     * Uses the scanner position still stored in synced data.
     */
    private void cancelScanning() {
        BlockPos scanBlockPos = this.getScannerBlockPos();
        if (this.m_9236_().m_7702_(scanBlockPos) instanceof GrabpackScannerBlockEntity scannerBlockEntity) {
            scannerBlockEntity.cancelScan();
        }
    }

    /**
     * Anchors the cable 0.20 below eye level, then 0.62 along the view, 0.34 against the m_20289_
     * vector, and 0.62 sideways: the positive side is the viewer's right, the negated one is for
     * the left hand. The position is interpolated by partialTick for rendering. Looking straight
     * up or down falls back to +X as the side axis.
     */
    public Vec3 getAnchorPosition(Player player, float partialTick) {
        Vec3 direction = player.m_20252_(partialTick).m_82541_();
        Vec3 side = direction.m_82537_(UP_VECTOR);
        if (side.m_82556_() < 0.0001D) {
            side = new Vec3(1.0D, 0.0D, 0.0D);
        } else {
            side = side.m_82541_();
        }

        Vec3 offset = direction.m_82490_(ANCHOR_FORWARD_OFFSET)
                .m_82549_(player.m_20289_(partialTick).m_82490_(ANCHOR_VERTICAL_OFFSET))
                .m_82549_(side.m_82490_(this.isLeftHand() ? -ANCHOR_SIDE_OFFSET : ANCHOR_SIDE_OFFSET));

        double x = Mth.m_14139_(partialTick, player.f_19854_, player.m_20185_());
        double y = Mth.m_14139_(partialTick, player.f_19855_, player.m_20186_()) + player.m_20192_() - 0.20D;
        double z = Mth.m_14139_(partialTick, player.f_19856_, player.m_20189_());
        return new Vec3(x + offset.f_82479_, y + offset.f_82480_, z + offset.f_82481_);
    }

    /**
     * With 1.0 the interpolation lands on the current position, which is the form the tick logic
     * uses.
     */
    public Vec3 getAnchorPosition(Player player) {
        return this.getAnchorPosition(player, 1.0F);
    }

    public boolean isScanning() {
        return this.getState() == STATE_SCANNING;
    }

    private int getState() {
        return this.f_19804_.m_135370_(DATA_STATE);
    }

    private void setState(int state) {
        this.f_19804_.m_135381_(DATA_STATE, state);
    }

    private int getAttachedEntityId() {
        return this.f_19804_.m_135370_(DATA_ATTACHED_ENTITY_ID);
    }

    private void setAttachedEntityId(int attachedEntityId) {
        this.f_19804_.m_135381_(DATA_ATTACHED_ENTITY_ID, attachedEntityId);
    }

    /**
     * Null when no target is set or the id no longer resolves in this level.
     */
    private Entity getAttachedEntity() {
        int entityId = this.getAttachedEntityId();
        return entityId == NO_ENTITY ? null : this.m_9236_().m_6815_(entityId);
    }

    private BlockPos getScannerBlockPos() {
        return new BlockPos(
                this.f_19804_.m_135370_(DATA_SCAN_BLOCK_X),
                this.f_19804_.m_135370_(DATA_SCAN_BLOCK_Y),
                this.f_19804_.m_135370_(DATA_SCAN_BLOCK_Z)
        );
    }

    /**
     * Requires the attached state as well as a matching id, so a returning hand never counts.
     */
    private boolean isAttachedTo(Entity target) {
        return target != null
                && this.getState() == STATE_ATTACHED
                && this.getAttachedEntityId() == target.m_19879_();
    }

    /**
     * Clamps the hit point onto the box and stores it as 0 to 1 fractions per axis. Sizes are
     * floored at 0.0001 so a flat box does not divide by zero. Example: a box spanning x 10 to
     * 10.6, hit at x 10.45, stores 0.75.
     */
    private void setAttachOffset(Entity target, Vec3 hitLocation) {
        AABB box = target.m_20191_();
        Vec3 projectedHit = projectToBoundingBox(box, hitLocation);
        double sizeX = Math.max(box.m_82362_(), 0.0001D);
        double sizeY = Math.max(box.m_82376_(), 0.0001D);
        double sizeZ = Math.max(box.m_82385_(), 0.0001D);
        float relativeX = (float) Mth.m_14008_((projectedHit.f_82479_ - box.f_82288_) / sizeX, 0.0D, 1.0D);
        float relativeY = (float) Mth.m_14008_((projectedHit.f_82480_ - box.f_82289_) / sizeY, 0.0D, 1.0D);
        float relativeZ = (float) Mth.m_14008_((projectedHit.f_82481_ - box.f_82290_) / sizeZ, 0.0D, 1.0D);
        this.f_19804_.m_135381_(DATA_ATTACH_OFFSET_X, relativeX);
        this.f_19804_.m_135381_(DATA_ATTACH_OFFSET_Y, relativeY);
        this.f_19804_.m_135381_(DATA_ATTACH_OFFSET_Z, relativeZ);
    }

    /**
     * Clamps each coordinate into the box's range on that axis.
     */
    private static Vec3 projectToBoundingBox(AABB box, Vec3 point) {
        return new Vec3(
                Mth.m_14008_(point.f_82479_, box.f_82288_, box.f_82291_),
                Mth.m_14008_(point.f_82480_, box.f_82289_, box.f_82292_),
                Mth.m_14008_(point.f_82481_, box.f_82290_, box.f_82293_)
        );
    }
}
