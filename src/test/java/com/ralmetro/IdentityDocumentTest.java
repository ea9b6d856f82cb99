/*
 * Tests the coloured identity-document items through the Game helper. The tests fill blanks from
 * the edit screen for oneself or with no owner, confirm an existing document from its view, and
 * show one to another player. The filled helper builds a ready green document that starts
 * unconfirmed; the confirming and showing tests begin from it.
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

import com.ralmetro.client.screen.IdentityDocumentEditScreen;
import com.ralmetro.client.screen.IdentityDocumentOfferDialogScreen;
import com.ralmetro.client.screen.IdentityDocumentViewScreen;
import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.item.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class IdentityDocumentTest {
    private static ItemStack filled(String heading) {
        ItemStack stack = stack(ModItems.IDENTITY_DOCUMENT_GREEN, 1);
        // The trailing false makes the document start unconfirmed, as the tooltip check in the
        // confirmation test shows.
        stack.m_41751_(new IdentityDocumentData(null, heading, "МВД", "Иванов И.П.", "", "", "", "", "", false).toNbt());
        return stack;
    }

    @Test
    void blankIsFilledForOneselfOrUnclaimed() {
        ServerPlayer player = Game.player();
        Game.issuePassport(player, "Подпись");
        Game.client(player);
        // A stack of three blanks shows that filling uses one. Two remain in hand, and the filled
        // copy is read back from index 1 of the player's inventory rather than from the held
        // stack.
        ItemStack blanks = stack(ModItems.IDENTITY_DOCUMENT_BLUE, 3);
        use(player, blanks);
        assertInstanceOf(IdentityDocumentEditScreen.class, screen());
        // Six boxes are typed in order, and the last one is left empty.
        type("ПОЛИЦИЯ", "МВД", "Иванов И.П.", "Сержант", "Особая отметка", "");
        // Filling for oneself copies the player's uuid, profile name and passport signature and
        // marks the identity confirmed.
        click("Оформить на себя");

        assertEquals(2, blanks.m_41613_());
        IdentityDocumentData mine = IdentityDocumentData.fromNbt(player.m_150109_().m_8020_(1).m_41783_());
        assertEquals(List.of("ПОЛИЦИЯ", "Сержант", player.m_20149_(), player.m_36316_().getName(), "Подпись"),
                List.of(mine.getField1(), mine.getField4(), mine.getOwnerUuid(), mine.getOwnerNick(), mine.getSignature()));
        assertTrue(mine.isIdentityConfirmed());
        assertInstanceOf(IdentityDocumentViewScreen.class, screen());
        assertTrue(shown().contains("ПОЛИЦИЯ"));

        ItemStack other = stack(ModItems.IDENTITY_DOCUMENT_BLUE, 1);
        use(player, other);
        type("ПРОПУСК");
        // Without an owner, only the typed heading is kept; nick and signature stay empty strings
        // and the document is not confirmed.
        click("Без владельца");
        IdentityDocumentData unclaimed = IdentityDocumentData.fromNbt(other.m_41783_());
        assertEquals("ПРОПУСК", unclaimed.getField1());
        assertEquals(List.of("", ""), List.of(unclaimed.getOwnerNick(), unclaimed.getSignature()));
        assertFalse(unclaimed.isIdentityConfirmed());
    }

    @Test
    void unconfirmedDocumentIsConfirmedFromItsViewAndThenResigned() {
        ServerPlayer player = Game.player();
        Game.issuePassport(player, "Подпись");
        Game.client(player);
        ItemStack doc = filled("ПОЛИЦИЯ");
        assertTrue(Game.tooltip(doc).contains("Личность не подтверждена"));
        use(player, doc);
        assertInstanceOf(IdentityDocumentViewScreen.class, screen());
        // Confirming binds the document to the viewer's uuid and passport signature, and the view
        // reopens without the confirm button.
        click("Подтвердить");

        IdentityDocumentData confirmed = IdentityDocumentData.fromNbt(doc.m_41783_());
        assertTrue(confirmed.isIdentityConfirmed());
        assertEquals(List.of(player.m_20149_(), "Подпись"), List.of(confirmed.getOwnerUuid(), confirmed.getSignature()));
        assertTrue(Game.tooltip(doc).contains("Личность подтверждена"));
        assertInstanceOf(IdentityDocumentViewScreen.class, screen());
        assertTrue(screen().m_6702_().stream().noneMatch(w -> w.m_6035_().getString().contains("Подтвердить")));

        // A confirmed document takes its owner's latest passport signature when opened.
        doc.m_41783_().m_128359_("Signature", "Старая");
        use(player, doc);
        assertEquals("Подпись", IdentityDocumentData.fromNbt(doc.m_41783_()).getSignature());
    }

    @Test
    void shownDocumentOpensWithoutConfirmAndBlankOneIsNotShown() {
        ServerPlayer owner = Game.player();
        ServerPlayer target = Game.player();
        Game.client(target);
        Game.show(owner, filled("ПОЛИЦИЯ"), target);
        assertInstanceOf(IdentityDocumentOfferDialogScreen.class, screen());
        click("Осмотреть");
        assertInstanceOf(IdentityDocumentViewScreen.class, screen());
        assertTrue(shown().contains("ПОЛИЦИЯ"));
        // A shown document opens for the target without a confirm button, even though it is
        // unconfirmed.
        assertTrue(screen().m_6702_().stream().noneMatch(w -> w.m_6035_().getString().contains("Подтвердить")));

        Game.client(target);
        Game.show(owner, filled("ПОЛИЦИЯ"), target);
        click("Отказать");
        assertNull(screen());
        // A green blank carries no data, so showing it opens nothing for the target.
        Game.show(owner, stack(ModItems.IDENTITY_DOCUMENT_GREEN, 1), target);
        assertNull(screen());

        // With a view already open, showing a document headed ДРУГОЕ keeps the old screen, and
        // that heading never appears.
        Minecraft.m_91087_().m_91152_(new IdentityDocumentViewScreen(null, true, false, 0));
        Game.show(owner, filled("ДРУГОЕ"), target);
        assertInstanceOf(IdentityDocumentViewScreen.class, screen());
        assertFalse(shown().contains("ДРУГОЕ"));
    }
}
