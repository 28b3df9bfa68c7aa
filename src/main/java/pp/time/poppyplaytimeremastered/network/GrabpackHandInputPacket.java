/*
 * Carries two flags from client to server: which hand, and whether its key is down. encode writes
 * them and decode reads them back in the same order. handle then passes them to
 * GrabpackItem.handleHandInput for the player who sent the packet.
 */
package pp.time.poppyplaytimeremastered.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;

/**
 * Client to server: one grabpack hand's key was pressed or released.
 */
public final class GrabpackHandInputPacket {
    /**
     * True for the left hand, false for the other one.
     */
    private final boolean leftHand;
    private final boolean pressed;

    public GrabpackHandInputPacket(boolean leftHand, boolean pressed) {
        this.leftHand = leftHand;
        this.pressed = pressed;
    }

    public static void encode(GrabpackHandInputPacket packet, FriendlyByteBuf buffer) {
        buffer.writeBoolean(packet.leftHand);
        buffer.writeBoolean(packet.pressed);
    }

    public static GrabpackHandInputPacket decode(FriendlyByteBuf buffer) {
        // Java evaluates arguments from left to right, so the first boolean read becomes leftHand,
        // matching the order encode writes.
        return new GrabpackHandInputPacket(buffer.readBoolean(), buffer.readBoolean());
    }

    /**
     * Runs on the server thread for the sending player. A packet without a sender does nothing.
     */
    public static void handle(GrabpackHandInputPacket packet, Supplier<NetworkEvent.Context> contextSupplier) {
        NetworkEvent.Context context = contextSupplier.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender != null) {
                GrabpackItem.handleHandInput(sender, packet.leftHand, packet.pressed);
            }
        });
        // Marked as handled at once, even though the queued work runs later.
        context.setPacketHandled(true);
    }
}
