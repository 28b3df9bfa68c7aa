// Stand-in for Minecraft 1.20.1's StateDefinition: its Builder collects a block's properties.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.state.properties.Property;

public final class StateDefinition {
    private StateDefinition() {
    }

    public static class Builder<O, S> {
        private final Map<Property<?>, Comparable<?>> defaults = new LinkedHashMap<>();

        public Builder<O, S> m_61104_(Property<?>... properties) {
            for (Property<?> property : properties) {
                // Re-adding a property silently overwrites it, where the game throws.
                defaults.put(property, property.values().get(0));
            }
            return this;
        }

        public Map<Property<?>, Comparable<?>> defaults() {
            return defaults;
        }
    }
}
