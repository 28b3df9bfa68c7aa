// Stand-in for Minecraft 1.20.1's Silverfish: this mod only tells it apart by its type.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Silverfish extends Monster {
    public Silverfish(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
