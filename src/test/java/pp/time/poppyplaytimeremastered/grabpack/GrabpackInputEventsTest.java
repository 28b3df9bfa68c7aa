/*
 * Checks the client side of the grabpack controls: Forge handlers that cancel attack and use while
 * a grabpack is held, and per-tick key polling that sends a GrabpackHandInputPacket on each key
 * change. A server TestWorld and a client LocalPlayer are linked through the Minecraft instance.
 * Each step ticks the client and then the server, so a packet sent by the client can affect the
 * server's player in the same step. The L/R strings show that attack drives the left hand and use
 * drives the right.
 */
package pp.time.poppyplaytimeremastered.grabpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import pp.time.poppyplaytimeremastered.TestWorld;
import pp.time.poppyplaytimeremastered.network.GrabpackHandInputPacket;
import pp.time.poppyplaytimeremastered.network.ModNetwork;
import pp.time.poppyplaytimeremastered.registry.ModItems;

class GrabpackInputEventsTest {
    private final TestWorld server = new TestWorld();
    private final Minecraft minecraft = Minecraft.m_91087_();
    /**
     * Attack key, mapped to the left hand in the decoded packets.
     */
    private final KeyMapping attack = minecraft.f_91066_.f_92096_;
    /**
     * Use key, mapped to the right hand.
     */
    private final KeyMapping use = minecraft.f_91066_.f_92095_;
    private LocalPlayer player;

    @BeforeEach
    void connect() {
        // Releases both keys and runs one client tick with no client player before installing a
        // fresh LocalPlayer that holds a grabpack. The captured packets are cleared, so each test
        // sees only its own.
        attack.m_7249_(false);
        use.m_7249_(false);
        minecraft.f_91074_ = null;
        minecraft.f_91080_ = null;
        minecraft.tick();
        player = new LocalPlayer(new Level(true));
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRABPACK.get()));
        minecraft.f_91074_ = player;
        minecraft.f_91073_ = player.m_9236_();
        minecraft.serverPlayer = server.player;
        ModNetwork.CHANNEL.sentToServer.clear();
    }

    /**
     * Client tick first, then one server tick, so each step covers a send and its effect on the
     * server.
     */
    private void step(int ticks) {
        for (int i = 0; i < ticks; i++) {
            minecraft.tick();
            server.tick(1);
        }
    }

    /** Each packet sent as L or R for the hand and + or - for press or release. */
    private static List<String> sent() {
        // Re-encodes each captured packet and reads its two booleans back in write order: the side
        // first, then whether the key is pressed.
        return ModNetwork.CHANNEL.sentToServer.stream().map(packet -> {
            FriendlyByteBuf buffer = new FriendlyByteBuf();
            GrabpackHandInputPacket.encode((GrabpackHandInputPacket) packet, buffer);
            return (buffer.readBoolean() ? "L" : "R") + (buffer.readBoolean() ? "+" : "-");
        }).toList();
    }

    @Test
    void attackAndUseAreCancelledOnlyWhileAGrabpackIsHeld() {
        // For buttons 0 and 1, the event is cancelled and its swing disabled only when a grabpack
        // is held; with an empty hand both are left as they were.
        for (boolean holding : new boolean[] {true, false}) {
            player.m_21008_(InteractionHand.MAIN_HAND, holding ? new ItemStack(ModItems.GRABPACK.get()) : ItemStack.f_41583_);
            for (int button = 0; button < 2; button++) {
                InputEvent.InteractionKeyMappingTriggered event =
                        new InputEvent.InteractionKeyMappingTriggered(button, attack, InteractionHand.MAIN_HAND);
                MinecraftForge.EVENT_BUS.post(event);
                assertEquals(holding, event.isCanceled());
                assertEquals(!holding, event.shouldSwingHand());
            }
        }
    }

    @Test
    void eachKeyChangeSendsOnePacketAtTheEndOfATick() {
        attack.m_7249_(true);
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        // Posting only the START phase sends nothing, because packets go out at the end of a tick.
        assertEquals(List.of(), sent());
        step(3);
        attack.m_7249_(false);
        use.m_7249_(true);
        step(2);
        // One packet per change: attack down gives L+, and swapping to use gives L- then R+.
        assertEquals(List.of("L+", "L-", "R+"), sent());

        // Letting go of the grabpack, or leaving, releases what is held.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        step(2);
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRABPACK.get()));
        use.m_7249_(false);
        attack.m_7249_(true);
        step(1);
        minecraft.f_91074_ = null;
        step(2);
        assertEquals(List.of("L+", "L-", "R+", "R-", "L+", "L-"), sent());
    }

    @Test
    void packetsLaunchAndReleaseTheSendersHand() {
        server.spawn(AbstractVillager::new, 0.6F, 1.95F, 5.0D);
        attack.m_7249_(true);
        step(3);
        assertEquals(1, server.hands().size());
        attack.m_7249_(false);
        step(8);
        assertTrue(server.hands().isEmpty());

        // The client still holds a grabpack and sends its press, but the server player holds
        // nothing, so no hand is launched.
        server.player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        attack.m_7249_(true);
        step(2);
        assertTrue(server.hands().isEmpty());
    }
}
