// Stand-in for Minecraft 1.20.1's MusicManager: the stand-in plays no vanilla music, so there is none to stop.
package net.minecraft.client.sounds;

public class MusicManager {
    public void m_120186_() {
    }
}
