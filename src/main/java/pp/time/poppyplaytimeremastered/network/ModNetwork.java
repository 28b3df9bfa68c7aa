/*
 * Creates the mod's network channel and registers its single message type,
 * GrabpackHandInputPacket, with the packet's encode, decode and handle methods.
 */
package pp.time.poppyplaytimeremastered.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;

public final class ModNetwork {
    /**
     * Both accept checks compare the other side's version with this exact string, so a client and
     * server with different values refuse to connect over this channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(ProjectPlaytime.MOD_ID, "main"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    /**
     * Message ids are given out in registration order starting at 0, so register must run once and
     * register messages in the same order on client and server.
     */
    private static int nextId;

    private ModNetwork() {
    }

    public static void register() {
        CHANNEL.registerMessage(
                nextId++,
                GrabpackHandInputPacket.class,
                GrabpackHandInputPacket::encode,
                GrabpackHandInputPacket::decode,
                GrabpackHandInputPacket::handle
        );
    }
}
