/*
 * Checks boxy_boo from registration to drawing: its registered health, the spawn egg's placement,
 * facing and egg use, and that the client's renderer dispatcher picks BoxyBooRenderer and draws
 * with the boxy_boo texture. Each test builds its own TestWorld.
 */
package pp.time.poppyplaytimeremastered.boxyboo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.TestWorld;
import pp.time.poppyplaytimeremastered.boxyboo.client.renderer.BoxyBooRenderer;
import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;
import pp.time.poppyplaytimeremastered.registry.ModEntities;
import pp.time.poppyplaytimeremastered.registry.ModItems;

class BoxyBooTest {
    @Test
    void spawnedBoxyBooHasItsRegisteredHealth() {
        TestWorld world = new TestWorld();
        // 60 is the first attribute value set in BoxyBooEntity.createAttributes.
        assertEquals(60.0F, ModEntities.BOXY_BOO.get().m_20615_(world.level).m_21223_());
    }

    @Test
    void eggSpawnsOneBoxyBooFacingThePlayer() {
        TestWorld world = new TestWorld();
        world.player.m_146922_(30.0F);
        ItemStack eggs = new ItemStack(ModItems.BOXY_BOO_SPAWN_EGG.get(), 3);
        world.player.m_21008_(InteractionHand.MAIN_HAND, eggs);
        // The click is on the top face of block (-2, 63, 3), so the egg spawns the mob in the
        // block above, (-2, 64, 3). The half-block offset on x and z then centres it at (-1.5, 64,
        // 3.5), the point checked below.
        eggs.m_41720_().m_6225_(new UseOnContext(world.player, InteractionHand.MAIN_HAND,
                new BlockHitResult(new Vec3(-1.5D, 64.0D, 3.5D), Direction.UP, new BlockPos(-2, 63, 3), false)));

        List<BoxyBooEntity> spawned = world.level.entities().stream().filter(BoxyBooEntity.class::isInstance)
                .map(BoxyBooEntity.class::cast).toList();
        assertEquals(1, spawned.size());
        BoxyBooEntity boxyBoo = spawned.get(0);
        assertEquals(0.0D, boxyBoo.m_20182_().m_82554_(new Vec3(-1.5D, 64.0D, 3.5D)), 1.0E-9D);
        // Its look points back along the player's.
        assertEquals(-1.0D, boxyBoo.m_20252_(1.0F).m_82526_(world.player.m_20252_(1.0F)), 1.0E-6D);
        // Three eggs go in and one is used, so two remain.
        assertEquals(2, eggs.m_41613_());
    }

    @Test
    void rendererDrawsTheBoxyBooModel() {
        TestWorld world = new TestWorld();
        BoxyBooEntity boxyBoo = ModEntities.BOXY_BOO.get().m_20615_(world.level);
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        assertInstanceOf(BoxyBooRenderer.class, Minecraft.m_91087_().m_91290_().m_114382_(boxyBoo))
                .m_7392_(boxyBoo, 0.0F, 1.0F, new PoseStack(), buffers, 0);
        // Exactly one bone may be recorded, named root, in the render type for
        // textures/boxy_boo.png. The pose is taken from the recorded bone itself, so only the name
        // and the render type are checked.
        assertEquals(List.of(new MultiBufferSource.BufferSource.Bone("root", RenderType.m_110458_(
                new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/boxy_boo.png")), buffers.bones.get(0).pose())),
                buffers.bones);
    }
}
