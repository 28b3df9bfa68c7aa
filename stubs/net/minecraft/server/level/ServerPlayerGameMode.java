// Stand-in for Minecraft 1.20.1's ServerPlayerGameMode: using a held item on a block.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class ServerPlayerGameMode {
    /** The block is used first; when it does nothing, the held item is used on it. */
    public InteractionResult m_7179_(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand,
                                     BlockHitResult hitResult) {
        InteractionResult result = level.m_8055_(hitResult.m_82425_()).m_60664_(level, player, hand, hitResult);
        if (result.m_19077_() || stack.m_41619_()) {
            return result;
        }
        return stack.m_41720_().m_6225_(new UseOnContext(player, hand, hitResult));
    }
}
