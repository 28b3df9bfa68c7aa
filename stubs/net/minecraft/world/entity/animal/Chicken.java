// Stand-in for Minecraft 1.20.1's Chicken: this mod only tells it apart by its type.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Chicken extends Mob {
    public Chicken(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
