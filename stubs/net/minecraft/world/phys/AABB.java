// Stand-in for Minecraft 1.20.1's AABB: only the members this mod calls.
package net.minecraft.world.phys;

import java.util.Optional;

import net.minecraft.core.BlockPos;

public class AABB {
    public final double f_82288_;
    public final double f_82289_;
    public final double f_82290_;
    public final double f_82291_;
    public final double f_82292_;
    public final double f_82293_;

    public AABB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.f_82288_ = Math.min(x1, x2);
        this.f_82289_ = Math.min(y1, y2);
        this.f_82290_ = Math.min(z1, z2);
        this.f_82291_ = Math.max(x1, x2);
        this.f_82292_ = Math.max(y1, y2);
        this.f_82293_ = Math.max(z1, z2);
    }

    public AABB(BlockPos pos) {
        this(pos.m_123341_(), pos.m_123342_(), pos.m_123343_(), pos.m_123341_() + 1, pos.m_123342_() + 1, pos.m_123343_() + 1);
    }

    public AABB m_82377_(double x, double y, double z) {
        return new AABB(f_82288_ - x, f_82289_ - y, f_82290_ - z, f_82291_ + x, f_82292_ + y, f_82293_ + z);
    }

    public AABB m_82400_(double amount) {
        return m_82377_(amount, amount, amount);
    }

    public AABB m_82369_(Vec3 delta) {
        return new AABB(Math.min(f_82288_, f_82288_ + delta.f_82479_), Math.min(f_82289_, f_82289_ + delta.f_82480_),
                Math.min(f_82290_, f_82290_ + delta.f_82481_), Math.max(f_82291_, f_82291_ + delta.f_82479_),
                Math.max(f_82292_, f_82292_ + delta.f_82480_), Math.max(f_82293_, f_82293_ + delta.f_82481_));
    }

    public boolean m_82381_(AABB other) {
        return f_82288_ < other.f_82291_ && f_82291_ > other.f_82288_ && f_82289_ < other.f_82292_
                && f_82292_ > other.f_82289_ && f_82290_ < other.f_82293_ && f_82293_ > other.f_82290_;
    }

    public boolean m_82390_(Vec3 point) {
        return point.f_82479_ >= f_82288_ && point.f_82479_ < f_82291_ && point.f_82480_ >= f_82289_
                && point.f_82480_ < f_82292_ && point.f_82481_ >= f_82290_ && point.f_82481_ < f_82293_;
    }

    public double m_82362_() {
        return f_82291_ - f_82288_;
    }

    public double m_82376_() {
        return f_82292_ - f_82289_;
    }

    public double m_82385_() {
        return f_82293_ - f_82290_;
    }

    /** The first point where the segment from start to end enters this box (slab method). */
    public Optional<Vec3> m_82371_(Vec3 start, Vec3 end) {
        double[] from = {start.f_82479_, start.f_82480_, start.f_82481_};
        double[] delta = {end.f_82479_ - from[0], end.f_82480_ - from[1], end.f_82481_ - from[2]};
        double[] min = {f_82288_, f_82289_, f_82290_};
        double[] max = {f_82291_, f_82292_, f_82293_};
        double enter = 0.0D;
        double exit = 1.0D;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(delta[axis]) < 1.0E-7D) {
                if (from[axis] < min[axis] || from[axis] > max[axis]) {
                    return Optional.empty();
                }
                continue;
            }
            double t1 = (min[axis] - from[axis]) / delta[axis];
            double t2 = (max[axis] - from[axis]) / delta[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        if (enter > exit || enter <= 0.0D && m_82390_(start)) {
            return Optional.empty();
        }
        return Optional.of(start.m_82549_(new Vec3(delta[0], delta[1], delta[2]).m_82490_(enter)));
    }
}
