// Stand-in for Forge 47's mod loader: loads the mod named in META-INF/mods.toml as Forge does, by its annotations, then posts the registry, attribute and client renderer events.
package net.minecraftforge.fml;

import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static Object mod;

    private ModLoader() {
    }

    /** Loads the mod once; later calls return the same mod instance. */
    public static synchronized Object load() {
        if (mod != null) {
            return mod;
        }
        try {
            URL toml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
            String text = new String(toml.openStream().readAllBytes(), StandardCharsets.UTF_8);
            // Takes the first modId only; Forge loads every mod the file lists.
            Matcher matcher = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(text);
            if (!matcher.find()) {
                throw new IllegalStateException("mods.toml names no modId");
            }
            String modId = matcher.group(1);
            Path root = Path.of(toml.toURI()).getParent().getParent();
            List<Class<?>> classes = scan(root);
            Class<?> modClass = classes.stream()
                    .filter(type -> type.isAnnotationPresent(Mod.class) && type.getAnnotation(Mod.class).value().equals(modId))
                    .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod class for " + modId));
            String modPackage = modClass.getPackageName() + ".";

            mod = modClass.getConstructor().newInstance();
            IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
            for (Class<?> type : classes) {
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Registers regardless of the subscriber's dist setting and only for classes under
                // the mod class's package, whereas Forge skips subscribers for the other dist and
                // has no package rule.
                if (subscriber != null && type.getName().startsWith(modPackage) && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(type);
                }
            }

            // Blocks come before block entity types and items, whose suppliers read blocks.
            Stream.of(ForgeRegistries.BLOCKS, ForgeRegistries.BLOCK_ENTITY_TYPES, ForgeRegistries.ENTITY_TYPES,
                    ForgeRegistries.ITEMS, ForgeRegistries.CREATIVE_MODE_TABS, ForgeRegistries.SOUND_EVENTS)
                    .forEach(registry -> modBus.post(new RegisterEvent(registry)));
            modBus.post(new EntityAttributeCreationEvent());

            Minecraft minecraft = Minecraft.m_91087_();
            modBus.post(new EntityRenderersEvent.RegisterRenderers(minecraft.m_91290_().renderers,
                    minecraft.m_167982_().renderers));
            minecraft.m_91290_().skins.put("default", new PlayerRenderer(new EntityRendererProvider.Context(), false));
            minecraft.m_91290_().skins.put("slim", new PlayerRenderer(new EntityRendererProvider.Context(), true));
            modBus.post(new EntityRenderersEvent.AddLayers(minecraft.m_91290_().skins));
            return mod;
        } catch (IOException | URISyntaxException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
    }

    private static List<Class<?>> scan(Path root) throws IOException {
        try (Stream<Path> files = Files.walk(root)) {
            return files.filter(file -> file.toString().endsWith(".class"))
                    .map(file -> root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), "."))
                    .map(name -> name.substring(0, name.length() - ".class".length()))
                    .<Class<?>>map(ModLoader::loadClass)
                    .toList();
        }
    }

    private static Class<?> loadClass(String name) {
        try {
            return Class.forName(name, false, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
