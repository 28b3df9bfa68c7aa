// Stand-in for Minecraft 1.20.1's InventoryMenu: one process, so there is nothing to send.
package net.minecraft.world.inventory;

public class InventoryMenu {
    public void m_38946_() {
    }
}
