/*
 * Builds a fresh world for each test: it loads the mod, places the grabpack player, and provides
 * helpers. These spawn test entities of a chosen size in line in front of the player, tick the
 * level, list hand projectiles and count played sounds. The fields are public, so tests drive the
 * level and the player directly.
 */
package pp.time.poppyplaytimeremastered;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;
import pp.time.poppyplaytimeremastered.registry.ModItems;

/**
 * A server world with the mod loaded and a player at the origin, looking along +z with a grabpack in
 * the main hand. A left hand launched from there flies through block (0, 65, z).
 */
public final class TestWorld {
    public final ServerLevel level = new ServerLevel();
    public final ServerPlayer player = new ServerPlayer(level);

    public TestWorld() {
        ModLoader.load();
        player.m_7678_(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRABPACK.get()));
        level.m_7967_(player);
    }

    public <T extends Entity> T spawn(EntityType.EntityFactory<T> factory, float width, float height, double z) {
        // Builds a throwaway entity type named "test" with the given size, so tests get hit boxes
        // of any size without registering a type.
        T entity = EntityType.Builder.m_20704_(factory, MobCategory.CREATURE).m_20699_(width, height).m_20712_("test")
                .m_20615_(level);
        // Placed on the player's x and height at distance z, so a hand launched along +z meets it.
        entity.m_7678_(0.0D, 64.0D, z, 0.0F, 0.0F);
        level.m_7967_(entity);
        return entity;
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    public List<GrabpackHandProjectileEntity> hands() {
        return level.entities().stream().filter(GrabpackHandProjectileEntity.class::isInstance)
                .map(GrabpackHandProjectileEntity.class::cast).toList();
    }

    public GrabpackHandProjectileEntity hand() {
        // Throws an index exception when there is no hand projectile. When there are several, it
        // returns the first in the level's order.
        return hands().get(0);
    }

    /**
     * Counts every play of the given sound, so repeated plays each count.
     */
    public long count(SoundEvent sound) {
        return level.sounds.stream().filter(sound::equals).count();
    }
}
