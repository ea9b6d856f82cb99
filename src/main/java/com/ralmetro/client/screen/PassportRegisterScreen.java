package com.ralmetro.client.screen;

import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.SubmitPassportPacket;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Passport application form. Submitting does not close the screen: the server either answers with
 * an error, shown under the form, or opens the passport view in its place.
 */
public class PassportRegisterScreen extends Screen {

    private static final int PANEL_WIDTH = 300;
    private static final int PANEL_HEIGHT = 200;

    // Поля ввода
    private EditBox lastNameBox;
    private EditBox firstNameBox;
    private EditBox patronymicBox;
    private EditBox birthDateBox;
    private EditBox signatureBox;

    private String gender = "МУЖ.";
    // Последняя ошибка от сервера; null, пока её нет
    private String errorMessage;

    public PassportRegisterScreen() {
        super(Component.m_237113_("Оформление паспорта"));
    }

    /**
     * Called by ClientAccess when the server refuses the form. The message stays until the next one.
     */
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;

        int labelW = 90;
        int fieldX = startX + labelW;
        // 300 - 90 - 14 = 196, so fields end 14px before the panel edge.
        int fieldW = PANEL_WIDTH - labelW - 14;
        // Rows start at +26 with a 21px step; the labels in m_88315_ follow the same order at +30.
        int curY = startY + 26;
        int step = 21;

        // Boxes are re-created on resize, so current values are carried over.
        lastNameBox = addBox(lastNameBox, fieldX, curY, fieldW, "Фамилия");
        curY += step;
        firstNameBox = addBox(firstNameBox, fieldX, curY, fieldW, "Имя");
        curY += step;
        patronymicBox = addBox(patronymicBox, fieldX, curY, fieldW, "Отчество");
        curY += step;
        // Narrower box: the format hint is drawn to its right.
        birthDateBox = addBox(birthDateBox, fieldX, curY, 90, "Дата рождения");
        curY += step;

        Button genderBtn = Button.m_253074_(Component.m_237113_("Пол: " + gender), b -> {
            gender = "МУЖ.".equals(gender) ? "ЖЕН." : "МУЖ.";
            b.m_93666_(Component.m_237113_("Пол: " + gender));
        }).m_252987_(fieldX, curY, fieldW, 18).m_253136_();
        this.m_142416_(genderBtn);
        curY += step;

        signatureBox = addBox(signatureBox, fieldX, curY, fieldW, "Подпись");

        // Кнопки действий; строка ошибки рисуется между полями и кнопками
        curY += step + 18;
        Button submitBtn = Button.m_253074_(Component.m_237113_("Оформить"), b -> submit())
                .m_252987_(startX + 40, curY, 105, 20).m_253136_();
        this.m_142416_(submitBtn);

        Button cancelBtn = Button.m_253074_(Component.m_237113_("Отмена"), b -> this.m_7379_())
                .m_252987_(startX + 155, curY, 105, 20).m_253136_();
        this.m_142416_(cancelBtn);
    }

    private EditBox addBox(EditBox old, int x, int y, int w, String name) {
        EditBox box = new EditBox(this.f_96547_, x, y, w, 16, Component.m_237113_(name));
        if (old != null) box.m_94144_(old.m_94155_());
        this.m_142416_(box);
        return box;
    }

    private void submit() {
        // Text fields are trimmed, as in the military ticket form; the server validates the rest.
        ModMessages.sendToServer(new SubmitPassportPacket(
                lastNameBox.m_94155_().trim(),
                firstNameBox.m_94155_().trim(),
                patronymicBox.m_94155_().trim(),
                birthDateBox.m_94155_().trim(),
                gender,
                signatureBox.m_94155_().trim()));
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;
        guiGraphics.m_280509_(startX, startY, startX + PANEL_WIDTH, startY + PANEL_HEIGHT, 0xF0202228);
        guiGraphics.m_280637_(startX, startY, PANEL_WIDTH, PANEL_HEIGHT, 0xFF6B1A24);
        guiGraphics.m_280637_(startX + 1, startY + 1, PANEL_WIDTH - 2, PANEL_HEIGHT - 2, 0xFFC8A848);

        // startX + 150 is the horizontal centre of the 300px panel.
        drawCentered(guiGraphics, "§lОФОРМЛЕНИЕ ПАСПОРТА ГРАЖДАНИНА РФ", startX + 150, startY + 9, 0xFFE0D0B0);

        int curY = startY + 30;
        int step = 21;
        guiGraphics.m_280056_(this.f_96547_, "Фамилия:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Имя:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Отчество:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Дата рожд.:", startX + 12, curY, 0xFFCCCCCC, false);
        guiGraphics.m_280056_(this.f_96547_, "дд.мм.гггг", startX + 186, curY, 0xFF888888, false); curY += step;
        // The gender row carries its label on the button itself.
        curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Подпись:", startX + 12, curY, 0xFFCCCCCC, false);

        if (errorMessage != null && !errorMessage.isEmpty()) {
            // Long messages are cut to the panel width.
            String err = this.f_96547_.m_92834_(errorMessage, PANEL_WIDTH - 20);
            drawCentered(guiGraphics, err, startX + 150, curY + 20, 0xFFFF5555);
        }

        // Widgets are drawn last, on top of the panel.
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
