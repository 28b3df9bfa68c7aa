// Stand-in for Minecraft 1.20.1's SoundInstance.
package net.minecraft.client.resources.sounds;

public interface SoundInstance {
    enum Attenuation {
        NONE, LINEAR
    }
}
