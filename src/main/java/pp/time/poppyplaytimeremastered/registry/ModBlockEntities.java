/*
 * Registers one block entity type, shared by the blue and red scanner blocks, so that both block
 * variants create GrabpackScannerBlockEntity instances.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.grabpack.block.entity.GrabpackScannerBlockEntity;

public final class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> REGISTER = DeferredRegister.create(
            ForgeRegistries.BLOCK_ENTITY_TYPES,
            ProjectPlaytime.MOD_ID
    );

    /**
     * The blocks are read with get() inside the supplier, so this only works once ModBlocks has
     * registered them, which Forge does before block entity types.
     */
    public static final RegistryObject<BlockEntityType<GrabpackScannerBlockEntity>> GRABPACK_SCANNER = REGISTER.register(
            "grabpack_scanner",
            () -> BlockEntityType.Builder.m_155273_(
                    GrabpackScannerBlockEntity::new,
                    ModBlocks.GRABPACK_SCANNER.get(),
                    ModBlocks.GRABPACK_SCANNER_RED.get()
            ).m_58966_(null)
    );

    private ModBlockEntities() {
    }
}
