package pp.time.poppyplaytimeremastered.grabpack.item;

import net.minecraft.world.item.Item;

/**
 * The wrench (llave inglesa). It has no behaviour of its own yet.
 */
public final class WrenchItem extends Item {
    public WrenchItem(Properties properties) {
        super(properties);
    }
}
