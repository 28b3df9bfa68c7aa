/*
 * Registers six items: a plain test item, the grabpack, the blue and red scanner block items, the
 * llave_inglesa WrenchItem, and a Boxy Boo spawn egg. The block items read blocks from ModBlocks
 * with get() inside their suppliers, which works because Forge registers blocks before items. The
 * spawn egg takes the entity RegistryObject from ModEntities. ModCreativeTabs shows five of these
 * six items.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;
import pp.time.poppyplaytimeremastered.boxyboo.item.FacingSpawnEggItem;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackScannerItem;
import pp.time.poppyplaytimeremastered.grabpack.item.WrenchItem;

public final class ModItems {
    public static final DeferredRegister<Item> REGISTER = DeferredRegister.create(
            ForgeRegistries.ITEMS,
            ProjectPlaytime.MOD_ID
    );

    public static final RegistryObject<Item> TEST_ITEM = REGISTER.register(
            "test_item",
            () -> new Item(new Item.Properties())
    );

    public static final RegistryObject<Item> GRABPACK = REGISTER.register(
            "grabpack",
            () -> new GrabpackItem(new Item.Properties().m_41487_(1))
    );

    /**
     * Registry names of both scanner items match their blocks in ModBlocks.
     */
    public static final RegistryObject<Item> GRABPACK_SCANNER = REGISTER.register(
            "grabpack_scanner",
            () -> new GrabpackScannerItem(ModBlocks.GRABPACK_SCANNER.get(), new Item.Properties())
    );

    public static final RegistryObject<Item> GRABPACK_SCANNER_RED = REGISTER.register(
            "grabpack_scanner_red",
            () -> new GrabpackScannerItem(ModBlocks.GRABPACK_SCANNER_RED.get(), new Item.Properties())
    );

    public static final RegistryObject<Item> LLAVE_INGLESA = REGISTER.register(
            "llave_inglesa",
            () -> new WrenchItem(new Item.Properties().m_41487_(1))
    );

    public static final RegistryObject<Item> BOXY_BOO_SPAWN_EGG = REGISTER.register(
            "boxy_boo_spawn_egg",
            () -> new FacingSpawnEggItem(
                    ModEntities.BOXY_BOO,
                    0xD32F2F,
                    0x4FC3F7,
                    new Item.Properties()
            )
    );

    private ModItems() {
    }
}
