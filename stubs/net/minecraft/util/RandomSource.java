// Stand-in for Minecraft 1.20.1's RandomSource: only the members this mod calls.
package net.minecraft.util;

public class RandomSource {
    public static RandomSource m_216327_() {
        return new RandomSource();
    }
}
