package pp.time.poppyplaytimeremastered.grabpack.block;

import net.minecraft.util.StringRepresentable;

/**
 * Scanner progress, stored in the block state: idle, a hand on it, or scan complete.
 */
public enum GrabpackScannerState implements StringRepresentable {
    OFF("off"),
    SCANNING("scanning"),
    ON("on");

    private final String serializedName;

    GrabpackScannerState(String serializedName) {
        this.serializedName = serializedName;
    }

    @Override
    public String m_7912_() {
        return this.serializedName;
    }
}
