// Stand-in for Minecraft 1.20.1's EntityDataAccessor: a key into SynchedEntityData.
package net.minecraft.network.syncher;

public final class EntityDataAccessor<T> {
    final EntityDataSerializer<T> serializer;

    EntityDataAccessor(EntityDataSerializer<T> serializer) {
        this.serializer = serializer;
    }
}
