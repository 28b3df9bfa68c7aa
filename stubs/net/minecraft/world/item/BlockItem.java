// Stand-in for Minecraft 1.20.1's BlockItem: places its block beside the one clicked.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block m_40614_() {
        return block;
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext placeContext = new BlockPlaceContext(context);
        // This stub always places, while Minecraft first checks for room, spares creative stacks
        // and plays a sound.
        context.m_43725_().m_7731_(placeContext.m_8083_(), block.m_5573_(placeContext), 11);
        context.m_43722_().m_41774_(1);
        return InteractionResult.m_19078_(context.m_43725_().m_5776_());
    }
}
