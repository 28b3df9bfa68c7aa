// Stand-in for Minecraft 1.20.1's Player: an inventory whose selected slot and off hand are the held items.
package net.minecraft.world.entity.player;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.InventoryMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    public final InventoryMenu f_36095_ = new InventoryMenu();

    protected Player(Level level) {
        super(EntityType.f_20532_, level);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.m_36068_();
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    @Override
    public ItemStack m_21206_() {
        return inventory.f_35976_.get(0);
    }

    @Override
    public void m_21008_(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.f_35974_.set(inventory.f_35977_, stack);
        } else {
            inventory.f_35976_.set(0, stack);
        }
    }

    @Override
    public float m_20192_() {
        // This stub uses a fixed value, while Minecraft's eye height follows pose and is lower
        // when crouching or swimming.
        return 1.62F;
    }

    /** The pick-up animation, which the stand-in does not draw. */
    public void m_7938_(Entity entity, int amount) {
    }
}
