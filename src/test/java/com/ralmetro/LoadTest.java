/*
 * Checks what loading the mod registers: the order of the items, six distinct cover colours, the
 * creative tab's entries and the permission nodes. It also checks that the window title is reset
 * on each client tick end, and the rule for who may edit.
 */
package com.ralmetro;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralmetro.example.RalmeTroExample;
import com.ralmetro.item.IdentityDocumentItem;
import com.ralmetro.permission.ModPermissions;
import com.ralmetro.tab.ModCreativeTabs;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.permission.PermissionAPI;
import net.minecraftforge.server.permission.nodes.PermissionNode;
import org.junit.jupiter.api.Test;

class LoadTest {
    @Test
    void loadRegistersItemsTabAndPermissionNodes() throws Exception {
        // load() is called twice in this test, and both calls are expected to give the same
        // registered entries.
        List<String> items = RalmeTroExample.load().getEntries().keySet().stream().map(Object::toString).toList();
        assertEquals(List.of("ralmetro:passport", "ralmetro:identity_document_red", "ralmetro:identity_document_blue",
                "ralmetro:identity_document_dark", "ralmetro:identity_document_green", "ralmetro:identity_document_pink",
                "ralmetro:identity_document_yellow", "ralmetro:prava", "ralmetro:military_ticket"), items);
        // Each identity document has its own cover, red being the default.
        List<Integer> covers = RalmeTroExample.load().getEntries().values().stream()
                .filter(item -> item instanceof IdentityDocumentItem).map(item -> ((IdentityDocumentItem) item).getCoverColor()).toList();
        // Six identity documents carry six different colours; the first one listed is red,
        // 0xFFDA0000.
        assertEquals(6, covers.stream().distinct().count());
        assertEquals(0xFFDA0000, covers.get(0));

        // Tab entries are compared by display name: the nine registered items first, then five
        // licence presets whose names carry their category strings.
        List<String> entries = ModCreativeTabs.RALMETRO_TAB.get().m_261235_().stream().map(ItemStack::m_41786_).map(c -> c.getString()).toList();
        assertEquals(List.of("Паспорт гражданина РФ", "Удостоверение", "Удостоверение", "Удостоверение", "Удостоверение",
                "Удостоверение", "Удостоверение", "Водительское удостоверение", "Военный билет",
                "Водительское удостоверение (B, B1, M)", "Водительское удостоверение (A, A1, M)",
                "Водительское удостоверение (C, C1)", "Водительское удостоверение (D, D1)",
                "Водительское удостоверение (A, B, B1, C, D, BE, CE, DE, M)"), entries);

        // The order is checked too: for both prava and military_ticket, the edit node is
        // registered before the plain node.
        assertEquals(List.of("ralmetro.prava.edit", "ralmetro.prava", "ralmetro.military_ticket.edit", "ralmetro.military_ticket"),
                PermissionAPI.getRegisteredNodes().stream().map(PermissionNode::getNodeName).toList());
    }

    @Test
    void windowTitleIsRalmeTroAfterEveryClientTick() {
        // Creating a player loads the mod, which puts its tick listener on the bus.
        Game.player();
        Minecraft.m_91087_().m_91268_().m_85422_("Minecraft 1.20.1");
        // A START tick leaves the title alone; only END sets it to RalmeTro.
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        assertEquals("Minecraft 1.20.1", Minecraft.m_91087_().m_91268_().getTitle());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        assertEquals("RalmeTro", Minecraft.m_91087_().m_91268_().getTitle());
    }

    @Test
    void editIsAllowedInCreativeOrAtPermissionLevelTwo() {
        ServerPlayer player = Game.player();
        // A fresh player passes neither check; permission level 2 or creative mode passes both,
        // for licence and ticket alike.
        assertEquals(List.of(false, false), List.of(ModPermissions.hasPravaEditPermission(player), ModPermissions.hasMilitaryTicketEditPermission(player)));
        player.setPermissionLevel(2);
        assertEquals(List.of(true, true), List.of(ModPermissions.hasPravaEditPermission(player), ModPermissions.hasMilitaryTicketEditPermission(player)));
        ServerPlayer creative = Game.player();
        creative.setCreative(true);
        assertEquals(List.of(true, true), List.of(ModPermissions.hasPravaEditPermission(creative), ModPermissions.hasMilitaryTicketEditPermission(creative)));
    }
}
