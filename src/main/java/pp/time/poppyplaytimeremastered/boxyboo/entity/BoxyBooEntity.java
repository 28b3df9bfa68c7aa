/*
 * A hostile mob whose GeckoLib animation state lives in a per-instance cache, with
 * createAttributes supplying its base attribute values for registration. BoxyBooTest checks both
 * the registered health and the egg spawn.
 */
package pp.time.poppyplaytimeremastered.boxyboo.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * The boxy_boo monster.
 */
public final class BoxyBooEntity extends Monster implements GeoEntity {
    /**
     * Created from this instance when the entity is constructed, and handed back to GeckoLib
     * through getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public BoxyBooEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    /**
     * Built once for ModEntities' attribute registration.
     */
    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the Monster defaults and overrides three attributes. The 60.0 is the health
        // that BoxyBooTest reads back from a freshly created boxy_boo.
        return Monster.m_33035_()
                .m_22268_(Attributes.f_22276_, 60.0D)
                .m_22268_(Attributes.f_22279_, 0.28D)
                .m_22268_(Attributes.f_22281_, 8.0D);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
