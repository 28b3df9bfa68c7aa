// Stand-in for Minecraft 1.20.1's SoundType: only the sound type this mod uses.
package net.minecraft.world.level.block;

public final class SoundType {
    public static final SoundType f_56743_ = new SoundType();
}
