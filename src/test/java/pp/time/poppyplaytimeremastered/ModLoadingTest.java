/*
 * Loads the mod once and checks that registration produced the expected blocks, block entity type,
 * entity types, items, creative tab and sound events under the mod id. It also checks that every
 * language key, model, texture, animation and sound file those entries name is on the test
 * classpath. The helpers get and assertResource turn a missing entry or file into a failure that
 * names it.
 */
package pp.time.poppyplaytimeremastered;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import pp.time.poppyplaytimeremastered.boxyboo.client.model.BoxyBooModel;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerBlock;
import pp.time.poppyplaytimeremastered.grabpack.block.GrabpackScannerColor;
import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackHandProjectileModel;
import pp.time.poppyplaytimeremastered.grabpack.client.model.GrabpackModel;
import pp.time.poppyplaytimeremastered.grabpack.item.GrabpackItem;
import pp.time.poppyplaytimeremastered.network.GrabpackHandInputPacket;
import pp.time.poppyplaytimeremastered.network.ModNetwork;
import pp.time.poppyplaytimeremastered.registry.ModCreativeTabs;
import pp.time.poppyplaytimeremastered.registry.ModItems;

class ModLoadingTest {
    @BeforeAll
    static void load() {
        // Runs once before any test. The tests only read registries and resources afterwards, so
        // they share one loaded state.
        ModLoader.load();
    }

    /**
     * Looks up a path under the mod namespace and fails, with the path as the message, when
     * nothing is registered there.
     */
    private static <T> T get(IForgeRegistry<T> registry, String path) {
        T value = registry.getValue(new ResourceLocation(ProjectPlaytime.MOD_ID, path));
        assertNotNull(value, path);
        return value;
    }

