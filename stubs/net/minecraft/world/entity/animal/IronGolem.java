// Stand-in for Minecraft 1.20.1's IronGolem: this mod only tells it apart by its type.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class IronGolem extends Mob {
    public IronGolem(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
