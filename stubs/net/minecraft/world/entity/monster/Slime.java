// Stand-in for Minecraft 1.20.1's Slime: its size only.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Slime extends Mob {
    public Slime(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public int m_33632_() {
        return 1;
    }
}
