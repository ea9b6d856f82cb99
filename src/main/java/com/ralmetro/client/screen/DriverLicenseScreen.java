/*
 * Draws the read-only face of a driver licence from a DriverLicenseData: card, line grid, header,
 * the owner's face, the numbered fields and the signature, then a close button on top. Nothing is
 * sent or changed, and the only widget closes the screen. The photo uses
 * MilitaryTicketViewScreen.getSkinLocation with the owner's UUID and nick. Each field goes through
 * drawField, which puts the number in grey and cuts the styled value to the width of its column.
 */
package com.ralmetro.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.ralmetro.data.DriverLicenseData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Лицевая сторона водительского удостоверения: розовая карточка 300×160 с фото владельца и
 * пронумерованными полями, как в российском ВУ.
 */
public class DriverLicenseScreen extends Screen {

    private static final int CARD_WIDTH = 300;
    private static final int CARD_HEIGHT = 160;

    /**
     * Read on every draw; nothing is cached, so changes to the object show on the next frame.
     */
    private final DriverLicenseData data;

    /**
     * isMainHand is accepted for the callers' sake; viewing the licence does not depend on the hand.
     */
    public DriverLicenseScreen(DriverLicenseData data, boolean isMainHand) {
        super(Component.m_237113_("Водительское удостоверение"));
        this.data = data;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int startX = (this.f_96543_ - CARD_WIDTH) / 2;
        int startY = (this.f_96544_ - CARD_HEIGHT) / 2;

        // Centred under the card and 6 px below it, from startX + 100 to startX + 200.
        Button closeBtn = Button.m_253074_(Component.m_237113_("Закрыть"), b -> this.m_7379_())
                .m_252987_(startX + CARD_WIDTH / 2 - 50, startY + CARD_HEIGHT + 6, 100, 20)
                .m_253136_();
        this.m_142416_(closeBtn);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int x = (this.f_96543_ - CARD_WIDTH) / 2;
        int y = (this.f_96544_ - CARD_HEIGHT) / 2;

        // Карточка
        guiGraphics.m_280509_(x, y, x + CARD_WIDTH, y + CARD_HEIGHT, 0xFFF6DDE3);
        guiGraphics.m_280637_(x, y, CARD_WIDTH, CARD_HEIGHT, 0xFFB88A96);
        guiGraphics.m_280637_(x + 2, y + 2, CARD_WIDTH - 4, CARD_HEIGHT - 4, 0xFFE9C6CF);

        // Защитная сетка: тонкие светлые линии через 8 px
        for (int ly = y + 32; ly < y + CARD_HEIGHT - 4; ly += 8) {
            guiGraphics.m_280656_(x + 3, x + CARD_WIDTH - 4, ly, 0xFFF1D2DA);
        }

        // Шапка с отметкой RUS
        guiGraphics.m_280509_(x + 3, y + 3, x + CARD_WIDTH - 3, y + 28, 0xFFEFC6D1);
        guiGraphics.m_280509_(x + 8, y + 7, x + 32, y + 24, 0xFF1E3F8F);
        guiGraphics.m_280056_(this.f_96547_, "§lRUS", x + 9, y + 12, 0xFFFFFFFF, false);

        // Both header lines are centred 10 px right of the card's middle, at x+160, beside the RUS
        // block at x+8 to x+32.
        drawCentered(guiGraphics, "§lВОДИТЕЛЬСКОЕ УДОСТОВЕРЕНИЕ", x + CARD_WIDTH / 2 + 10, y + 7, 0xFF8B1D2C);
        drawCentered(guiGraphics, "РОССИЙСКАЯ ФЕДЕРАЦИЯ", x + CARD_WIDTH / 2 + 10, y + 18, 0xFF555555);

        // Фото владельца
        int photoX = x + 10;
        int photoY = y + 34;
        int photoW = 56;
        int photoH = 68;
        guiGraphics.m_280509_(photoX - 1, photoY - 1, photoX + photoW + 1, photoY + photoH + 1, 0xFFB0949C);
        guiGraphics.m_280509_(photoX, photoY, photoX + photoW, photoY + photoH, 0xFFEFE6E8);
        // The skin is looked up by the owner's UUID and nick from the data.
        ResourceLocation skin = MilitaryTicketViewScreen.getSkinLocation(data.getOwnerUuid(), data.getOwnerNick());
        // Opaque white so an earlier tint does not colour the face.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The face is inset 3 px from the left of the photo box and 6 px from its top.
        PlayerFaceRenderer.m_280029_(guiGraphics, skin, photoX + 3, photoY + 6, photoW - 6, true, false);
        guiGraphics.m_280637_(photoX, photoY, photoW, photoH, 0xFF7A6570);

        // Поля удостоверения, нумерация как в российском ВУ
        int infoX = x + 76;
        // infoW = 300 - 76 - 10 = 214, so a full-width value is cut to 214 - 24 = 190 px.
        int infoW = CARD_WIDTH - 76 - 10;
        int lineY = y + 34;
        int step = 12;

        // trim removes the gap when the patronymic is empty, so "Иван " becomes "Иван"; if both
        // parts are empty, drawField shows "—".
        String fullName = (data.getFirstName() + " " + data.getPatronymic()).trim();
        drawField(guiGraphics, "1.", "§0§l", data.getLastName(), infoX, lineY, infoW);
        lineY += step;
        drawField(guiGraphics, "2.", "§0§l", fullName, infoX, lineY, infoW);
        lineY += step;
        String birth = (data.getBirthDate() + " " + data.getBirthPlace()).trim();
        drawField(guiGraphics, "3.", "§0", birth, infoX, lineY, infoW);
        lineY += step;
        // 4a and 4b share one row at 107 px each, so each value is cut to 83 px.
        drawField(guiGraphics, "4a)", "§0", data.getIssueDate(), infoX, lineY, infoW / 2);
        drawField(guiGraphics, "4b)", "§0", data.getExpiryDate(), infoX + infoW / 2, lineY, infoW / 2);
        lineY += step;
        drawField(guiGraphics, "4c)", "§0", data.getIssuedBy(), infoX, lineY, infoW);
        lineY += step;
        drawField(guiGraphics, "5.", "§c§l", data.getLicenseNumber(), infoX, lineY, infoW);
        lineY += step;
        drawField(guiGraphics, "8.", "§0", data.getRegion(), infoX, lineY, infoW);
        lineY += step;
        // The ninth row lands at y+34+7×12 = y+118, above the line at y+134.
        drawField(guiGraphics, "9.", "§1§l", data.getCategories(), infoX, lineY, infoW);

        // Подпись владельца под фото и нижняя черта
        guiGraphics.m_280656_(x + 8, x + CARD_WIDTH - 8, y + 134, 0xFFD8B4BE);
        // The signature sits below the bottom line, and its 130 px column leaves 106 px for the
        // value.
        drawField(guiGraphics, "7.", "§9§o", data.getSignature(), x + 10, y + 141, 130);
        guiGraphics.m_280056_(this.f_96547_, "§oМ.П.", x + CARD_WIDTH - 40, y + 141, 0xAA6B1D7C, false);

        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawField(GuiGraphics guiGraphics, String num, String style, String value,
                           int x, int y, int maxWidth) {
        // The number is always drawn, even when the value is shown as "—".
        guiGraphics.m_280056_(this.f_96547_, "§8" + num, x, y, 0xFF555555, false);
        // An empty value is drawn as "—"; the value starts 20 px after the number.
        String val = value.isEmpty() ? "—" : value;
        // The style codes are cut along with the value, so bold text is measured as bold.
        String valDisplay = this.f_96547_.m_92834_(style + val, maxWidth - 24);
        guiGraphics.m_280056_(this.f_96547_, valDisplay, x + 20, y, 0xFF000000, false);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() { return false; }
}
