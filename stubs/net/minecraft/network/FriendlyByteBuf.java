// Stand-in for Minecraft 1.20.1's FriendlyByteBuf: a byte queue with the reads and writes this mod calls.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

public class FriendlyByteBuf {
    private final Deque<Byte> bytes = new ArrayDeque<>();

    public FriendlyByteBuf writeBoolean(boolean value) {
        bytes.addLast((byte) (value ? 1 : 0));
        return this;
    }

    public boolean readBoolean() {
        return bytes.removeFirst() != 0;
    }
}
