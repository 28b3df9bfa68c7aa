// Stand-in for Minecraft 1.20.1's BooleanProperty.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

public class BooleanProperty extends Property<Boolean> {
    BooleanProperty(String name) {
        // Vanilla lists true first.
        super(name, List.of(false, true));
    }
}
