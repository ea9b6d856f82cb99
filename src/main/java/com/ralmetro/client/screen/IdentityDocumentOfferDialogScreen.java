/*
 * Asks a player whether to look at an identity document that another player is showing them, and
 * answers the server under the sender's entity id. Accepting sends ACTION_ACCEPT and switches to
 * an IdentityDocumentViewScreen of the carried data with the same cover colour. Declining, and any
 * other exit through m_7379_, sends ACTION_DECLINE. Both buttons and the m_7379_ override share
 * the responded flag, so whichever runs first is the only one that sends. The frame is drawn in
 * coverColor around a cream page.
 */
package com.ralmetro.client.screen;

import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.IdentityDocumentOfferResponsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class IdentityDocumentOfferDialogScreen extends Screen {

    private static final int DIALOG_WIDTH = 230;
    private static final int DIALOG_HEIGHT = 110;

    /**
     * Sent back in every response; the only link between the reply and the offer.
     */
    private final int senderEntityId;
    private final String senderName;
    private final IdentityDocumentData data;
    /**
     * Used for this frame and passed on to the view screen, so both are drawn in the same colour.
     */
    private final int coverColor;
    /**
     * Ensures at most one response packet for this offer.
     */
    private boolean responded = false;

    public IdentityDocumentOfferDialogScreen(int senderEntityId, String senderName, IdentityDocumentData data, int coverColor) {
        super(Component.m_237113_("Предъявление удостоверения"));
        this.senderEntityId = senderEntityId;
        this.senderName = senderName;
        this.data = data;
        this.coverColor = coverColor;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // The view screen uses the hand flag only for its confirm packet, and with canConfirm
        // false it never builds that packet, so true here has no effect.
        Button acceptBtn = Button.m_253074_(Component.m_237113_("Осмотреть"), b -> {
            // Set before the screen changes, so m_7379_ sends no second response.
            responded = true;
            ModMessages.sendToServer(new IdentityDocumentOfferResponsePacket(senderEntityId,
                    IdentityDocumentOfferResponsePacket.ACTION_ACCEPT));
            // Someone else's document: opened without the confirm button.
            Minecraft.m_91087_().m_91152_(new IdentityDocumentViewScreen(data, true, false, coverColor));
        }).m_252987_(dialogX + 15, dialogY + 76, 95, 20).m_253136_();
        this.m_142416_(acceptBtn);

        Button declineBtn = Button.m_253074_(Component.m_237113_("Отказать"), b -> {
            // Set before m_7379_ below, which then only closes the screen.
            responded = true;
            ModMessages.sendToServer(new IdentityDocumentOfferResponsePacket(senderEntityId,
                    IdentityDocumentOfferResponsePacket.ACTION_DECLINE));
            this.m_7379_();
        }).m_252987_(dialogX + 120, dialogY + 76, 95, 20).m_253136_();
        this.m_142416_(declineBtn);
    }

    @Override
    public void m_7379_() {
        // Any other way out of the dialog counts as a decline, sent only once.
        if (!responded) {
            responded = true;
            ModMessages.sendToServer(new IdentityDocumentOfferResponsePacket(senderEntityId,
                    IdentityDocumentOfferResponsePacket.ACTION_DECLINE));
        }
        // Always runs, so the dialog closes whether or not a decline was sent here.
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // Рамка в цвете обложки
        guiGraphics.m_280509_(dialogX - 3, dialogY - 3, dialogX + DIALOG_WIDTH + 3, dialogY + DIALOG_HEIGHT + 3, coverColor);
        // A 1 px dark outline around the coloured frame, which reaches 3 px past each edge.
        guiGraphics.m_280637_(dialogX - 3, dialogY - 3, DIALOG_WIDTH + 6, DIALOG_HEIGHT + 6, 0xFF1A1A1A);

        guiGraphics.m_280509_(dialogX, dialogY, dialogX + DIALOG_WIDTH, dialogY + DIALOG_HEIGHT, 0xFFFBF8F2);
        guiGraphics.m_280637_(dialogX, dialogY, DIALOG_WIDTH, DIALOG_HEIGHT, 0xFFD8D2C6);

        drawCentered(guiGraphics, "§lПРЕДЪЯВЛЕНИЕ УДОСТОВЕРЕНИЯ", dialogX + DIALOG_WIDTH / 2, dialogY + 10, 0xFF1C2228);
        guiGraphics.m_280656_(dialogX + 20, dialogX + DIALOG_WIDTH - 20, dialogY + 23, 0xFFCCC4B8);

        // The three lines are 12 to 13 px apart and end above the buttons at dialogY + 76.
        drawCentered(guiGraphics, "Игрок " + senderName, dialogX + DIALOG_WIDTH / 2, dialogY + 31, 0xFF111111);
        drawCentered(guiGraphics, "предъявляет вам удостоверение.", dialogX + DIALOG_WIDTH / 2, dialogY + 43, 0xFF444444);
        drawCentered(guiGraphics, "Желаете осмотреть документ?", dialogX + DIALOG_WIDTH / 2, dialogY + 56, 0xFF666666);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        // Example: a 100 px line at cx = dialogX + 115 starts at dialogX + 65.
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
