/*
 * Registers the mod's creative tab, which uses the grabpack item as its icon and lists five items
 * from ModItems in a fixed order.
 */
package pp.time.poppyplaytimeremastered.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import pp.time.poppyplaytimeremastered.ProjectPlaytime;

public final class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> REGISTER = DeferredRegister.create(
            Registries.f_279569_,
            ProjectPlaytime.MOD_ID
    );

    public static final RegistryObject<CreativeModeTab> PROJECT_PLAYTIME = REGISTER.register(
            "project_playtime",
            () -> CreativeModeTab.builder()
                    .m_257941_(Component.m_237115_("creativetab.poppyplaytimeremastered.project_playtime"))
                    .m_257737_(() -> new ItemStack(ModItems.GRABPACK.get()))
                    .m_257501_((parameters, output) -> {
                        // Entries appear in the order added here; TEST_ITEM is not added, so it
                        // does not appear in this tab.
                        output.m_246326_(ModItems.GRABPACK.get());
                        output.m_246326_(ModItems.GRABPACK_SCANNER.get());
                        output.m_246326_(ModItems.GRABPACK_SCANNER_RED.get());
                        output.m_246326_(ModItems.LLAVE_INGLESA.get());
                        output.m_246326_(ModItems.BOXY_BOO_SPAWN_EGG.get());
                    })
                    .m_257652_()
    );

    private ModCreativeTabs() {
    }
}
