package com.ralmetro;

import com.mojang.authlib.GameProfile;
import com.ralmetro.example.RalmeTroExample;
import com.ralmetro.item.ModItems;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.registries.RegistryObject;

/**
 * Plays the game's part in tests: the mod is loaded by the example's own loading steps, players
 * join one server level, and the one client of this JVM belongs to the player it is given.
 */
final class Game {
    private static final Level SERVER = new Level(false);

    private Game() {}

    /** A new player; its name is new too, since the passport store outlives test runs. */
    static ServerPlayer player() {
        load();
        String name = "P" + UUID.randomUUID().toString().substring(0, 8);
        return new ServerPlayer(SERVER, new GameProfile(UUID.randomUUID(), name));
    }

    private static void load() {
        try {
            RalmeTroExample.load();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** This JVM's client becomes the player's, with no screen open. */
    static void client(ServerPlayer player) {
        Minecraft mc = Minecraft.m_91087_();
        mc.f_91074_ = new LocalPlayer(mc.f_91073_, player);
        mc.f_91080_ = null;
    }

    static ItemStack stack(RegistryObject<Item> item, int count) {
        return new ItemStack(item.get(), count);
    }

    /** A right click with the stack in the main hand. */
    static void use(Player player, ItemStack stack) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        stack.m_41720_().m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND);
        Minecraft.m_91087_().runAllTasks();
    }

    /** A shift + right click on the target with the stack in the main hand. */
    static PlayerInteractEvent.EntityInteract show(Player player, ItemStack stack, Player target) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack);
        player.m_20260_(true);
        return post(new PlayerInteractEvent.EntityInteract(player, InteractionHand.MAIN_HAND, target));
    }

    /** Posts the event on the Forge bus, then lets the client run what reached it. */
    static <T extends Event> T post(T event) {
        MinecraftForge.EVENT_BUS.post(event);
        Minecraft.m_91087_().runAllTasks();
        return event;
    }

    static Screen screen() {
        return Minecraft.m_91087_().f_91080_;
    }

    /** Clicks the middle of the current screen's button whose label holds the text. */
    static void click(String label) {
        Screen screen = screen();
        AbstractWidget button = screen.m_6702_().stream()
                .filter(w -> w instanceof Button && w.m_6035_().getString().contains(label))
                .findFirst().orElseThrow(() -> new AssertionError("No button " + label + " on " + screen));
        screen.m_6375_(button.m_252754_() + button.m_5711_() / 2.0, button.m_252907_() + button.m_93694_() / 2.0, 0);
        Minecraft.m_91087_().runAllTasks();
    }

    /** Types the values into the current screen's text boxes, in order; null leaves a box as it is. */
    static void type(String... values) {
        List<EditBox> boxes = screen().m_6702_().stream().filter(w -> w instanceof EditBox).map(w -> (EditBox) w).toList();
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                boxes.get(i).m_94144_(values[i]);
            }
        }
    }

    /** All the text the current screen draws. */
    static String shown() {
        GuiGraphics graphics = new GuiGraphics();
        screen().m_88315_(graphics, 0, 0, 0);
        return String.join("\n", graphics.getDrawnText());
    }

    static String tooltip(ItemStack stack) {
        List<Component> lines = new ArrayList<>();
        stack.m_41720_().m_7373_(stack, SERVER, lines, null);
        return String.join("\n", lines.stream().map(Component::getString).toList());
    }

    /** Issues the player a passport through the register form; the issued stack is returned. */
    static ItemStack issuePassport(ServerPlayer player, String signature) {
        client(player);
        ItemStack passport = stack(ModItems.PASSPORT, 1);
        use(player, passport);
        type("Иванов", "Иван", "Петрович", "01.02.1990", signature);
        click("Оформить");
        return passport;
    }
}
