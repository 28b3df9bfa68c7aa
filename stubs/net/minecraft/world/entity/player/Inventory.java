// Stand-in for Minecraft 1.20.1's Inventory: 36 slots with a selected hotbar slot, and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;
    private final Player player;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** Merges into stacks of the same item up to their stack size, then fills empty slots; true if any was taken. */
    public boolean m_36054_(ItemStack stack) {
        int before = stack.m_41613_();
        for (int pass = 0; pass < 2 && !stack.m_41619_(); pass++) {
            for (int slot = 0; slot < f_35974_.size() && !stack.m_41619_(); slot++) {
                ItemStack held = f_35974_.get(slot);
                if (pass == 0 && held.m_41720_() == stack.m_41720_() && !held.m_41619_()) {
                    int moved = Math.min(stack.m_41613_(), held.m_41741_() - held.m_41613_());
                    held.m_41764_(held.m_41613_() + moved);
                    stack.m_41774_(moved);
                } else if (pass == 1 && held.m_41619_()) {
                    int moved = Math.min(stack.m_41613_(), stack.m_41741_());
                    f_35974_.set(slot, new ItemStack(stack.m_41720_(), moved));
                    stack.m_41774_(moved);
                }
            }
        }
        return stack.m_41613_() < before;
    }

    /** Ticks every stack as the player's inventory does each tick. */
    public void m_36068_() {
        for (int slot = 0; slot < f_35974_.size(); slot++) {
            f_35974_.get(slot).m_41666_(player.m_9236_(), player, slot, slot == f_35977_);
        }
        f_35976_.get(0).m_41666_(player.m_9236_(), player, 0, f_35977_ == 0);
    }
}
