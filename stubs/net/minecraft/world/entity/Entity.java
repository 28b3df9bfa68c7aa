// Stand-in for Minecraft 1.20.1's Entity: position, previous position, motion, rotation and a box from its type's size; movement ignores collision.
package net.minecraft.world.entity;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.Level;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    protected final SynchedEntityData f_19804_ = new SynchedEntityData();
    private final CompoundTag persistentData = new CompoundTag();
    /**
     * Every entity starts with id 0 here; the real class draws each id from a shared counter.
     */
    private int id;
    private Vec3 position = Vec3.f_82478_;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private float yRot;
    private float xRot;
    private boolean onGround;
    private RemovalReason removalReason;
    public double f_19854_;
    public double f_19855_;
    public double f_19856_;
    public float f_19859_;
    public boolean f_19864_;
    public float f_19789_;
    public boolean f_19794_;
    public int f_19797_;

    protected Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        m_8097_();
    }

    protected abstract void m_8097_();

    public void m_8119_() {
        // Here tick counts itself; in the game the level increments tickCount before calling tick.
        f_19797_++;
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public double m_20185_() {
        return position.f_82479_;
    }

    public double m_20186_() {
        return position.f_82480_;
    }

    public double m_20189_() {
        return position.f_82481_;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public void m_6034_(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        f_19854_ = x;
        f_19855_ = y;
        f_19856_ = z;
        m_146922_(yRot);
        m_146926_(xRot);
        f_19859_ = yRot;
    }

    /** Keeps this tick's start as the previous position and rotation, as the level does before each tick. */
    public void setOldPosAndRot() {
        f_19854_ = position.f_82479_;
        f_19855_ = position.f_82480_;
        f_19856_ = position.f_82481_;
        f_19859_ = yRot;
    }

    public Vec3 m_20318_(float partialTick) {
        return new Vec3(f_19854_ + (m_20185_() - f_19854_) * partialTick, f_19855_ + (m_20186_() - f_19855_) * partialTick,
                f_19856_ + (m_20189_() - f_19856_) * partialTick);
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        deltaMovement = motion;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    public void m_6478_(MoverType type, Vec3 movement) {
        // onGround is left unchanged; the real move sets it from the collision result.
        position = position.m_82549_(movement);
    }

    public float m_146908_() {
        return yRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    public Direction m_6350_() {
        return Direction.m_122364_(yRot);
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public float m_20205_() {
        return type.m_20678_();
    }

    public float m_20206_() {
        return type.m_20679_();
    }

    public AABB m_20191_() {
        double half = m_20205_() / 2.0D;
        return new AABB(m_20185_() - half, m_20186_(), m_20189_() - half, m_20185_() + half, m_20186_() + m_20206_(), m_20189_() + half);
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    public double m_20188_() {
        return m_20186_() + m_20192_();
    }

    public Vec3 m_20299_(float partialTick) {
        return m_20318_(partialTick).m_82520_(0.0D, m_20192_(), 0.0D);
    }

    public double m_20280_(Entity other) {
        return position.m_82557_(other.position);
    }

    public Vec3 m_20252_(float partialTick) {
        // partialTick is ignored, here and in the up vector; the real methods blend from the
        // previous rotation.
        return viewVector(xRot, yRot);
    }

    public Vec3 m_20289_(float partialTick) {
        return viewVector(xRot - 90.0F, yRot);
    }

    private static Vec3 viewVector(float xRot, float yRot) {
        double pitch = Math.toRadians(xRot);
        double yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    /** The first full block along the view, up to the distance; fluids are not modelled. */
    public HitResult m_19907_(double distance, float partialTick, boolean hitFluids) {
        Vec3 eye = m_20299_(partialTick);
        return level.clipBlocks(eye, eye.m_82549_(m_20252_(partialTick).m_82490_(distance)));
    }

    public boolean m_20068_() {
        // Always false; the real value is a synced flag.
        return false;
    }

    public boolean m_6084_() {
        return !m_213877_();
    }

    public boolean m_213877_() {
        return removalReason != null;
    }

    public void m_146870_() {
        m_142687_(RemovalReason.DISCARDED);
    }

    public void m_142687_(RemovalReason reason) {
        // A later call overwrites the reason here; the real entity keeps the first and also tells
        // its level.
        removalReason = reason;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "#" + id + " at " + position;
    }

    public enum RemovalReason {
        KILLED, DISCARDED
    }
}
