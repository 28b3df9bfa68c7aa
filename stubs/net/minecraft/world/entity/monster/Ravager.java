// Stand-in for Minecraft 1.20.1's Ravager: this mod only tells it apart by its type.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Ravager extends Monster {
    public Ravager(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