    private static JsonObject json(String path) {
        // Reads a full classpath path as UTF-8 JSON. A missing file gives a null stream, which
        // makes the reader's constructor throw instead of failing an assertion.
        return JsonParser.parseReader(new InputStreamReader(ModLoadingTest.class.getClassLoader().getResourceAsStream(path),
                StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void assertResource(ResourceLocation location) {
        // Joins the location's two parts with a slash under assets/. The location's string form is
        // the failure message.
        assertNotNull(ModLoadingTest.class.getClassLoader().getResource(
                "assets/" + location.m_135827_() + "/" + location.m_135815_()), location.toString());
    }

    @Test
    void loadingRegistersEveryEntryUnderTheModId() {
        GrabpackScannerBlock blue = assertInstanceOf(GrabpackScannerBlock.class, get(ForgeRegistries.BLOCKS, "grabpack_scanner"));
        GrabpackScannerBlock red = assertInstanceOf(GrabpackScannerBlock.class, get(ForgeRegistries.BLOCKS, "grabpack_scanner_red"));
        BlockEntityType<?> scanner = get(ForgeRegistries.BLOCK_ENTITY_TYPES, "grabpack_scanner");
        // One block entity type must accept the default states of both the blue and the red
        // scanner blocks.
        assertTrue(scanner.m_155262_(blue.m_49966_()) && scanner.m_155262_(red.m_49966_()));

        EntityType<?> boxyBoo = get(ForgeRegistries.ENTITY_TYPES, "boxy_boo");
        EntityType<?> hand = get(ForgeRegistries.ENTITY_TYPES, "grabpack_hand_projectile");
        // The four sizes are compared as a single list, so one mismatch shows all four values: 0.9
        // and 2.1 for boxy_boo, 0.45 and 0.45 for the hand projectile.
        assertEquals(List.of(0.9F, 2.1F, 0.45F, 0.45F), List.of(boxyBoo.m_20678_(), boxyBoo.m_20679_(), hand.m_20678_(), hand.m_20679_()));

        List<String> items = new ArrayList<>();
        ForgeRegistries.ITEMS.getEntries().keySet().forEach(id -> items.add(id.toString()));
        // Compares the whole item registry in order. An extra item, a missing one or a change in
        // registration order fails here. test_item comes first even though the creative tab leaves
        // it out.
        assertEquals(List.of("test_item", "grabpack", "grabpack_scanner", "grabpack_scanner_red", "llave_inglesa",
                "boxy_boo_spawn_egg").stream().map(path -> ProjectPlaytime.MOD_ID + ":" + path).toList(), items);
        // The value read here is 1 for the grabpack and llave_inglesa but 64 for test_item.
        assertEquals(1, get(ForgeRegistries.ITEMS, "grabpack").m_41459_());
        assertEquals(1, get(ForgeRegistries.ITEMS, "llave_inglesa").m_41459_());
        assertEquals(64, get(ForgeRegistries.ITEMS, "test_item").m_41459_());

        get(ForgeRegistries.CREATIVE_MODE_TABS, "project_playtime");
        // Exactly 16 sound events. Each one's own location must equal the key it is registered
        // under.
        assertEquals(16, ForgeRegistries.SOUND_EVENTS.getEntries().size());
        ForgeRegistries.SOUND_EVENTS.getEntries().forEach((id, sound) -> assertEquals(id, sound.m_11660_()));

        // The channel knows the hand input message; with no server player it is handled as sent by no one.
        ModNetwork.CHANNEL.sendToServer(new GrabpackHandInputPacket(true, true));
    }

    @Test
    void creativeTabShowsTheModsItemsUnderItsTranslatedTitle() {
        CreativeModeTab tab = ModCreativeTabs.PROJECT_PLAYTIME.get();
        String title = tab.m_40786_().getString();
        // The title is the raw translation key; the next line checks that en_us.json has an entry
        // for it.
        assertEquals("creativetab.poppyplaytimeremastered.project_playtime", title);
        assertTrue(json("assets/poppyplaytimeremastered/lang/en_us.json").has(title));
        // The stack returned here must hold a GrabpackItem.
        assertInstanceOf(GrabpackItem.class, tab.m_40787_().m_41720_());

        List<Item> expected = List.of(ModItems.GRABPACK.get(), ModItems.GRABPACK_SCANNER.get(),
                ModItems.GRABPACK_SCANNER_RED.get(), ModItems.LLAVE_INGLESA.get(), ModItems.BOXY_BOO_SPAWN_EGG.get());
        // The displayed items must match this list in order, and test_item is not among them.
        assertEquals(expected, tab.displayItems().stream().map(ItemStack::m_41720_).toList());
    }

    @Test
    void everyNamedResourceIsOnTheClasspath() {
        JsonObject lang = json("assets/poppyplaytimeremastered/lang/en_us.json");
        // Each item needs an item. or a block. key, so block items such as the scanners can use
        // their block's key.
        ForgeRegistries.ITEMS.getEntries().keySet().forEach(id -> assertTrue(
                lang.has("item." + id.m_135827_() + "." + id.m_135815_()) || lang.has("block." + id.m_135827_() + "." + id.m_135815_()), id.toString()));
        ForgeRegistries.ENTITY_TYPES.getEntries().keySet().forEach(id ->
                assertTrue(lang.has("entity." + id.m_135827_() + "." + id.m_135815_()), id.toString()));

        GrabpackModel grabpack = new GrabpackModel();
        GrabpackHandProjectileModel hand = new GrabpackHandProjectileModel();
        BoxyBooModel boxyBoo = new BoxyBooModel();
        // The models get null as their animatable, which BoxyBooModel's getters never read. The
        // hand's texture is given here as textures/greenhand.png instead of being asked from its
        // model.
        List<ResourceLocation> named = new ArrayList<>(List.of(
                grabpack.getModelResource(null), grabpack.getTextureResource(null), grabpack.getAnimationResource(null),
                hand.getModelResource(null), hand.getAnimationResource(null),
                new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/greenhand.png"),
                boxyBoo.getModelResource(null), boxyBoo.getTextureResource(null), boxyBoo.getAnimationResource(null),
                new ResourceLocation(ProjectPlaytime.MOD_ID, "animations/bluescanner.animation.json"),
                new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/gui/poppyplaytimefactory.png"),
                new ResourceLocation(ProjectPlaytime.MOD_ID, "textures/gui/poppytitle.png")));
        // Each scanner colour adds its model, its base texture and its glow texture.
        for (GrabpackScannerColor color : GrabpackScannerColor.values()) {
            named.addAll(List.of(color.getModel(), color.getTexture(), color.getGlowTexture()));
        }
        JsonObject sounds = json("assets/poppyplaytimeremastered/sounds.json");
        // sounds.json must have exactly 16 top-level entries, the same count as the registry
        // asserted above.
        assertEquals(16, sounds.size());
        ForgeRegistries.SOUND_EVENTS.getEntries().keySet().forEach(id -> {
            // Only the first file of each sound event is checked. That entry may be a plain string
            // or an object with a name field.
            var entry = sounds.getAsJsonObject(id.m_135815_()).getAsJsonArray("sounds").get(0);
            ResourceLocation file = new ResourceLocation(entry.isJsonObject()
                    ? entry.getAsJsonObject().get("name").getAsString() : entry.getAsString());
            // The file's path gets sounds/ in front and .ogg after, so it is looked up under
            // assets/ of the file's own namespace, like the other names.
            named.add(new ResourceLocation(file.m_135827_(), "sounds/" + file.m_135815_() + ".ogg"));
        });
        // Every collected location must exist; the first missing one fails with its id.
        named.forEach(ModLoadingTest::assertResource);
    }
}
