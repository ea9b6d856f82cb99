/*
 * Asks the local player whether to view a passport that another player is presenting, naming the
 * sender and offering accept and decline buttons. Each choice sends a PassportOfferResponsePacket
 * carrying the sender's entity id to the server. Accepting opens PassportViewScreen on the
 * PassportData that came with the offer; declining or closing the dialog any other way sends a
 * decline. The responded flag is the state shared by the two buttons and m_7379_, and it keeps
 * this screen from sending more than one response.
 */
package com.ralmetro.client.screen;

import com.ralmetro.data.PassportData;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.PassportOfferResponsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PassportOfferDialogScreen extends Screen {

    private static final int DIALOG_WIDTH = 230;
    private static final int DIALOG_HEIGHT = 110;

    /**
     * Used only to tag responses, so the server can match them to the offer.
     */
    private final int senderEntityId;
    private final String senderName;
    private final PassportData data;
    /**
     * Becomes true on the first response, before any packet is sent.
     */
    private boolean responded = false;

    public PassportOfferDialogScreen(int senderEntityId, String senderName, PassportData data) {
        super(Component.m_237113_("Предъявление паспорта"));
        this.senderEntityId = senderEntityId;
        this.senderName = senderName;
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // The two 95-wide buttons sit 15 from each side with a 10-pixel gap: 15+95+10+95+15 = 230,
        // the dialog width.
        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // Кнопка "Осмотреть" — принять и открыть паспорт
        Button acceptBtn = Button.m_253074_(Component.m_237113_("Осмотреть"), b -> {
                    // The flag is set before sending, so any close that follows does not send a
                    // second response. Accepting answers ACTION_ACCEPT and replaces this dialog
                    // with the passport view.
                    this.responded = true;
                    ModMessages.sendToServer(new PassportOfferResponsePacket(senderEntityId, PassportOfferResponsePacket.ACTION_ACCEPT));
                    Minecraft.m_91087_().m_91152_(new PassportViewScreen(data));
                })
                .m_252987_(dialogX + 15, dialogY + 76, 95, 20)
                .m_253136_();
        this.m_142416_(acceptBtn);

        // Кнопка "Отказать"
        Button declineBtn = Button.m_253074_(Component.m_237113_("Отказать"), b -> {
                    // Declining sends ACTION_DECLINE and then closes. m_7379_ finds responded
                    // already true and sends nothing more.
                    this.responded = true;
                    ModMessages.sendToServer(new PassportOfferResponsePacket(senderEntityId, PassportOfferResponsePacket.ACTION_DECLINE));
                    this.m_7379_();
                })
                .m_252987_(dialogX + 120, dialogY + 76, 95, 20)
                .m_253136_();
        this.m_142416_(declineBtn);
    }

    @Override
    public void m_7379_() {
        // Any other way out of the dialog counts as a decline, sent only once.
        if (!responded) {
            responded = true;
            ModMessages.sendToServer(new PassportOfferResponsePacket(senderEntityId, PassportOfferResponsePacket.ACTION_DECLINE));
        }
        // After any decline has been sent, the superclass close runs as usual.
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);

        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // A 3-pixel dark frame around the light panel.
        guiGraphics.m_280509_(dialogX - 3, dialogY - 3,
                dialogX + DIALOG_WIDTH + 3, dialogY + DIALOG_HEIGHT + 3, 0xFF42141C);
        guiGraphics.m_280637_(dialogX - 3, dialogY - 3,
                DIALOG_WIDTH + 6, DIALOG_HEIGHT + 6, 0xFF2A0A0E);

        guiGraphics.m_280509_(dialogX, dialogY, dialogX + DIALOG_WIDTH, dialogY + DIALOG_HEIGHT, 0xFFFBF4EE);
        guiGraphics.m_280637_(dialogX, dialogY, DIALOG_WIDTH, DIALOG_HEIGHT, 0xFFD8C7BC);

        drawCentered(guiGraphics, "§lПРЕДЪЯВЛЕНИЕ ПАСПОРТА", dialogX + DIALOG_WIDTH / 2, dialogY + 10, 0xFF8B1D2C);
        guiGraphics.m_280656_(dialogX + 20, dialogX + DIALOG_WIDTH - 20, dialogY + 23, 0xFFC8BDB7);

        // The sender's name is inserted as received.
        drawCentered(guiGraphics, "Игрок " + senderName,
                dialogX + DIALOG_WIDTH / 2, dialogY + 31, 0xFF111111);
        drawCentered(guiGraphics, "предъявляет вам свой паспорт.",
                dialogX + DIALOG_WIDTH / 2, dialogY + 43, 0xFF444444);
        drawCentered(guiGraphics, "Желаете осмотреть документ?",
                dialogX + DIALOG_WIDTH / 2, dialogY + 56, 0xFF666666);

        // Widgets are drawn after the panel so the buttons appear on top of it.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() { return false; }
}
