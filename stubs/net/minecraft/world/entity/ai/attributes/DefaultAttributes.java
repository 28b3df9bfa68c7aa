// Stand-in for Minecraft 1.20.1's DefaultAttributes: the attributes each living type was given.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static final AttributeSupplier LIVING = AttributeSupplier.m_22244_().m_22265_();

    private DefaultAttributes() {
    }

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    /**
     * Unregistered types get LIVING here, where the game returns null.
     */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        return SUPPLIERS.getOrDefault(type, LIVING);
    }
}
