// Stand-in for Minecraft 1.20.1's ProjectileUtil: the hit along this tick's move, block first, then the nearest entity box (grown by 0.3) that the move crosses before it.
package net.minecraft.world.entity.projectile;

import java.util.function.Predicate;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class ProjectileUtil {
    private ProjectileUtil() {
    }

    public static HitResult m_278158_(Entity projectile, Predicate<Entity> filter) {
        Vec3 from = projectile.m_20182_();
        Vec3 to = from.m_82549_(projectile.m_20184_());
        HitResult hit = projectile.m_9236_().clipBlocks(from, to);
        if (hit.m_6662_() != HitResult.Type.MISS) {
            to = hit.m_82450_();
        }
        double closest = Double.MAX_VALUE;
        for (Entity entity : projectile.m_9236_().m_6249_(projectile,
                projectile.m_20191_().m_82369_(projectile.m_20184_()).m_82400_(1.0D), filter)) {
            Vec3 point = entity.m_20191_().m_82400_(0.3D).m_82371_(from, to).orElse(null);
            if (point != null && from.m_82557_(point) < closest) {
                closest = from.m_82557_(point);
                hit = new EntityHitResult(entity, point);
            }
        }
        return hit;
    }
}
