// Stand-in for GeckoLib 4's DataTickets: only the ones this mod reads.
package software.bernie.geckolib.constant;

import net.minecraft.world.item.ItemDisplayContext;

import software.bernie.geckolib.core.object.DataTicket;

public final class DataTickets {
    public static final DataTicket<ItemDisplayContext> ITEM_RENDER_PERSPECTIVE = new DataTicket<>("item_render_perspective");

    private DataTickets() {
    }
}
