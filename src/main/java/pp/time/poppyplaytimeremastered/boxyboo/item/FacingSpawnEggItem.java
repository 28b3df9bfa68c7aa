package pp.time.poppyplaytimeremastered.boxyboo.item;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraftforge.common.ForgeSpawnEggItem;

/**
 * Spawn egg whose mob is turned to face the player who used it.
 */
public final class FacingSpawnEggItem extends ForgeSpawnEggItem {
    public FacingSpawnEggItem(
            Supplier<? extends EntityType<? extends Mob>> type,
            int backgroundColor,
            int highlightColor,
            Properties properties
    ) {
        super(type, backgroundColor, highlightColor, properties);
    }

    /**
     * Spawns the mob on the clicked face and takes one egg. The mob looks opposite to the player's
     * view, so it faces the player.
     */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        if (!(context.m_43725_() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        Entity entity = this.m_43228_(context.m_43722_().m_41783_()).m_20615_(level);
        if (entity == null) {
            return InteractionResult.FAIL;
        }

        BlockPos pos = context.m_8083_().m_121945_(context.m_43719_());
        Player player = context.m_43723_();
        float yaw = player != null ? player.m_146908_() + 180.0F : 0.0F;
        entity.m_7678_(pos.m_123341_() + 0.5D, pos.m_123342_(), pos.m_123343_() + 0.5D, yaw, 0.0F);
        if (entity instanceof LivingEntity livingEntity) {
            livingEntity.f_20885_ = yaw;
            livingEntity.f_20883_ = yaw;
        }
        level.m_7967_(entity);
        context.m_43722_().m_41774_(1);
        return InteractionResult.CONSUME;
    }
}
