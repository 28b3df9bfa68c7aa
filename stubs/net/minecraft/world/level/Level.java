// Stand-in for Minecraft 1.20.1's Level: holds block states, block entities and entities, gives out entity ids, ticks its entities, drops removed ones and counts game time. Sounds played are recorded.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Level {
    private final boolean clientSide;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private int nextEntityId = 1;
    private long gameTime;
    /** Every sound played, in order. */
    public final List<SoundEvent> sounds = new ArrayList<>();

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean m_5776_() {
        return clientSide;
    }

    public long m_46467_() {
        return gameTime;
    }

    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** Sets the state; a block entity stays while the block does, and an entity block gets a new one. */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // This stub ignores the flags and always returns true, while Minecraft returns false when
        // nothing changes and uses the flags for neighbour updates and client sync.
        BlockState old = blocks.put(pos, state);
        BlockEntity blockEntity = blockEntities.get(pos);
        if (blockEntity != null && (old == null || old.m_60734_() != state.m_60734_())) {
            blockEntities.remove(pos);
            blockEntity = null;
        }
        if (blockEntity == null && state.m_60734_() instanceof EntityBlock entityBlock) {
            blockEntity = entityBlock.m_142194_(pos, state);
            if (blockEntity != null) {
                blockEntity.m_142339_(this);
                blockEntities.put(pos, blockEntity);
            }
        }
        if (blockEntity != null) {
            blockEntity.m_155250_(state);
        }
        return true;
    }

    public boolean m_7967_(Entity entity) {
        // In this stub, ids count from 1 in each level, while Minecraft gives each entity an id
        // from one shared counter when it is constructed, and adding can fail.
        entity.m_20234_(nextEntityId++);
        entity.setOldPosAndRot();
        entities.put(entity.m_19879_(), entity);
        return true;
    }

    public Entity m_6815_(int id) {
        return entities.get(id);
    }

    public List<Entity> entities() {
        return List.copyOf(entities.values());
    }

    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> predicate) {
        return entities.values().stream()
                .filter(entity -> entity != except && entity.m_20191_().m_82381_(box) && predicate.test(entity))
                .toList();
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> predicate) {
        return entities.values().stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> entity.m_20191_().m_82381_(box) && predicate.test(entity))
                .toList();
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume,
                        float pitch) {
        sounds.add(sound);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D, sound, source, volume, pitch);
    }

    /** The first full-cube, non-air block the segment enters, or a miss at its end. */
    public BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        BlockHitResult closest = null;
        Vec3 delta = to.m_82546_(from);
        // This stub uses one face, opposite the main axis of the move, for every hit, while
        // Minecraft reports the face that the ray actually enters.
        Direction face = Direction.m_122372_((float) -delta.f_82479_, (float) -delta.f_82480_, (float) -delta.f_82481_);
        for (Map.Entry<BlockPos, BlockState> block : blocks.entrySet()) {
            if (!block.getValue().m_60734_().hasCollision()) {
                continue;
            }
            Vec3 hit = new AABB(block.getKey()).m_82371_(from, to).orElse(null);
            if (hit != null && (closest == null || from.m_82557_(hit) < from.m_82557_(closest.m_82450_()))) {
                closest = new BlockHitResult(hit, face, block.getKey(), false);
            }
        }
        return closest != null ? closest : BlockHitResult.m_82426_(to, face, BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    /** One game tick: each entity ticks from its previous position, then removed ones are dropped. */
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entities.values())) {
            if (!entity.m_213877_()) {
                entity.setOldPosAndRot();
                entity.m_8119_();
            }
        }
        entities.values().removeIf(Entity::m_213877_);
    }
}
