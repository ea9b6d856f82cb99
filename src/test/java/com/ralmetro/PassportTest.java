/*
 * Runs the passport item from use to result through the Game helpers. Using a blank opens the
 * register form; the test fills it with type and click, then checks the screen shown, the item's
 * tag, the PassportManager record and the identity document that issuing re-signs. Game.client is
 * called before each step that should put a screen on the target's client. Later tests build on
 * Game.issuePassport and Game.show to check tooltips, reopening a passport and offering it to
 * another player.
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

import com.ralmetro.client.screen.PassportOfferDialogScreen;
import com.ralmetro.client.screen.PassportRegisterScreen;
import com.ralmetro.client.screen.PassportViewScreen;
import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.item.ModItems;

import java.time.LocalDate;
import java.time.Period;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import org.junit.jupiter.api.Test;

class PassportTest {
    @Test
    void issuingStoresThePassportResignsDocumentsAndOpensTheView() {
        ServerPlayer player = Game.player();
        // An identity document tied to this player's id, put in slot 5 with older values, so the
        // test can see issuing replace its signature with the one typed in the form.
        IdentityDocumentData doc = new IdentityDocumentData(null, "ПОЛИЦИЯ", "", "", "", "", "", player.m_20149_(), "", "Старая", true);
        ItemStack docStack = stack(ModItems.IDENTITY_DOCUMENT_RED, 1);
        docStack.m_41751_(doc.toNbt());
        player.m_150109_().m_6836_(5, docStack);
        Game.client(player);

        ItemStack blanks = stack(ModItems.PASSPORT, 3);
        // Using a stack of three blanks opens the form, and only one blank should be consumed.
        use(player, blanks);
        assertInstanceOf(PassportRegisterScreen.class, screen());
        // Values go in the order surname, name, patronymic, birth date and signature, which is why
        // the owner reads "Иванова А.С." and the document signature becomes "Анна".
        type("Иванова", "Анна", "Сергеевна", "01.02.1990", "Анна");
        // One click on the gender button has to leave it at "ЖЕН.", as the stored passport is
        // checked for below.
        click("Пол");
        click("Оформить");

        // One blank is split off the stack and issued into the inventory.
        assertEquals(2, blanks.m_41613_());
        // The issued passport is looked for in slot 1 of the inventory.
        CompoundTag tag = player.m_150109_().m_8020_(1).m_41783_();
        // The owner is kept as surname plus two initials: "Иванова" + "А." + "С.".
        assertEquals("Иванова А.С.", tag.m_128461_("PassportOwner"));
        // Only the series prefix "66 04 " is fixed; the rest of the number is not checked.
        assertTrue(tag.m_128461_("PassportNumber").startsWith("66 04 "));
        PassportData data = PassportManager.getInstance().getPassportById(tag.m_128461_("PassportId"));
        assertEquals("ЖЕН.", data.getGender());
        // Age is whole years from birth to today, as Period gives it: on 15.01.2025 a birth date
        // of 01.02.1990 gives 34, not 35.
        assertEquals(Period.between(LocalDate.of(1990, 2, 1), LocalDate.now()).getYears(), data.getAge());
        // Looking up by the player's UUID alone, with no nick, finds the passport just issued.
        assertEquals(tag.m_128461_("PassportId"), PassportManager.getInstance().getLatestPassport(player.m_20148_(), null).getPassportId());
        assertEquals("Анна", IdentityDocumentData.fromNbt(docStack.m_41783_()).getSignature());
        assertInstanceOf(PassportViewScreen.class, screen());
        assertTrue(shown().contains("Иванова"));
    }

    @Test
    void refusedFormShowsTheErrorOnTheRegisterScreen() {
        ServerPlayer player = Game.player();
        Game.client(player);
        ItemStack blank = stack(ModItems.PASSPORT, 1);
        use(player, blank);
        // The surname is empty while every other value would pass, so only that rule can refuse
        // the form.
        type("", "Иван", "", "01.02.1990", "Иван");
        click("Оформить");

        assertInstanceOf(PassportRegisterScreen.class, screen());
        assertTrue(shown().contains("Укажите фамилию"));
        // A refused form leaves the blank without a tag and registers nothing under the player's
        // UUID or name.
        assertFalse(blank.m_41782_());
        assertNull(PassportManager.getInstance().getLatestPassport(player.m_20148_(), player.m_36316_().getName()));
    }

    @Test
    void issuedPassportOpensItsViewAndUnknownOneTheForm() {
        ServerPlayer player = Game.player();
        ItemStack passport = Game.issuePassport(player, "Подпись");
        // The owner in the tooltip is preceded by the §f formatting code.
        assertTrue(Game.tooltip(passport).contains("Владелец: §fИванов И.П."));
        assertTrue(Game.tooltip(stack(ModItems.PASSPORT, 1)).contains("[Новый / Пустой бланк]"));

        Game.client(player);
        use(player, passport);
        assertInstanceOf(PassportViewScreen.class, screen());
        assertTrue(shown().contains("Подпись"));

        // An id the manager does not know makes the passport count as unissued, so using it opens
        // the form instead of the view.
        passport.m_41783_().m_128359_("PassportId", "unknown");
        use(player, passport);
        assertInstanceOf(PassportRegisterScreen.class, screen());
    }

    @Test
    void shownPassportCanBeInspectedRefusedOrFindsTheTargetBusy() {
        ServerPlayer owner = Game.player();
        ItemStack passport = Game.issuePassport(owner, "Подпись");
        ServerPlayer target = Game.player();
        Game.client(target);

        PlayerInteractEvent.EntityInteract event = Game.show(owner, passport, target);
        // The interaction is cancelled with SUCCESS as its result, so showing the passport stands
        // in for the normal interaction with the target.
        assertTrue(event.isCanceled());
        assertEquals(InteractionResult.SUCCESS, event.getCancellationResult());
        assertInstanceOf(PassportOfferDialogScreen.class, screen());
        // The offer names the owner's profile name.
        assertTrue(shown().contains("Игрок " + owner.m_36316_().getName()));
        click("Осмотреть");
        assertInstanceOf(PassportViewScreen.class, screen());
        assertTrue(shown().contains("Иванов"));

        // The client is set up for the target again before the second offer.
        Game.client(target);
        Game.show(owner, passport, target);
        click("Отказать");
        assertNull(screen());

        // A target with a menu open gets no offer; one with another screen open keeps it.
        target.f_36096_ = new AbstractContainerMenu() {};
        Game.show(owner, passport, target);
        assertNull(screen());
        // Putting back the value from f_36095_ counts as having no menu open, so the next offer is
        // blocked only by the screen set below.
        target.f_36096_ = target.f_36095_;
        Minecraft.m_91087_().m_91152_(new PassportViewScreen(null));
        Game.show(owner, passport, target);
        assertInstanceOf(PassportViewScreen.class, screen());
    }
}
