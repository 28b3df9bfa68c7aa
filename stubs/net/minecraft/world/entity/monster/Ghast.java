// Stand-in for Minecraft 1.20.1's Ghast: this mod only tells it apart by its type.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Ghast extends Mob {
    public Ghast(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
