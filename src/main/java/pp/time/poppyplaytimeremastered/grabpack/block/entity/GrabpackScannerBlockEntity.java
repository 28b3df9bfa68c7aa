/*
 * Runs one scanner's OFF, SCANNING, ON sequence. A caller reports hand contact through
 * registerHandContact and calls cancelScan when contact ends; canStartScan and isScanComplete read
 * the current step. The step lives only in the block state, so the block renderer sees it too.
 * Only the start time of the scan is kept in this object.
 */
package pp.time.poppyplaytimeremastered.grabpack.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerBlock;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerColor;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerState;
import pp.time.poppyplaytimeremastered.registry.ModBlockEntities;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Times a hand's contact with the scanner. The progress itself is the block state's SCANNER_STATE.
 */
public final class GrabpackScannerBlockEntity extends BlockEntity implements GeoBlockEntity {
    /**
     * Game ticks of contact before the scan completes.
     */
    private static final long SCAN_TICKS = 40L;

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Game time of the first contact. It is read only while the state is SCANNING.
     */
    private long scanStartTime;

    public GrabpackScannerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.GRABPACK_SCANNER.get(), pos, state);
    }

    public GrabpackScannerColor getScannerColor() {
        // Casts the block of the current state, so this entity must sit on a GrabpackScannerBlock
        // or the cast throws.
        return ((GrabpackScannerBlock) this.m_58900_().m_60734_()).getScannerColor();
    }

    public boolean canStartScan() {
        return this.getScannerState() == GrabpackScannerState.OFF;
    }

    /**
     * The first contact starts the scan and plays its sound; contact lasting SCAN_TICKS completes it.
     */
    public void registerHandContact(long gameTime) {
        if (this.getScannerState() == GrabpackScannerState.OFF) {
            // The start time is recorded before the state moves to SCANNING, so the next call
            // already has a valid base. The scan sound plays only on this transition, not on later
            // contacts.
            this.scanStartTime = gameTime;
            this.setScannerState(GrabpackScannerState.SCANNING);
            this.f_58857_.m_5594_(null, this.f_58858_, ModSounds.SCAN.get(), SoundSource.BLOCKS, 1.0F, 1.0F);
        } else if (this.getScannerState() == GrabpackScannerState.SCANNING
                && gameTime - this.scanStartTime >= SCAN_TICKS) {
            this.setScannerState(GrabpackScannerState.ON);
        }
    }

    public boolean isScanComplete() {
        return this.getScannerState() == GrabpackScannerState.ON;
    }

    /**
     * An unfinished scan goes back to OFF; a complete one stays ON.
     */
    public void cancelScan() {
        // Only SCANNING is reset. Cancelling in OFF or ON leaves the state as it is, so a
        // completed scan cannot be undone here.
        if (this.getScannerState() == GrabpackScannerState.SCANNING) {
            this.setScannerState(GrabpackScannerState.OFF);
        }
    }

    public GrabpackScannerState getScannerState() {
        return this.m_58900_().m_61143_(GrabpackScannerBlock.SCANNER_STATE);
    }

    private void setScannerState(GrabpackScannerState state) {
        // Writes a copy of the current state with only SCANNER_STATE changed back into the level
        // at this position, so the getters and the renderer see the new step.
        this.f_58857_.m_7731_(this.f_58858_, this.m_58900_().m_61124_(GrabpackScannerBlock.SCANNER_STATE, state), 3);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }
}
