/*
 * Registers two entity types, the Boxy Boo monster and the grabpack hand projectile, and listens
 * on the mod event bus to give Boxy Boo its attribute set. Being a mod bus subscriber is what
 * makes registerAttributes run during mod loading. BOXY_BOO has to be registered by then for its
 * get() call to succeed.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.boxyboo.entity.BoxyBooEntity;
import pp.time.poppyplaytimeremastered.grabpack.entity.GrabpackHandProjectileEntity;

@Mod.EventBusSubscriber(modid = ProjectPlaytime.MOD_ID, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ModEntities {
    public static final DeferredRegister<EntityType<?>> REGISTER = DeferredRegister.create(
            ForgeRegistries.ENTITY_TYPES,
            ProjectPlaytime.MOD_ID
    );

    /**
     * The builder's id string is the full namespaced form built from MOD_ID and boxy_boo, the same
     * path as the registry name.
     */
    public static final RegistryObject<EntityType<BoxyBooEntity>> BOXY_BOO = REGISTER.register(
            "boxy_boo",
            () -> EntityType.Builder.<BoxyBooEntity>m_20704_(BoxyBooEntity::new, MobCategory.MONSTER)
                    .m_20699_(0.9F, 2.1F)
                    .m_20702_(8)
                    .m_20712_(new ResourceLocation(ProjectPlaytime.MOD_ID, "boxy_boo").toString())
    );

    /**
     * MISC category, unlike the MONSTER category of Boxy Boo; its id string is built the same way
     * from its registry path.
     */
    public static final RegistryObject<EntityType<GrabpackHandProjectileEntity>> GRABPACK_HAND_PROJECTILE = REGISTER.register(
            "grabpack_hand_projectile",
            () -> EntityType.Builder.<GrabpackHandProjectileEntity>m_20704_(
                            GrabpackHandProjectileEntity::new,
                            MobCategory.MISC
                    )
                    .m_20699_(0.45F, 0.45F)
                    .m_20702_(12)
                    .m_20717_(1)
                    .m_20712_(new ResourceLocation(ProjectPlaytime.MOD_ID, "grabpack_hand_projectile").toString())
    );

    private ModEntities() {
    }

    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Only BOXY_BOO is given attributes here; the builder from BoxyBooEntity.createAttributes
        // is completed before being put into the event.
        event.put(BOXY_BOO.get(), BoxyBooEntity.createAttributes().m_22265_());
    }
}
