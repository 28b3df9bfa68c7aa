// Stand-in for Minecraft 1.20.1's AbstractClientPlayer: only the members this mod calls.
package net.minecraft.client.player;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractClientPlayer extends Player {
    protected AbstractClientPlayer(Level level) {
        super(level);
    }

    public ResourceLocation m_108560_() {
        return new ResourceLocation("textures/entity/player/wide/steve.png");
    }
}
