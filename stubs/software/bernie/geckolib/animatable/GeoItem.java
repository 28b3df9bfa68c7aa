// Stand-in for GeckoLib 4's GeoItem: ids kept in the stack's tag; a trigger from the server reaches the same animation manager directly, as there is no second process.
package software.bernie.geckolib.animatable;

import java.util.concurrent.atomic.AtomicLong;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoItem extends GeoAnimatable {
    String ID_NBT_KEY = "GeckoLibID";
    AtomicLong NEXT_ID = new AtomicLong();

    /** Syncing to other clients needs no registration here. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {
    }

    static long getOrAssignId(ItemStack stack, ServerLevel level) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(ID_NBT_KEY)) {
            tag.m_128356_(ID_NBT_KEY, NEXT_ID.getAndIncrement());
        }
        return tag.m_128454_(ID_NBT_KEY);
    }

    static long getId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_(ID_NBT_KEY) ? tag.m_128454_(ID_NBT_KEY) : Long.MAX_VALUE;
    }

    default void triggerAnim(Entity relatedEntity, long instanceId, String controllerName, String animName) {
        getAnimatableInstanceCache().getManagerForId(instanceId).tryTriggerAnimation(controllerName, animName);
    }
}
