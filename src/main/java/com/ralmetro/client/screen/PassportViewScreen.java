/*
 * Shows one player's passport as a read-only page. The constructor fixes the PassportData, the
 * layout method adds a single close button, and the draw method paints the cover, the page, the
 * header with the passport number, the issue details, the photo frame, seven labelled fields and
 * the signature, then the widgets on top. Both methods centre the fixed 300×180 page from the
 * current screen size in the same way, so the button stays aligned with the page after a resize.
 * Empty values show as a dash, and long ones are cut to fit.
 */
package com.ralmetro.client.screen;

import com.ralmetro.data.PassportData;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Single passport page in a burgundy cover, drawn unscaled in a fixed 300×180 layout.
 */
public class PassportViewScreen extends Screen {

    private static final int PAGE_WIDTH = 300;
    private static final int PAGE_HEIGHT = 180;

    private final PassportData data;

    public PassportViewScreen(PassportData data) {
        super(Component.m_237113_("Паспорт гражданина РФ"));
        // A null passport is replaced by an empty one, so every later read goes to a real object.
        this.data = data != null ? data : new PassportData();
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int startX = (this.f_96543_ - PAGE_WIDTH) / 2;
        int startY = (this.f_96544_ - PAGE_HEIGHT) / 2;

        // The button sits 6 px under the cover, which itself reaches 6 px below the page.
        Button closeBtn = Button.m_253074_(Component.m_237113_("Закрыть"), b -> this.m_7379_())
                .m_252987_(startX + PAGE_WIDTH / 2 - 50, startY + PAGE_HEIGHT + 12, 100, 20)
                .m_253136_();
        this.m_142416_(closeBtn);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        // Same centring as in the layout method. On a 400×240 screen, x is 50 and y is 30.
        int x = (this.f_96543_ - PAGE_WIDTH) / 2;
        int y = (this.f_96544_ - PAGE_HEIGHT) / 2;

        // Обложка
        guiGraphics.m_280509_(x - 6, y - 6, x + PAGE_WIDTH + 6, y + PAGE_HEIGHT + 6, 0xFF6B1A24);
        // A dark outline on the cover's edge, then a gold one 1 px inside it.
        guiGraphics.m_280637_(x - 6, y - 6, PAGE_WIDTH + 12, PAGE_HEIGHT + 12, 0xFF3A0C12);
        guiGraphics.m_280637_(x - 5, y - 5, PAGE_WIDTH + 10, PAGE_HEIGHT + 10, 0xFFC8A848);

        // Страница
        guiGraphics.m_280509_(x, y, x + PAGE_WIDTH, y + PAGE_HEIGHT, 0xFFFBF4EE);
        guiGraphics.m_280637_(x, y, PAGE_WIDTH, PAGE_HEIGHT, 0xFFD8C7BC);

        // The horizontal centre of the page, used by every centred header line.
        int cx = x + PAGE_WIDTH / 2;
        drawCentered(guiGraphics, "§lРОССИЙСКАЯ ФЕДЕРАЦИЯ", cx, y + 8, 0xFF8B1D2C);
        drawCentered(guiGraphics, "§lПАСПОРТ ГРАЖДАНИНА", cx, y + 20, 0xFF1C2228);
        drawCentered(guiGraphics, "§c§l" + data.getPassportNumber(), cx, y + 31, 0xFFCC2222);
        // A divider under the header with an 8 px margin on each side, repeated at y+70 and y+158.
        guiGraphics.m_280656_(x + 8, x + PAGE_WIDTH - 8, y + 42, 0xFFC8BDB7);

        // Сведения о выдаче
        String issued = this.f_96547_.m_92834_(data.getIssuedBy(), PAGE_WIDTH - 110);
        // The issuer text is cut to 190 px (300 − 110), which leaves room for the label before it.
        guiGraphics.m_280056_(this.f_96547_, "§8Паспорт выдан: §0" + issued, x + 10, y + 47, 0xFF333333, false);
        guiGraphics.m_280056_(this.f_96547_, "§8Дата выдачи: §0" + orDash(data.getRegistrationDate())
                + "   §8Код подр.: §0" + data.getDepartmentCode(), x + 10, y + 58, 0xFF333333, false);
        guiGraphics.m_280656_(x + 8, x + PAGE_WIDTH - 8, y + 70, 0xFFC8BDB7);

        // Фото владельца и личные данные
        MilitaryTicketViewScreen.drawPhotoFrame(guiGraphics, x + 10, y + 76, 48, 58, data.getOwnerUuid(), data.getNickname());

        // The fields start 8 px right of the photo, which spans x+10 to x+58. With an 11 px step,
        // the seventh row lands at y+142, above the divider at y+158.
        int infoX = x + 66;
        int infoY = y + 76;
        int step = 11;
        drawField(guiGraphics, "Фамилия:", data.getLastName(), infoX, infoY); infoY += step;
        drawField(guiGraphics, "Имя:", data.getFirstName(), infoX, infoY); infoY += step;
        drawField(guiGraphics, "Отчество:", data.getPatronymic(), infoX, infoY); infoY += step;
        drawField(guiGraphics, "Пол:", data.getGender(), infoX, infoY); infoY += step;
        drawField(guiGraphics, "Дата рожд.:", data.getBirthDate(), infoX, infoY); infoY += step;
        // The age is followed by its noun form, for example 21 → "21 год".
        drawField(guiGraphics, "Возраст:", data.getAge() + " " + years(data.getAge()), infoX, infoY); infoY += step;
        drawField(guiGraphics, "Место рожд.:", data.getBirthPlace(), infoX, infoY);

        guiGraphics.m_280656_(x + 8, x + PAGE_WIDTH - 8, y + 158, 0xFFC8BDB7);
        guiGraphics.m_280056_(this.f_96547_, "§8Личная подпись: §9§o" + data.getSignature(),
                x + 10, y + 165, 0xFF333333, false);

        // Widgets are drawn last, on top of the page.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawField(GuiGraphics guiGraphics, String label, String value, int x, int y) {
        guiGraphics.m_280056_(this.f_96547_, "§8" + label, x, y, 0xFF555555, false);
        // Values start 66 px after the label and are cut to the rest of the page.
        String valDisplay = this.f_96547_.m_92834_(orDash(value), 150);
        guiGraphics.m_280056_(this.f_96547_, "§0§l" + valDisplay, x + 66, y, 0xFF000000, false);
    }


    private static String orDash(String value) {
        // Only an empty string becomes a dash; any other value is shown as it is.
        return value.isEmpty() ? "—" : value;
    }

    // Русское склонение: 21 год, 22 года, 25 лет, 11–14 лет
    private static String years(int n) {
        // Trace: 22 gives m10=2 and m100=22, so "года". 112 gives m10=2 but m100=12, so "лет". 111
        // gives m100=11, so "лет" rather than "год". A negative n gives a negative remainder and
        // falls through to "лет".
        int m10 = n % 10, m100 = n % 100;
        if (m10 == 1 && m100 != 11) return "год";
        if (m10 >= 2 && m10 <= 4 && (m100 < 12 || m100 > 14)) return "года";
        return "лет";
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() { return false; }
}
