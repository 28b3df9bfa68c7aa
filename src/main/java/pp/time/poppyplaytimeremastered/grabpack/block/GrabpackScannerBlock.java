/*
 * A colour scanner block that carries its colour as a constructor field and keeps two state
 * properties: scan progress and facing. Each placed block gets a GrabpackScannerBlockEntity, which
 * reads the colour back through getScannerColor and moves SCANNER_STATE forward. Drawing goes
 * through the animated block-entity path, not a baked block model.
 */
package pp.time.poppyplaytimeremastered.grabpack.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;

import pp.time.poppyplaytimeremastered.grabpack.block.entity.GrabpackScannerBlockEntity;

/**
 * Colour scanner that a matching grabpack hand scans. It is drawn by its block entity renderer.
 */
public final class GrabpackScannerBlock extends Block implements EntityBlock {
    /**
     * Serialised as "scanner_state" with the values off, scanning and on. Both properties must be
     * added in the state definition before the constructor can set them as defaults.
     */
    public static final EnumProperty<GrabpackScannerState> SCANNER_STATE =
            EnumProperty.m_61587_("scanner_state", GrabpackScannerState.class);
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;

    private final GrabpackScannerColor scannerColor;

    public GrabpackScannerBlock(GrabpackScannerColor scannerColor, Properties properties) {
        super(properties);
        this.scannerColor = scannerColor;
        // The default state is OFF facing north. Placement starts from this default, so a newly
        // placed scanner always begins OFF.
        this.m_49959_(this.m_49966_()
                .m_61124_(SCANNER_STATE, GrabpackScannerState.OFF)
                .m_61124_(FACING, Direction.NORTH));
    }

    public GrabpackScannerColor getScannerColor() {
        return this.scannerColor;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(SCANNER_STATE, FACING);
    }

    /**
     * The scanner's front faces the player who places it.
     */
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Takes the context's direction and flips it, so the front points back at the player. The
        // scan state keeps the OFF default.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // ENTITYBLOCK_ANIMATED leaves all drawing to GrabpackScannerBlockRenderer.
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new GrabpackScannerBlockEntity(pos, state);
    }
}
