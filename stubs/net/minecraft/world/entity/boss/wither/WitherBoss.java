// Stand-in for Minecraft 1.20.1's WitherBoss: this mod only tells it apart by its type.
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster {
    public WitherBoss(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }
}
