// The one short example: does the host's part and no more. It loads the mod through the stand-in loader,
// starts a client on the vanilla title screen and ticks it once, then a world with a player who holds the
// grabpack, presses and releases the attack key over a few ticks, and prints what the level then holds.

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.fml.ModLoader;

import pp.time.poppyplaytimeremastered.registry.ModItems;

public final class Example {
    private Example() {
    }

    public static void main(String[] args) {
        ModLoader.load();
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.m_91152_(new TitleScreen());
        minecraft.tick();
        System.out.println("Title screen: " + minecraft.f_91080_.getClass().getSimpleName());
        minecraft.m_91152_(null);

        ServerLevel level = new ServerLevel();
        ServerPlayer serverPlayer = new ServerPlayer(level);
        serverPlayer.m_7678_(0.0D, 64.0D, 0.0D, 0.0F, 0.0F);
        serverPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRABPACK.get()));
        level.m_7967_(serverPlayer);
        LocalPlayer localPlayer = new LocalPlayer(new Level(true));
        localPlayer.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ModItems.GRABPACK.get()));
        minecraft.f_91073_ = localPlayer.m_9236_();
        minecraft.f_91074_ = localPlayer;
        minecraft.serverPlayer = serverPlayer;

        for (int tick = 0; tick < 6; tick++) {
            minecraft.f_91066_.f_92096_.m_7249_(tick < 3);
            minecraft.tick();
            level.tick();
        }

        System.out.println("The level holds:");
        for (Entity entity : level.entities()) {
            System.out.println("  " + entity);
        }
        System.out.println("Sounds played: " + level.sounds);
    }
}
