/*
 * Registers two scanner blocks that differ only by GrabpackScannerColor, blue or red, and share an
 * identical property chain. Each block is built lazily in its supplier when the block registry
 * fires. ModItems reads these RegistryObjects to build the block items, and ModBlockEntities reads
 * them to build the scanner block entity type.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerBlock;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerColor;

public final class ModBlocks {
    public static final DeferredRegister<Block> REGISTER = DeferredRegister.create(
            ForgeRegistries.BLOCKS,
            ProjectPlaytime.MOD_ID
    );

    /**
     * Blue variant; its registry name matches the one used for its item in ModItems.
     */
    public static final RegistryObject<Block> GRABPACK_SCANNER = REGISTER.register(
            "grabpack_scanner",
            () -> new GrabpackScannerBlock(
                    GrabpackScannerColor.BLUE,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(3.0F, 6.0F)
                            .m_60918_(SoundType.f_56743_)
                            .m_60999_()
            )
    );

    /**
     * Red variant, with the same property chain as the blue block; a change to one leaves the
     * other as it is unless both are edited.
     */
    public static final RegistryObject<Block> GRABPACK_SCANNER_RED = REGISTER.register(
            "grabpack_scanner_red",
            () -> new GrabpackScannerBlock(
                    GrabpackScannerColor.RED,
                    BlockBehaviour.Properties.m_284310_()
                            .m_284180_(MapColor.f_283906_)
                            .m_60913_(3.0F, 6.0F)
                            .m_60918_(SoundType.f_56743_)
                            .m_60999_()
            )
    );

    private ModBlocks() {
    }
}
