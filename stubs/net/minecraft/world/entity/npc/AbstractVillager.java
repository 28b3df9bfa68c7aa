// Stand-in for Minecraft 1.20.1's AbstractVillager: this mod only tells it apart by its type.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AbstractVillager extends Mob {
    public AbstractVillager(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
