/*
 * Client-side game-bus listener that lets a held grabpack take over the two interaction keys. When
 * either stack the player holds is a GrabpackItem, the vanilla attack and use actions are
 * cancelled. Each client tick it reads two key mappings, the first as the left hand and the second
 * as the right, and sends a GrabpackHandInputPacket only when a hand's state changes. The static
 * flags hold the state last sent, so releases also go out when the player disappears or the
 * grabpack is no longer held.
 */
package pp.time.poppyplaytimeremastered.grabpack.client;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;
import pp.time.poppyplaytimeremastered.network.GrabpackHandInputPacket;
import pp.time.poppyplaytimeremastered.network.ModNetwork;

/**
 * Overrides vanilla attack/use actions while a grabpack is equipped
 * and sends the attack/use key states to the server as hand inputs.
 */
@Mod.EventBusSubscriber(modid = ProjectPlaytime.MOD_ID, value = Dist.CLIENT)
public final class GrabpackInputEvents {

    /**
     * Last pressed state sent to the server per hand; a packet goes out only when the live state
     * differs from these.
     */
    private static boolean leftPressed;
    private static boolean rightPressed;

    private GrabpackInputEvents() {
    }

    @SubscribeEvent
    public static void onInteractionKeyMappingTriggered(InputEvent.InteractionKeyMappingTriggered event) {
        // Null before a world is joined; the vanilla action then runs unchanged.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;

        if (player == null || !hasGrabpack(player)) {
            return;
        }

        if (event.isAttack()) {
            // Keep hand punch/block breaking disabled while grabpack is equipped.
            event.setSwingHand(false);
            event.setCanceled(true);
            // Attack is handled fully here, so the use check below only sees use triggers.
            return;
        }

        if (event.isUseItem()) {
            // Keep normal placement/use disabled while grabpack is equipped.
            event.setSwingHand(false);
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Runs once per tick, in the END phase only.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }

        Minecraft minecraft = Minecraft.m_91087_();
        LocalPlayer player = minecraft.f_91074_;

        if (player == null) {
            // With no player, any hand still marked pressed gets a release packet; clearing the
            // flags makes the next real press count as a change.
            releaseIfNeeded();
            leftPressed = false;
            rightPressed = false;
            return;
        }

        boolean hasGrabpack = hasGrabpack(player);
        // Gated on hasGrabpack, so a key held without a grabpack reads as released: leftPressed
        // true and currentLeft false sends (true, false) and clears the flag.
        boolean currentLeft = hasGrabpack && minecraft.f_91066_.f_92096_.m_90857_();
        boolean currentRight = hasGrabpack && minecraft.f_91066_.f_92095_.m_90857_();

        if (currentLeft != leftPressed) {
            ModNetwork.CHANNEL.sendToServer(new GrabpackHandInputPacket(true, currentLeft));
            leftPressed = currentLeft;
        }

        if (currentRight != rightPressed) {
            ModNetwork.CHANNEL.sendToServer(new GrabpackHandInputPacket(false, currentRight));
            rightPressed = currentRight;
        }

        // Without a grabpack both current states were false, so any held hand was already released
        // by the change checks above.
        if (!hasGrabpack) {
            releaseIfNeeded();
            leftPressed = false;
            rightPressed = false;
        }
    }

    /**
     * Sends a release for each hand whose flag is set but does not clear the flags; callers reset
     * them afterwards.
     */
    private static void releaseIfNeeded() {
        if (leftPressed) {
            ModNetwork.CHANNEL.sendToServer(new GrabpackHandInputPacket(true, false));
        }

        if (rightPressed) {
            ModNetwork.CHANNEL.sendToServer(new GrabpackHandInputPacket(false, false));
        }
    }

    /**
     * True when either stack, from m_21205_ or m_21206_, holds a GrabpackItem.
     */
    private static boolean hasGrabpack(LocalPlayer player) {
        return hasGrabpack(player.m_21205_()) || hasGrabpack(player.m_21206_());
    }

    private static boolean hasGrabpack(ItemStack stack) {
        // instanceof is false for a null item, so such a stack counts as no grabpack.
        return stack.m_41720_() instanceof GrabpackItem;
    }
}
