/*
 * Shows an identity document from IdentityDocumentData on a page inside a cover drawn in
 * coverColor. For the holder's own unconfirmed document it also offers to confirm it. m_7856_ adds
 * a close button and, when allowed, a confirm button that sends a ConfirmIdentityDocumentPacket
 * carrying only the hand flag, then closes. m_88315_ draws the heading, the photo frame through
 * MilitaryTicketViewScreen.drawPhotoFrame, fields 3 to 6, the confirmation status and the
 * signature, then the widgets.
 */
package com.ralmetro.client.screen;

import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.ConfirmIdentityDocumentPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Заполненное удостоверение: лицо владельца, шесть полей, подтверждение личности и подпись.
 * Обложка рисуется в цвете предмета.
 */
public class IdentityDocumentViewScreen extends Screen {

    private static final int CARD_WIDTH = 320;
    private static final int CARD_HEIGHT = 170;

    private final IdentityDocumentData data;
    /**
     * Used only in the confirm packet, so the server knows which hand holds the document.
     */
    private final boolean isMainHand;
    /**
     * Gates the confirm button; it has no other effect.
     */
    private final boolean canConfirm;
    private final int coverColor;

    public IdentityDocumentViewScreen(IdentityDocumentData data, boolean isMainHand, boolean canConfirm, int coverColor) {
        super(Component.m_237113_("Удостоверение"));
        // A null document is replaced by an empty one, so every later read goes to a real object.
        this.data = data != null ? data : new IdentityDocumentData();
        this.isMainHand = isMainHand;
        this.canConfirm = canConfirm;
        this.coverColor = coverColor;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int startX = (this.f_96543_ - CARD_WIDTH) / 2;
        int startY = (this.f_96544_ - CARD_HEIGHT) / 2;
        // Both buttons sit 10 px below the card: close is right-aligned from startX + 220 to
        // startX + 320, and confirm is left-aligned, 150 px wide.
        int btnY = startY + CARD_HEIGHT + 10;

        Button closeBtn = Button.m_253074_(Component.m_237113_("Закрыть"), b -> this.m_7379_())
                .m_252987_(startX + CARD_WIDTH - 100, btnY, 100, 20).m_253136_();
        this.m_142416_(closeBtn);

        // Only the holder's own unconfirmed document can be confirmed; the offer dialog passes
        // false. The server binds the document and reopens this screen.
        if (canConfirm && !data.isIdentityConfirmed()) {
            Button confirmBtn = Button.m_253074_(Component.m_237113_("Подтвердить личность"), b -> {
                // The packet carries no document fields, only the hand; the screen closes at once,
                // without waiting for the server.
                ModMessages.sendToServer(new ConfirmIdentityDocumentPacket(isMainHand));
                this.m_7379_();
            }).m_252987_(startX, btnY, 150, 20).m_253136_();
            this.m_142416_(confirmBtn);
        }
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int x = (this.f_96543_ - CARD_WIDTH) / 2;
        int y = (this.f_96544_ - CARD_HEIGHT) / 2;
        int w = CARD_WIDTH;
        int h = CARD_HEIGHT;

        // Обложка
        guiGraphics.m_280509_(x - 6, y - 6, x + w + 6, y + h + 6, coverColor);
        guiGraphics.m_280637_(x - 6, y - 6, w + 12, h + 12, 0xFF1A1A1A);
        guiGraphics.m_280637_(x - 5, y - 5, w + 10, h + 10, 0xFFC8A848);

        // Страница
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFFFBF8F2);
        guiGraphics.m_280637_(x, y, w, h, 0xFFD8D2C6);
        guiGraphics.m_280637_(x + 2, y + 2, w - 4, h - 4, 0xFFE6E2D8);

        // Field 1 is the heading and field 2 the subheading, as in the tooltip.
        String heading = data.getField1().isEmpty() ? "УДОСТОВЕРЕНИЕ" : data.getField1();
        // The heading is cut to w - 20 = 300 px. An empty field 2 leaves only the style code, so
        // that line shows nothing.
        drawCentered(guiGraphics, this.f_96547_.m_92834_("§l" + heading, w - 20), x + w / 2, y + 8, 0xFF1C2228);
        drawCentered(guiGraphics, this.f_96547_.m_92834_("§o" + data.getField2(), w - 20), x + w / 2, y + 20, 0xFF555555);
        guiGraphics.m_280656_(x + 8, x + w - 8, y + 32, 0xFFCCC4B8);

        // The photo frame is drawn at x+10, y+38, using the owner's UUID and nick.
        MilitaryTicketViewScreen.drawPhotoFrame(guiGraphics, x + 10, y + 38, 48, 58, data.getOwnerUuid(), data.getOwnerNick());

        int infoX = x + 66;
        int infoY = y + 38;
        // Labels fall at y+38, y+60, y+82 and y+104, with each value 10 px lower, so the last
        // value is at y+114, above the status line.
        int step = 22;
        drawField(guiGraphics, "Владелец:", "§0§l", data.getField3(), infoX, infoY);
        infoY += step;
        drawField(guiGraphics, "Должность:", "§0", data.getField4(), infoX, infoY);
        infoY += step;
        drawField(guiGraphics, "Особая отметка:", "§c§l", data.getField5(), infoX, infoY);
        infoY += step;
        drawField(guiGraphics, "Примечание:", "§0", data.getField6(), infoX, infoY);

        // The status line is at y + 170 - 36 = y+134, the status text at y+140 and the signature
        // at y+153.
        int statusY = y + h - 36;
        guiGraphics.m_280656_(x + 8, x + w - 8, statusY, 0xFFCCC4B8);
        if (data.isIdentityConfirmed()) {
            // §r ends the bold green before the nick, which is drawn in grey.
            guiGraphics.m_280056_(this.f_96547_, "§2§l✔ ЛИЧНОСТЬ ПОДТВЕРЖДЕНА §r§8" + data.getOwnerNick(),
                    x + 10, statusY + 6, 0xFF007700, false);
        } else {
            guiGraphics.m_280056_(this.f_96547_, "§6§l[!] ЛИЧНОСТЬ НЕ ПОДТВЕРЖДЕНА",
                    x + 10, statusY + 6, 0xFFCC7700, false);
        }
        // Without a passport the document stays unsigned, drawn as "—".
        String sign = data.getSignature().isEmpty() ? "§8—" : "§9§o" + data.getSignature();
        guiGraphics.m_280056_(this.f_96547_, "§8Подпись владельца: " + sign,
                x + 10, statusY + 19, 0xFF333333, false);

        // Card first, so the buttons are drawn on top.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawField(GuiGraphics guiGraphics, String label, String style, String value, int x, int y) {
        guiGraphics.m_280056_(this.f_96547_, "§8" + label, x, y, 0xFF555555, false);
        // An empty value is drawn as "—". The style is cut along with the text, so bold counts.
        String val = this.f_96547_.m_92834_(style + (value.isEmpty() ? "—" : value), 230);
        // The value starts 8 px right of the label, so from infoX = x+66 a 230 px value ends by
        // x+304, inside the 320 px page.
        guiGraphics.m_280056_(this.f_96547_, val, x + 8, y + 10, 0xFF000000, false);
    }


    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        // Example: a 200 px heading centred on x+160 starts at x+60.
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() { return false; }
}
