// Stand-in for Minecraft 1.20.1's EnderDragon: this mod only tells it apart by its type.
package net.minecraft.world.entity.boss.enderdragon;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class EnderDragon extends Mob {
    public EnderDragon(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }
}
