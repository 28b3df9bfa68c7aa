// Stand-in for Forge 47's IForgeRegistry: entries by id, in registration order.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public final class IForgeRegistry<T> {
    private final Map<ResourceLocation, T> entries = new LinkedHashMap<>();

    void register(ResourceLocation id, T value) {
        if (entries.putIfAbsent(id, value) != null) {
            throw new IllegalStateException("Duplicate registration " + id);
        }
    }

    public T getValue(ResourceLocation id) {
        // An unknown id gives null here; Forge's defaulted registries give their default entry
        // instead.
        return entries.get(id);
    }

    public Map<ResourceLocation, T> getEntries() {
        return entries;
    }
}
