/*
 * Runs the mod outside the game and prints what it registered. main calls load, which constructs
 * RalmeTroMod, puts the annotated subscriber classes on MinecraftForge.EVENT_BUS, posts two
 * RegisterEvents and both setup events on the mod bus, then initialises the permission API, in
 * that order. The two posted events are kept in static fields so main can list their entries
 * afterwards. Before printing, main posts one end-phase client tick on the Forge bus, so the
 * subscribers found by the scan have seen that tick.
 */
package com.ralmetro.example;

import com.ralmetro.RalmeTroMod;
import com.ralmetro.tab.ModCreativeTabs;

import java.io.IOException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;

/**
 * Does the host's part that Forge does in the game, and no more: constructs the mod, registers its
 * event-bus subscriber classes, posts registration and setup on the mod bus and gathers permission
 * nodes. Then prints what the mod registered.
 */
public final class RalmeTroExample {
    /**
     * Filled only by load; items also serves as the once-only flag that load checks.
     */
    private static RegisterEvent items;
    private static RegisterEvent tabs;

    private RalmeTroExample() {}

    /** Loads the mod once per JVM, as the game does at start; the item registration is returned. */
    public static synchronized RegisterEvent load() throws IOException, URISyntaxException {
        // A later call constructs nothing again and returns the event kept from the first call.
        if (items != null) {
            return items;
        }
        new RalmeTroMod();
        registerEventBusSubscribers();
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // The posted events are kept so main can read their entries: f_256913_ goes into items,
        // f_279569_ into tabs.
        items = modBus.post(new RegisterEvent(Registries.f_256913_));
        tabs = modBus.post(new RegisterEvent(Registries.f_279569_));
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        // Runs only after both setup events have been posted on the mod bus.
        PermissionAPI.initializePermissionAPI();
        return items;
    }

    /** As FML does: every class of the mod marked @Mod.EventBusSubscriber goes on the Forge bus. */
    private static void registerEventBusSubscribers() throws IOException, URISyntaxException {
        // Files.walk needs this location to be a directory; if com/ralmetro is missing under it,
        // Files.walk throws NoSuchFileException, an IOException.
        Path root = Path.of(RalmeTroMod.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        List<Path> classFiles;
        // The try block closes the walk's stream; the paths are collected into a list first.
        try (Stream<Path> files = Files.walk(root.resolve("com/ralmetro"))) {
            classFiles = files.filter(f -> f.toString().endsWith(".class")).toList();
        }
        for (Path file : classFiles) {
            // For example, root/com/ralmetro/tab/ModCreativeTabs.class becomes
            // com.ralmetro.tab.ModCreativeTabs, and a nested Outer$Inner.class keeps its $, which
            // Class.forName accepts.
            String name = root.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            try {
                // Passing false loads the class without running its static initialisers, so the
                // scan alone triggers no mod code.
                Class<?> type = Class.forName(name, false, RalmeTroMod.class.getClassLoader());
                Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                // Classes with no annotation, or with one for another mod id, are skipped.
                if (subscriber != null && subscriber.modid().equals(RalmeTroMod.MOD_ID)) {
                    MinecraftForge.EVENT_BUS.register(type);
                }
            } catch (ClassNotFoundException e) {
                // The name came from a class file that was just found, so a failed lookup stops
                // the load.
                throw new IllegalStateException(e);
            }
        }
    }

    public static void main(String[] args) throws Exception {
        load();
        // Posted after load, so the subscribers registered there receive it.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));

        System.out.println("Items:");
        items.getEntries().keySet().forEach(name -> System.out.println("  " + name));
        System.out.println("Creative tabs: " + tabs.getEntries().keySet());
        System.out.println("Tab \"" + ModCreativeTabs.RALMETRO_TAB.get().m_40786_().getString() + "\" entries:");
        for (ItemStack stack : ModCreativeTabs.RALMETRO_TAB.get().m_261235_()) {
            System.out.println("  " + stack.m_41786_().getString());
        }
        System.out.println("Permission nodes:");
        for (PermissionNode<?> node : PermissionAPI.getRegisteredNodes()) {
            System.out.println("  " + node.getNodeName());
        }
        System.out.println("Window title: " + Minecraft.m_91087_().m_91268_().getTitle());
    }
}
