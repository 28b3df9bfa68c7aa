/*
 * Exercises the coloured grabpack scanner blocks: placing one from its item, a hand latching on
 * and moving the block through OFF, SCANNING and ON, and how the scanner, its item and a scanning
 * hand are drawn. Tests build a world with facingScanner, read SCANNER_STATE through state, and
 * collect the render types written to a recording BufferSource through drawnTypes. A blue scanner
 * hit by the right hand, or a red one hit by the left, sends the hand back without scanning.
 */
package pp.time.poppyplaytimeremastered.grabpack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import org.joml.Vector3f;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import net.minecraftforge.registries.RegistryObject;

import org.junit.jupiter.api.Test;

import pp.time.poppyplaytimeremastered.TestWorld;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerBlock;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerColor;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerState;
import pp.time.poppyplaytimeremastered.grabpack.block.entity.GrabpackScannerBlockEntity;
import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;
import pp.time.poppyplaytimeremastered.registry.ModBlocks;
import pp.time.poppyplaytimeremastered.registry.ModItems;
import pp.time.poppyplaytimeremastered.registry.ModSounds;

class GrabpackScannerTest {
    /**
     * Scanner block 5 blocks ahead of the player, in the hand's flight path.
     */
    private static final BlockPos SCANNER = new BlockPos(0, 65, 5);

    /** The player turns a little to the right, so the crosshair lands inside the scanner's face. */
    private static TestWorld facingScanner(RegistryObject<Block> scanner) {
        TestWorld world = new TestWorld();
        world.player.m_146922_(-5.0F);
        world.level.m_46597_(SCANNER, scanner.get().m_49966_());
        return world;
    }

    private static GrabpackScannerState state(TestWorld world) {
        return world.level.m_8055_(SCANNER).m_61143_(GrabpackScannerBlock.SCANNER_STATE);
    }

    private static List<RenderType> drawnTypes(MultiBufferSource.BufferSource buffers) {
        // Render types in first-use order with duplicates removed, so a layer drawn several times
        // is listed once.
        return buffers.bones.stream().map(MultiBufferSource.BufferSource.Bone::type).distinct().toList();
    }

    @Test
    void scannerItemPlacesItsColourFacingThePlayer() {
        TestWorld world = new TestWorld();
        // Facing yaw 90 and using the item on top of the block at (0, 63, 3) places a red scanner
        // at (0, 64, 3). It faces EAST, stores RED in its block entity and leaves 1 of the 2
        // items.
        world.player.m_146922_(90.0F);
        ItemStack stack = new ItemStack(ModItems.GRABPACK_SCANNER_RED.get(), 2);
        world.player.m_21008_(InteractionHand.MAIN_HAND, stack);
        world.level.m_46597_(new BlockPos(0, 63, 3), new Block(BlockBehaviour.Properties.m_284310_()).m_49966_());
        world.player.f_8941_.m_7179_(world.player, world.level, stack, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(0.5D, 64.0D, 3.5D), Direction.UP, new BlockPos(0, 63, 3), false));

