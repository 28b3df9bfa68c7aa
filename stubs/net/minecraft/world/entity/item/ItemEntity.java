// Stand-in for Minecraft 1.20.1's ItemEntity: a dropped stack that moves by its motion each tick.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private final ItemStack stack;
    private int pickupDelay;

    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        super(EntityType.f_20461_, level);
        this.stack = stack;
        m_6034_(x, y, z);
    }

    @Override
    protected void m_8097_() {
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // This stub only moves the item, while Minecraft's item tick also adds gravity, drag and
        // the pickup countdown.
        m_6478_(MoverType.SELF, m_20184_());
    }

    public ItemStack m_32055_() {
        return stack;
    }

    public void m_32010_(int pickupDelay) {
        this.pickupDelay = pickupDelay;
    }
}
