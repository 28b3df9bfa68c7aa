// Stand-in for Minecraft 1.20.1's AbstractHorse: this mod only tells it apart by its type.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class AbstractHorse extends Mob {
    public AbstractHorse(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
