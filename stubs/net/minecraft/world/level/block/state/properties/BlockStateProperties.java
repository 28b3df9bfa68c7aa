// Stand-in for Minecraft 1.20.1's BlockStateProperties: only the ones this mod and the stand-in blocks use.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.core.Direction;

public final class BlockStateProperties {
    public static final DirectionProperty f_61374_ =
            new DirectionProperty("facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
    public static final BooleanProperty f_61448_ = new BooleanProperty("powered");

    private BlockStateProperties() {
    }
}
