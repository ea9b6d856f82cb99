/*
 * Defines one CreativeModeTab, id ralmetro_tab in the ralmetro namespace, through a
 * DeferredRegister that takes effect only once register is given an event bus. Its builder
 * supplies a passport ItemStack, the literal text RalmeTro and a content lambda. That lambda adds
 * the plain document items, then five driver license stacks made by
 * DriverLicenseItem.createPreset, each with its own category string. The lambdas call get() on
 * ModItems registry objects, so they must not run before those items are registered.
 */
package com.ralmetro.tab;

import com.ralmetro.item.DriverLicenseItem;
import com.ralmetro.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, "ralmetro");

    /**
     * The supplier and the lambdas inside it are evaluated only when the registry builds the tab,
     * not at class load, which keeps ModItems lookups out of static initialisation.
     */
    public static final RegistryObject<CreativeModeTab> RALMETRO_TAB = CREATIVE_MODE_TABS.register("ralmetro_tab",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(ModItems.PASSPORT.get()))
                    .m_257941_(Component.m_237113_("RalmeTro"))
                    .m_257501_((parameters, output) -> {
                        
                        // Entries are added in call order: passport, six identity document
                        // colours, prava, military ticket, then the license presets.
                        output.m_246326_(ModItems.PASSPORT.get());
                        
                        output.m_246326_(ModItems.IDENTITY_DOCUMENT_RED.get());
                        output.m_246326_(ModItems.IDENTITY_DOCUMENT_BLUE.get());
                        output.m_246326_(ModItems.IDENTITY_DOCUMENT_DARK.get());
                        output.m_246326_(ModItems.IDENTITY_DOCUMENT_GREEN.get());
                        output.m_246326_(ModItems.IDENTITY_DOCUMENT_PINK.get());
                        output.m_246326_(ModItems.IDENTITY_DOCUMENT_YELLOW.get());
                        
                        output.m_246326_(ModItems.PRAVA.get());
                        
                        output.m_246326_(ModItems.MILITARY_TICKET.get());
                        
                        // Driver License variations with different categories
                        output.m_246342_(DriverLicenseItem.createPreset("B, B1, M"));
                        // m_246342_ takes a whole ItemStack rather than an item, so each preset
                        // keeps the category string it was built with.
                        output.m_246342_(DriverLicenseItem.createPreset("A, A1, M")); 
                        output.m_246342_(DriverLicenseItem.createPreset("C, C1"));
                        output.m_246342_(DriverLicenseItem.createPreset("D, D1"));
                        output.m_246342_(DriverLicenseItem.createPreset("A, B, B1, C, D, BE, CE, DE, M"));
                    })
                    .m_257652_());

    /**
     * Attaches the deferred register to the given bus; until this runs, RALMETRO_TAB holds no tab.
     */
    public static void register(IEventBus eventBus) {
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
