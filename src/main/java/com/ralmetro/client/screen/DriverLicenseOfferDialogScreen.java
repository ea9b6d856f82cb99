/*
 * Asks a player whether to look at a driver licence that another player is showing them, and
 * reports the answer to the server under the sender's entity id. Accepting sends ACTION_ACCEPT and
 * replaces the dialog with a DriverLicenseScreen built from the data it carries. Declining, or
 * leaving through m_7379_ in any other way, sends ACTION_DECLINE. Both buttons and the m_7379_
 * override share the responded flag, and whichever runs first is the only one that sends.
 */
package com.ralmetro.client.screen;

import com.ralmetro.data.DriverLicenseData;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.DriverLicenseOfferResponsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class DriverLicenseOfferDialogScreen extends Screen {

    private static final int DIALOG_WIDTH = 230;
    private static final int DIALOG_HEIGHT = 110;

    /**
     * Goes back in every response packet; it is the only link between the reply and the offer.
     */
    private final int senderEntityId;
    /**
     * Only displayed in the question text.
     */
    private final String senderName;
    /**
     * Not drawn here; only handed to DriverLicenseScreen on accept.
     */
    private final DriverLicenseData data;
    /**
     * Ensures no more than one response packet is sent per dialog.
     */
    private boolean responded = false;

    public DriverLicenseOfferDialogScreen(int senderEntityId, String senderName, DriverLicenseData data) {
        super(Component.m_237113_("Предъявление водительского удостоверения"));
        this.senderEntityId = senderEntityId;
        this.senderName = senderName;
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // Кнопка "Осмотреть" — принять и открыть удостоверение
        Button acceptBtn = Button.m_253074_(Component.m_237113_("Осмотреть"), b -> {
            // The flag is set first, so the close that follows does not send a second response.
            responded = true;
            ModMessages.sendToServer(new DriverLicenseOfferResponsePacket(senderEntityId,
                    DriverLicenseOfferResponsePacket.ACTION_ACCEPT));
            // DriverLicenseScreen does not use the hand flag, so true has no effect on what is
            // shown.
            Minecraft.m_91087_().m_91152_(new DriverLicenseScreen(data, true));
        }).m_252987_(dialogX + 15, dialogY + 76, 95, 20).m_253136_();
        this.m_142416_(acceptBtn);

        // Кнопка "Отказать"
        Button declineBtn = Button.m_253074_(Component.m_237113_("Отказать"), b -> {
            // Set before m_7379_ so the override below does not send another decline.
            responded = true;
            ModMessages.sendToServer(new DriverLicenseOfferResponsePacket(senderEntityId,
                    DriverLicenseOfferResponsePacket.ACTION_DECLINE));
            // responded is already true here, so the override below only closes the screen.
            this.m_7379_();
        }).m_252987_(dialogX + 120, dialogY + 76, 95, 20).m_253136_();
        this.m_142416_(declineBtn);
    }

    @Override
    public void m_7379_() {
        // Any other way out of the dialog counts as a decline, sent only once.
        if (!responded) {
            responded = true;
            ModMessages.sendToServer(new DriverLicenseOfferResponsePacket(senderEntityId,
                    DriverLicenseOfferResponsePacket.ACTION_DECLINE));
        }
        // Always runs, so the dialog closes whether or not this call sent a decline.
        super.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int dialogX = (this.f_96543_ - DIALOG_WIDTH) / 2;
        int dialogY = (this.f_96544_ - DIALOG_HEIGHT) / 2;

        // Рамка
        guiGraphics.m_280509_(dialogX - 3, dialogY - 3,
                dialogX + DIALOG_WIDTH + 3, dialogY + DIALOG_HEIGHT + 3, 0xFF7A3A4A);
        guiGraphics.m_280637_(dialogX - 3, dialogY - 3,
                DIALOG_WIDTH + 6, DIALOG_HEIGHT + 6, 0xFF4A1C28);

        // Розовая канва, как у самого удостоверения
        guiGraphics.m_280509_(dialogX, dialogY, dialogX + DIALOG_WIDTH, dialogY + DIALOG_HEIGHT, 0xFFFBEAEE);
        guiGraphics.m_280637_(dialogX, dialogY, DIALOG_WIDTH, DIALOG_HEIGHT, 0xFFE0BCC6);

        int cx = dialogX + DIALOG_WIDTH / 2;
        drawCentered(guiGraphics, "§lВОДИТЕЛЬСКОЕ УДОСТОВЕРЕНИЕ", cx, dialogY + 10, 0xFF8B1D2C);
        // The divider is inset 20 px on each side, under the heading.
        guiGraphics.m_280656_(dialogX + 20, dialogX + DIALOG_WIDTH - 20, dialogY + 23, 0xFFD8BCC4);

        // The sender's name is inserted as it is, without being cut to the dialog width.
        drawCentered(guiGraphics, "Игрок " + senderName, cx, dialogY + 31, 0xFF111111);
        drawCentered(guiGraphics, "предъявляет вам свои права.", cx, dialogY + 43, 0xFF444444);
        drawCentered(guiGraphics, "Желаете осмотреть документ?", cx, dialogY + 56, 0xFF666666);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        // Example: a 120 px line at cx = dialogX + 115 starts at dialogX + 55.
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() { return false; }
}
