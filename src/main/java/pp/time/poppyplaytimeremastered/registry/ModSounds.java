/*
 * Registers sixteen sound events under the mod namespace. Each is built with the same SOUND_RANGE
 * and with an id whose path equals its registry name. They cover Boxy Boo actions, grabpack
 * actions, a scan sound and the title track, which ClientMenuEvents plays through
 * TitleMenuMusicSound. Callers reach each sound through its RegistryObject field, with get() once
 * registration has run.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;

public final class ModSounds {
    /**
     * Range passed to every event below; changing it changes all sixteen at once.
     */
    private static final float SOUND_RANGE = 16.0F;

    public static final DeferredRegister<SoundEvent> REGISTER = DeferredRegister.create(
            ForgeRegistries.SOUND_EVENTS,
            ProjectPlaytime.MOD_ID
    );

    /**
     * Each id path needs a matching entry in the mod's sounds.json resource for the event to have
     * any audio to play.
     */
    public static final RegistryObject<SoundEvent> BOXYBOOARM = REGISTER.register(
            "boxybooarm",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxybooarm"), SOUND_RANGE)
    );
    /**
     * The numbered names sit beside unnumbered ones such as boxybooshootarm and boxybooattack;
     * each is a separate event with its own id.
     */
    public static final RegistryObject<SoundEvent> BOXYBOOSHOOTARM3 = REGISTER.register(
            "boxybooshootarm3",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxybooshootarm3"), SOUND_RANGE)
    );
    public static final RegistryObject<SoundEvent> BOXYBOOATTACK5 = REGISTER.register(
            "boxybooattack5",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxybooattack5"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> BOXYBOOSHOOTARM = REGISTER.register(
            "boxybooshootarm",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxybooshootarm"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> BOXYBOOCHARGING = REGISTER.register(
            "boxyboocharging",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxyboocharging"), SOUND_RANGE)
    );

    /**
     * Keep the registry name and the id path equal, as every entry here does; if they differ, the
     * event is registered under one name but points at another sound id.
     */
    public static final RegistryObject<SoundEvent> GRABPACK_GRAB = REGISTER.register(
            "grabpack_grab",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "grabpack_grab"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> GRABPACK_LAUNCH = REGISTER.register(
            "grabpack_launch",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "grabpack_launch"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> GRABPACK_RETRACT = REGISTER.register(
            "grabpack_retract",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "grabpack_retract"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> GRABPACK_WIRE = REGISTER.register(
            "grabpack_wire",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "grabpack_wire"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> BOXYBOOFOOTSTEPS = REGISTER.register(
            "boxyboofootsteps",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxyboofootsteps"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> BOXYBOOLAND = REGISTER.register(
            "boxybooland",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxybooland"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> BOXYBOOATTACK = REGISTER.register(
            "boxybooattack",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxybooattack"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> BOXY_BOO_MUSIC_BOX = REGISTER.register(
            "boxy_boo_music_box",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxy_boo_music_box"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> BOXY_BOO_JUMPSCARE = REGISTER.register(
            "boxy_boo_jumpscare",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxy_boo_jumpscare"), SOUND_RANGE)
    );

    /**
     * Played by ClientMenuEvents through TitleMenuMusicSound, which sets no distance attenuation.
     */
    public static final RegistryObject<SoundEvent> TITLE_MUSIC = REGISTER.register(
            "title_music",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "title_music"), SOUND_RANGE)
    );

    public static final RegistryObject<SoundEvent> SCAN = REGISTER.register(
            "scan",
            () -> SoundEvent.m_262856_(new ResourceLocation(ProjectPlaytime.MOD_ID, "scan"), SOUND_RANGE)
    );

    private ModSounds() {
    }
}
