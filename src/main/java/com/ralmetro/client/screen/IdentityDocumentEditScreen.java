package com.ralmetro.client.screen;

import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.SaveIdentityDocumentPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Заполнение удостоверения: шесть текстовых полей. Рамка рисуется в цвете обложки.
 */
public class IdentityDocumentEditScreen extends Screen {

    private static final int PANEL_WIDTH = 360;
    private static final int PANEL_HEIGHT = 195;

    // Подписи полей 1-6, в том же смысле, что и в подсказке предмета
    private static final String[] LABELS = {
            "Заголовок:", "Подзаголовок:", "Владелец:", "Должность:", "Особая отметка:", "Примечание:"
    };

    private final IdentityDocumentData data;
    private final boolean isMainHand;
    private final int coverColor;

    // Поля ввода, по порядку field1..field6
    private final EditBox[] boxes = new EditBox[6];

    public IdentityDocumentEditScreen(IdentityDocumentData data, boolean isMainHand, int coverColor) {
        super(Component.m_237113_("Оформление удостоверения"));
        // A null document is replaced by a blank one; saving writes the fields into this object.
        this.data = data != null ? data : new IdentityDocumentData();
        this.isMainHand = isMainHand;
        this.coverColor = coverColor;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;

        int labelW = 105;
        int fieldX = startX + labelW;
        int fieldW = PANEL_WIDTH - labelW - 16;
        // Rows start at +26 with a 21px step; the labels in m_88315_ start at +30 with the same
        // step and order.
        int curY = startY + 26;
        int step = 21;

        String[] values = {
                data.getField1(), data.getField2(), data.getField3(),
                data.getField4(), data.getField5(), data.getField6()
        };
        for (int i = 0; i < boxes.length; i++) {
            boxes[i] = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_(LABELS[i]));
            boxes[i].m_94144_(values[i]);
            this.m_142416_(boxes[i]);
            curY += step;
        }

        // Кнопки действий
        curY += 8;
        Button claimBtn = Button.m_253074_(Component.m_237113_("Оформить на себя"), b -> saveAndClose(true))
                .m_252987_(startX + 12, curY, 125, 20).m_253136_();
        this.m_142416_(claimBtn);

        Button blankBtn = Button.m_253074_(Component.m_237113_("Без владельца"), b -> saveAndClose(false))
                .m_252987_(startX + 145, curY, 115, 20).m_253136_();
        this.m_142416_(blankBtn);

        Button cancelBtn = Button.m_253074_(Component.m_237113_("Отмена"), b -> this.m_7379_())
                .m_252987_(startX + 268, curY, 80, 20).m_253136_();
        this.m_142416_(cancelBtn);
    }

    private void saveAndClose(boolean claimForSelf) {
        // Text fields are trimmed. Owner, signature and confirmation are set by the server.
        data.setField1(boxes[0].m_94155_().trim());
        data.setField2(boxes[1].m_94155_().trim());
        data.setField3(boxes[2].m_94155_().trim());
        data.setField4(boxes[3].m_94155_().trim());
        data.setField5(boxes[4].m_94155_().trim());
        data.setField6(boxes[5].m_94155_().trim());

        ModMessages.sendToServer(new SaveIdentityDocumentPacket(data, claimForSelf, isMainHand));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;

        // Рамка в цвете обложки
        guiGraphics.m_280509_(startX - 3, startY - 3, startX + PANEL_WIDTH + 3, startY + PANEL_HEIGHT + 3, coverColor);
        guiGraphics.m_280637_(startX - 3, startY - 3, PANEL_WIDTH + 6, PANEL_HEIGHT + 6, 0xFF1A1A1A);
        guiGraphics.m_280509_(startX, startY, startX + PANEL_WIDTH, startY + PANEL_HEIGHT, 0xF0202228);
        guiGraphics.m_280637_(startX, startY, PANEL_WIDTH, PANEL_HEIGHT, 0xFFC8A848);

        drawCentered(guiGraphics, "§lОФОРМЛЕНИЕ УДОСТОВЕРЕНИЯ", startX + PANEL_WIDTH / 2, startY + 9, 0xFFE0D0B0);

        int curY = startY + 30;
        for (int i = 0; i < LABELS.length; i++) {
            // Особая отметка (field 5) is shown in red, as in the tooltip.
            int color = i == 4 ? 0xFFE05050 : 0xFFCCCCCC;
            guiGraphics.m_280056_(this.f_96547_, LABELS[i], startX + 12, curY, color, false);
            curY += 21;
        }

        // Panel and labels first, so the widgets are drawn on top.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