        BlockState placed = world.level.m_8055_(new BlockPos(0, 64, 3));
        assertEquals(ModBlocks.GRABPACK_SCANNER_RED.get(), placed.m_60734_());
        assertEquals(Direction.EAST, placed.m_61143_(GrabpackScannerBlock.FACING));
        assertEquals(GrabpackScannerColor.RED, assertInstanceOf(GrabpackScannerBlockEntity.class,
                world.level.m_7702_(new BlockPos(0, 64, 3))).getScannerColor());
        assertEquals(1, stack.m_41613_());
    }

    @Test
    void leftHandScansTheBlueScannerUntilItIsOn() {
        TestWorld world = facingScanner(ModBlocks.GRABPACK_SCANNER);
        GrabpackItem.handleHandInput(world.player, true, true);
        // Ticks until the scanner leaves OFF, at most 10 times, so the hand is checked right as
        // scanning starts.
        for (int tick = 0; tick < 10 && state(world) == GrabpackScannerState.OFF; tick++) {
            world.tick(1);
        }
        GrabpackHandProjectileEntity hand = world.hand();
        assertTrue(hand.isScanning());
        // The blue symbol point, shifted one sixteenth along x and down, on a north-facing scanner.
        assertEquals(0.0D, hand.m_20182_().m_82554_(new Vec3(0.4165D, 65.3315D, 5.373D)), 1.0E-5D);
        assertEquals(1, world.count(ModSounds.SCAN.get()));

        // Releasing the left side does not stop the scan. The block stays SCANNING for 39 more
        // ticks and turns ON on the 40th.
        GrabpackItem.handleHandInput(world.player, true, false);
        world.tick(39);
        assertEquals(GrabpackScannerState.SCANNING, state(world));
        world.tick(1);
        assertEquals(GrabpackScannerState.ON, state(world));
        // Six more ticks bring the hand home and remove it, while the scanner stays ON.
        world.tick(6);
        assertTrue(world.hands().isEmpty());
        assertEquals(GrabpackScannerState.ON, state(world));
    }

    @Test
    void wrongHandReturnsAndASecondPressCancelsTheScan() {
        TestWorld blue = facingScanner(ModBlocks.GRABPACK_SCANNER);
        GrabpackItem.handleHandInput(blue.player, false, true);
        TestWorld red = facingScanner(ModBlocks.GRABPACK_SCANNER_RED);
        GrabpackItem.handleHandInput(red.player, true, true);
        // In both wrong pairings the hand is back within 12 ticks, the scanner stays OFF and no
        // scan sound plays.
        for (TestWorld world : List.of(blue, red)) {
            world.tick(12);
            assertTrue(world.hands().isEmpty());
            assertEquals(GrabpackScannerState.OFF, state(world));
            assertEquals(0, world.count(ModSounds.SCAN.get()));
        }

        TestWorld world = facingScanner(ModBlocks.GRABPACK_SCANNER);
        GrabpackItem.handleHandInput(world.player, true, true);
        world.tick(6);
        assertEquals(GrabpackScannerState.SCANNING, state(world));
        // A second press on the same side mid-scan turns the scanner OFF within that same call,
        // and the hand stops scanning.
        GrabpackItem.handleHandInput(world.player, true, true);
        assertEquals(GrabpackScannerState.OFF, state(world));
        assertFalse(world.hand().isScanning());
    }

    @Test
    void scannerDrawsItsColourAndGlowsOnlyWhileLit() {
        TestWorld world = facingScanner(ModBlocks.GRABPACK_SCANNER);
        GrabpackScannerBlockEntity scanner = (GrabpackScannerBlockEntity) world.level.m_7702_(SCANNER);
        MultiBufferSource.BufferSource off = new MultiBufferSource.BufferSource();
        // An unlit scanner draws only its colour texture, in a single render type.
        Minecraft.m_91087_().m_167982_().m_112265_(scanner).m_6922_(scanner, 0.0F, new PoseStack(), off, 0, 0);
        assertEquals(List.of(RenderType.m_110458_(GrabpackScannerColor.BLUE.getTexture())), drawnTypes(off));

        GrabpackItem.handleHandInput(world.player, true, true);
        world.tick(6);
        MultiBufferSource.BufferSource lit = new MultiBufferSource.BufferSource();
        Minecraft.m_91087_().m_167982_().m_112265_(scanner).m_6922_(scanner, 0.0F, new PoseStack(), lit, 0, 0);
        // While lit, a second render type is added for the colour's glow texture.
        assertEquals(List.of(RenderType.m_110458_(GrabpackScannerColor.BLUE.getTexture()),
                RenderType.m_110488_(GrabpackScannerColor.BLUE.getGlowTexture())), drawnTypes(lit));

        // A scanning hand is drawn smaller than a flying one.
        MultiBufferSource.BufferSource scanning = new MultiBufferSource.BufferSource();
        Minecraft.m_91087_().m_91290_().m_114382_(world.hand()).m_7392_(world.hand(), 0.0F, 1.0F, new PoseStack(), scanning, 0);
        float scale = scanning.bones.get(0).pose().getScale(new Vector3f()).y;
        // Expected scale 0.76 × 1.4 = 1.064 on the y axis.
        assertEquals(0.76F * 1.4F, scale, 1.0E-5F);

        ItemStack red = new ItemStack(ModItems.GRABPACK_SCANNER_RED.get());
        MultiBufferSource.BufferSource item = new MultiBufferSource.BufferSource();
        // The red scanner item's custom renderer draws only the red texture.
        IClientItemExtensions.of(red).getCustomRenderer().m_108829_(red, ItemDisplayContext.GUI, new PoseStack(), item, 0, 0);
        assertEquals(List.of(RenderType.m_110458_(GrabpackScannerColor.RED.getTexture())), drawnTypes(item));
    }
}
