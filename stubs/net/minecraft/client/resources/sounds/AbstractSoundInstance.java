// Stand-in for Minecraft 1.20.1's AbstractSoundInstance; its fields are public here so that tests can read them.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public abstract class AbstractSoundInstance implements SoundInstance {
    public final ResourceLocation f_119571_;
    public final SoundSource f_119572_;
    public float f_119573_ = 1.0F;
    public float f_119574_ = 1.0F;
    public double f_119575_;
    public double f_119576_;
    public double f_119577_;
    public boolean f_119578_;
    public int f_119579_;
    public SoundInstance.Attenuation f_119580_ = SoundInstance.Attenuation.LINEAR;
    public boolean f_119582_;

    /**
     * The random source is ignored; the real class keeps it to pick among the event's sound
     * variants.
     */
    protected AbstractSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
        this.f_119571_ = soundEvent.m_11660_();
        this.f_119572_ = source;
    }
}
