// Stand-in for Minecraft 1.20.1's TagKey: a named tag; a block lists the tags it is in.
package net.minecraft.tags;

import net.minecraft.resources.ResourceLocation;

public final class TagKey<T> {
    private final ResourceLocation location;

    public TagKey(ResourceLocation location) {
        this.location = location;
    }
}
