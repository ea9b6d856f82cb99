/*
 * Declares every item of the mod in one deferred register: the passport, six colour variants of
 * the identity document, the driver licence and the military ticket. The entries only exist once
 * register has attached ITEMS to the mod event bus. Until then, each RegistryObject here is only a
 * handle.
 */
package com.ralmetro.item;

import com.ralmetro.RalmeTroMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Items of the mod. They are created when the mod bus posts item registration; get() fails before
 * that.
 */
public class ModItems {
    /**
     * Each name registered below becomes an id under RalmeTroMod.MOD_ID, for example
     * MOD_ID:passport.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.f_256913_, RalmeTroMod.MOD_ID);

    public static final RegistryObject<Item> PASSPORT = ITEMS.register("passport",
            () -> new PassportItem(new Item.Properties()));

    // Каждый цвет обложки удостоверения — отдельный предмет
    public static final RegistryObject<Item> IDENTITY_DOCUMENT_RED = ITEMS.register("identity_document_red",
            () -> new IdentityDocumentItem(new Item.Properties()));
    /**
     * The red variant uses the one-argument constructor. Every other colour passes its own ARGB
     * cover colour.
     */
    public static final RegistryObject<Item> IDENTITY_DOCUMENT_BLUE = ITEMS.register("identity_document_blue",
            () -> new IdentityDocumentItem(new Item.Properties(), 0xFF1E3A8A));
    public static final RegistryObject<Item> IDENTITY_DOCUMENT_DARK = ITEMS.register("identity_document_dark",
            () -> new IdentityDocumentItem(new Item.Properties(), 0xFF1C1C1C));
    public static final RegistryObject<Item> IDENTITY_DOCUMENT_GREEN = ITEMS.register("identity_document_green",
            () -> new IdentityDocumentItem(new Item.Properties(), 0xFF1E6B2E));
    public static final RegistryObject<Item> IDENTITY_DOCUMENT_PINK = ITEMS.register("identity_document_pink",
            () -> new IdentityDocumentItem(new Item.Properties(), 0xFFE07AA8));
    public static final RegistryObject<Item> IDENTITY_DOCUMENT_YELLOW = ITEMS.register("identity_document_yellow",
            () -> new IdentityDocumentItem(new Item.Properties(), 0xFFE0B020));

    /**
     * This entry is created as a DriverLicenseItem under the registry name "prava".
     */
    public static final RegistryObject<Item> PRAVA = ITEMS.register("prava",
            () -> new DriverLicenseItem(new Item.Properties()));

    public static final RegistryObject<Item> MILITARY_TICKET = ITEMS.register("military_ticket",
            () -> new MilitaryTicketItem(new Item.Properties()));

    /**
     * Without this call none of the suppliers above run, so every get() on these fields would
     * fail.
     */
    public static void register(IEventBus eventBus) {
        ITEMS.register(eventBus);
    }
}
