/*
 * Bootstraps the mod when Forge constructs it. The constructor takes the mod event bus and hands
 * it to the REGISTER of each registry holder, then sets up the network channel.
 */
package pp.time.poppyplaytimeremastered;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import pp.time.poppyplaytimeremastered.network.ModNetwork;
import pp.time.poppyplaytimeremastered.registry.ModBlockEntities;
import pp.time.poppyplaytimeremastered.registry.ModBlocks;
import pp.time.poppyplaytimeremastered.registry.ModCreativeTabs;
import pp.time.poppyplaytimeremastered.registry.ModEntities;
import pp.time.poppyplaytimeremastered.registry.ModItems;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

/**
 * Mod entry point.
 *
 * <p>This class registers the block, block entity, entity, item,
 * creative tab and sound registers and sets up the network channel.
 */
@Mod(ProjectPlaytime.MOD_ID)
public final class ProjectPlaytime {

    public static final String MOD_ID = "poppyplaytimeremastered";

    /**
     * All wiring happens here, so each register is on the mod bus before that bus fires its later
     * loading events.
     */
    public ProjectPlaytime() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.REGISTER.register(modBus);
        ModBlockEntities.REGISTER.register(modBus);
        ModEntities.REGISTER.register(modBus);
        ModItems.REGISTER.register(modBus);
        ModCreativeTabs.REGISTER.register(modBus);
        ModSounds.REGISTER.register(modBus);
        ModNetwork.register();
    }
}
