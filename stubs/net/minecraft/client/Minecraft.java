// Stand-in for Minecraft 1.20.1's client: one client with an integrated server, no window or sound device.
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.MusicManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public LocalPlayer f_91074_;
    public Level f_91073_;
    public Screen f_91080_;
    public final Options f_91066_ = new Options();
    /** The integrated server's player for this client: the one that messages sent to the server come from. */
    public ServerPlayer serverPlayer;
    public int width = 854;
    public int height = 480;
    private final SoundManager soundManager = new SoundManager();
    private final MusicManager musicManager = new MusicManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Only stores and sizes it; Minecraft also removes the old screen, opens a title screen for
     * null when there is no level, and posts Forge's opening event.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            screen.m_6575_(this, width, height);
        }
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public MusicManager m_91397_() {
        return musicManager;
    }

    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    public BlockEntityRenderDispatcher m_167982_() {
        return blockEntityRenderDispatcher;
    }

    /** One client tick: the START event, the attack and use keys, the sounds, then the END event. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null && f_91080_ == null) {
            clickKey(0, f_91066_.f_92096_);
            clickKey(1, f_91066_.f_92095_);
        }
        // The music manager is never ticked here, unlike Minecraft's unpaused tick.
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private void clickKey(int button, KeyMapping key) {
        if (!key.m_90857_()) {
            return;
        }
        InputEvent.InteractionKeyMappingTriggered event =
                new InputEvent.InteractionKeyMappingTriggered(button, key, InteractionHand.MAIN_HAND);
        if (!MinecraftForge.EVENT_BUS.post(event) && event.shouldSwingHand()) {
            f_91074_.m_6674_(InteractionHand.MAIN_HAND);
        }
    }
}
