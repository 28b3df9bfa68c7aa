// Stand-in for Minecraft 1.20.1's BlockBehaviour: its Properties, with collision as the hit tests read it.
package net.minecraft.world.level.block.state;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.material.MapColor;

public abstract class BlockBehaviour {
    protected final boolean f_60443_;

    protected BlockBehaviour(Properties properties) {
        this.f_60443_ = properties.hasCollision;
    }

    public static class Properties {
        private boolean hasCollision = true;

        public static Properties m_284310_() {
            return new Properties();
        }

        /**
         * Apart from the no-collision setter, these setters ignore their arguments and store
         * nothing, unlike the game's.
         */
        public Properties m_284180_(MapColor mapColor) {
            return this;
        }

        public Properties m_60913_(float destroyTime, float explosionResistance) {
            return this;
        }

        public Properties m_60918_(SoundType soundType) {
            return this;
        }

        public Properties m_60999_() {
            return this;
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }
    }
}
