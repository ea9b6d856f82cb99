/*
 * Covers the military ticket: registering a blank through its edit screen, the lock that keeps a
 * registered ticket from changing without permission, and showing it to another player.
 * registeredTicket issues a passport, fills the ticket from it and saves, and both tests start
 * from that ticket.
 */
package com.ralmetro;

import static com.ralmetro.Game.click;
import static com.ralmetro.Game.screen;
import static com.ralmetro.Game.shown;
import static com.ralmetro.Game.stack;
import static com.ralmetro.Game.type;
import static com.ralmetro.Game.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralmetro.client.screen.MilitaryTicketEditScreen;
import com.ralmetro.client.screen.MilitaryTicketOfferDialogScreen;
import com.ralmetro.client.screen.MilitaryTicketViewScreen;
import com.ralmetro.data.MilitaryTicketData;
import com.ralmetro.item.ModItems;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.MilitaryTicketOfferResponsePacket;
import com.ralmetro.network.packet.SaveMilitaryTicketPacket;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class MilitaryTicketTest {
    /** Fills a blank ticket through its edit screen, as the holder does. */
    private static ItemStack registeredTicket(ServerPlayer player) {
        Game.issuePassport(player, "Подпись");
        Game.client(player);
        ItemStack ticket = stack(ModItems.MILITARY_TICKET, 1);
        use(player, ticket);
        assertInstanceOf(MilitaryTicketEditScreen.class, screen());
        // The four boxes are cleared first, so the names come from the passport fill.
        type("", "", "", "");
        click("Заполнить из паспорта");
        // After this click the saved rank is Ефрейтор, as the test below asserts.
        click("Рядовой");
        click("Сохранить");
        return ticket;
    }

    @Test
    void filledTicketIsRegisteredOpensInViewModeAndIsLocked() {
        ServerPlayer player = Game.player();
        ItemStack ticket = registeredTicket(player);
        MilitaryTicketData data = MilitaryTicketData.fromNbt(ticket.m_41783_());
        assertTrue(data.isRegistered());
        assertEquals(List.of("Иванов", "Петрович", "Ефрейтор", player.m_20149_(), "Подпись"),
                List.of(data.getLastName(), data.getPatronymic(), data.getRank(), data.getOwnerUuid(), data.getSignature()));
        assertTrue(Game.tooltip(ticket).contains("Звание: §fЕфрейтор"));

        // Shift is held, and the registered ticket still opens in view mode for an owner without
        // permission.
        player.m_20260_(true);
        use(player, ticket);
        assertInstanceOf(MilitaryTicketViewScreen.class, screen());
        assertTrue(shown().contains("ЕФРЕЙТОР"));

        data.setRank("Полковник");
        // Without permission, saving the rank Полковник is ignored and Ефрейтор stays.
        ModMessages.sendToServer(new SaveMilitaryTicketPacket(data, true));
        assertEquals("Ефрейтор", MilitaryTicketData.fromNbt(ticket.m_41783_()).getRank());

        // At permission level 2 the ticket opens in edit mode, and the same save now changes the
        // rank.
        player.setPermissionLevel(2);
        use(player, ticket);
        assertInstanceOf(MilitaryTicketEditScreen.class, screen());
        ModMessages.sendToServer(new SaveMilitaryTicketPacket(data, true));
        assertEquals("Полковник", MilitaryTicketData.fromNbt(ticket.m_41783_()).getRank());

        // Another player opening it keeps the owner's signature.
        ServerPlayer other = Game.player();
        Game.issuePassport(other, "Чужая");
        Game.client(other);
        use(other, ticket);
        assertEquals("Подпись", MilitaryTicketData.fromNbt(ticket.m_41783_()).getSignature());
    }

    @Test
    void shownTicketOpensItsView() {
        ServerPlayer owner = Game.player();
        ItemStack ticket = registeredTicket(owner);
        ServerPlayer target = Game.player();
        Game.client(target);
        // An acceptance with no offer before it brings nothing.
        ModMessages.sendToServer(new MilitaryTicketOfferResponsePacket(owner.m_19879_(), true));
        // Runs any client tasks the response might have queued, so the null screen shows that
        // nothing was sent.
        Minecraft.m_91087_().runAllTasks();
        assertNull(screen());
        Game.show(owner, ticket, target);
        assertInstanceOf(MilitaryTicketOfferDialogScreen.class, screen());
        click("Осмотреть");
        assertInstanceOf(MilitaryTicketViewScreen.class, screen());
        assertTrue(shown().contains("Иванов"));

        Game.client(target);
        Game.show(owner, ticket, target);
        click("Отказать");
        assertNull(screen());

        // A view already open with null data is kept when a new offer arrives, so the owner's name
        // is never drawn.
        Minecraft.m_91087_().m_91152_(new MilitaryTicketViewScreen(null));
        Game.show(owner, ticket, target);
        assertInstanceOf(MilitaryTicketViewScreen.class, screen());
        assertFalse(shown().contains("ИВАНОВ"));
    }
}
