/*
 * Lets a player fill in or edit military-ticket data in a centred panel, then sends it to the
 * server. The constructor maps the stored rank and fitness category onto indices in two fixed
 * lists. m_7856_ builds the text boxes and two cycling buttons from `data` and those indices.
 * m_88315_ draws the frame and the labels beside them. Nothing is written to `data` until the save
 * button's saveAndClose, which copies every widget into it, marks it registered and sends it along
 * with `isMainHand`. The passport button only rewrites box text, and cancel just calls m_7379_, so
 * both leave `data` untouched.
 */
package com.ralmetro.client.screen;

import com.ralmetro.data.MilitaryTicketData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.SaveMilitaryTicketPacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class MilitaryTicketEditScreen extends Screen {

    /**
     * The panel is centred on screen, and m_7856_ and m_88315_ each recompute its origin from
     * these sizes, so both must change together. Example: a width of 480 gives startX = (480 -
     * 380) / 2 = 50.
     */
    private static final int PANEL_WIDTH = 380;
    private static final int PANEL_HEIGHT = 265;

    // Справочники званий и категорий годности
    private static final String[] RANKS = {
            "Рядовой", "Ефрейтор", "Мл. сержант", "Сержант", "Ст. сержант", "Старшина",
            "Прапорщик", "Ст. прапорщик", "Мл. лейтенант", "Лейтенант", "Ст. лейтенант",
            "Капитан", "Майор", "Подполковник", "Полковник"
    };

    /**
     * Only the first character of each entry is used to match stored data, so the leading letters
     * must stay distinct.
     */
    private static final String[] FITNESS_CATEGORIES = {
            "А - годен к военной службе",
            "Б - годен с незначительными ограничениями",
            "В - ограниченно годен к военной службе",
            "Г - временно не годен к военной службе",
            "Д - не годен к военной службе"
    };

    /**
     * Never null, because the constructor substitutes an empty MilitaryTicketData; saveAndClose
     * mutates this same object before sending it.
     */
    private final MilitaryTicketData data;
    /**
     * Passed through unchanged into SaveMilitaryTicketPacket.
     */
    private final boolean isMainHand;

    // Поля ввода
    private EditBox lastNameBox;
    private EditBox firstNameBox;
    private EditBox patronymicBox;
    private EditBox birthDateBox;
    private EditBox birthPlaceBox;
    private EditBox vusBox;
    private EditBox commissariatBox;

    // Селекторы перечислений
    private int rankIndex = 0;
    /**
     * Both indices default to 0 when nothing matches in the constructor, so an unknown rank shows
     * as "Рядовой" and an unknown category shows as "А".
     */
    private int fitnessIndex = 0;

    private Button rankBtn;
    private Button fitnessBtn;

    public MilitaryTicketEditScreen(MilitaryTicketData data, boolean isMainHand) {
        super(Component.m_237113_("Оформление военного билета"));
        this.data = data != null ? data : new MilitaryTicketData();
        this.isMainHand = isMainHand;

        // Определяем начальные позиции селекторов на основе текущих данных
        for (int i = 0; i < RANKS.length; i++) {
            // The rank match ignores case and takes the first hit, so a stored "сержант" selects
            // index 3.
            if (RANKS[i].equalsIgnoreCase(this.data.getRank())) {
                this.rankIndex = i;
                break;
            }
        }
        for (int i = 0; i < FITNESS_CATEGORIES.length; i++) {
            // The category match compares only the first character and is case-sensitive. A stored
            // "В - ..." selects index 2, while a lowercase "в" leaves index 0.
            if (FITNESS_CATEGORIES[i].startsWith(this.data.getFitnessCategory().substring(0, 1))) {
                this.fitnessIndex = i;
                break;
            }
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;

        int labelW = 105;
        int fieldX = startX + labelW;
        // Fields start 105 px in and end 16 px before the right edge, so each is 380 - 105 - 16 =
        // 259 px wide.
        int fieldW = PANEL_WIDTH - labelW - 16;
        // Rows are 21 px apart from startY + 26. The ninth row (Военкомат) lands at startY + 194,
        // and the action buttons at 194 + 21 + 8 = 223, ending at 243 inside the 265 px panel.
        int curY = startY + 26;
        int step = 21;

        lastNameBox = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_("Фамилия"));
        lastNameBox.m_94144_(data.getLastName());
        this.m_142416_(lastNameBox);

        curY += step;
        firstNameBox = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_("Имя"));
        firstNameBox.m_94144_(data.getFirstName());
        this.m_142416_(firstNameBox);

        curY += step;
        patronymicBox = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_("Отчество"));
        patronymicBox.m_94144_(data.getPatronymic());
        this.m_142416_(patronymicBox);

        curY += step;
        birthDateBox = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_("Дата рождения"));
        birthDateBox.m_94144_(data.getBirthDate());
        this.m_142416_(birthDateBox);

        curY += step;
        birthPlaceBox = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_("Место рождения"));
        birthPlaceBox.m_94144_(data.getBirthPlace());
        this.m_142416_(birthPlaceBox);

        curY += step;
        vusBox = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_("ВУС"));
        vusBox.m_94144_(data.getVus());
        this.m_142416_(vusBox);

        curY += step;
        rankBtn = Button.m_253074_(Component.m_237113_(RANKS[rankIndex]), b -> {
            // Each click advances one rank and wraps after the last. From "Полковник" at index 14,
            // (14 + 1) % 15 returns to 0.
            rankIndex = (rankIndex + 1) % RANKS.length;
            b.m_93666_(Component.m_237113_(RANKS[rankIndex]));
        }).m_252987_(fieldX, curY, fieldW, 18).m_253136_();
        this.m_142416_(rankBtn);

        curY += step;
        fitnessBtn = Button.m_253074_(Component.m_237113_(FITNESS_CATEGORIES[fitnessIndex]), b -> {
            // Cycles through the five categories the same way, so from "Д" at index 4 it wraps
            // back to "А".
            fitnessIndex = (fitnessIndex + 1) % FITNESS_CATEGORIES.length;
            b.m_93666_(Component.m_237113_(FITNESS_CATEGORIES[fitnessIndex]));
        }).m_252987_(fieldX, curY, fieldW, 18).m_253136_();
        this.m_142416_(fitnessBtn);

        curY += step;
        commissariatBox = new EditBox(this.f_96547_, fieldX, curY, fieldW, 16, Component.m_237113_("Военкомат"));
        commissariatBox.m_94144_(data.getCommissariat());
        this.m_142416_(commissariatBox);

        // Кнопки действий
        curY += step + 8;
        // The three buttons span x offsets 14–164, 174–274 and 284–366, all inside the 380 px
        // panel.
        Button fillFromPassportBtn = Button.m_253074_(Component.m_237113_("Заполнить из паспорта"), b -> fillFromPlayerPassport())
                .m_252987_(startX + 14, curY, 150, 20).m_253136_();
        this.m_142416_(fillFromPassportBtn);

        Button saveBtn = Button.m_253074_(Component.m_237113_("Сохранить"), b -> saveAndClose())
                .m_252987_(startX + 174, curY, 100, 20).m_253136_();
        this.m_142416_(saveBtn);

        Button cancelBtn = Button.m_253074_(Component.m_237113_("Отмена"), b -> this.m_7379_())
                .m_252987_(startX + 284, curY, 82, 20).m_253136_();
        this.m_142416_(cancelBtn);
    }

    /**
     * Fills only the name and birth-date boxes. Birth place, ВУС and военкомат keep their text,
     * and a null passport field leaves its box as it was. Nothing is saved until Сохранить is
     * pressed.
     */
    private void fillFromPlayerPassport() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null) {
            // If mc.f_91074_ is null, or getLatestPassport returns null, the button does nothing.
            PassportData pass = PassportManager.getInstance().getLatestPassport(mc.f_91074_.m_20148_(), mc.f_91074_.m_7755_().getString());
            if (pass != null) {
                if (pass.getLastName() != null) lastNameBox.m_94144_(pass.getLastName());
                if (pass.getFirstName() != null) firstNameBox.m_94144_(pass.getFirstName());
                if (pass.getPatronymic() != null) patronymicBox.m_94144_(pass.getPatronymic());
                if (pass.getBirthDate() != null) birthDateBox.m_94144_(pass.getBirthDate());
            }
        }
    }

    /**
     * Text fields are trimmed, while rank and category are stored as the full list strings rather
     * than indices. The ticket is always marked registered before the packet is built.
     */
    private void saveAndClose() {
        data.setLastName(lastNameBox.m_94155_().trim());
        data.setFirstName(firstNameBox.m_94155_().trim());
        data.setPatronymic(patronymicBox.m_94155_().trim());
        data.setBirthDate(birthDateBox.m_94155_().trim());
        data.setBirthPlace(birthPlaceBox.m_94155_().trim());
        data.setVus(vusBox.m_94155_().trim());
        data.setRank(RANKS[rankIndex]);
        data.setFitnessCategory(FITNESS_CATEGORIES[fitnessIndex]);
        data.setCommissariat(commissariatBox.m_94155_().trim());
        data.setRegistered(true);

        ModMessages.sendToServer(new SaveMilitaryTicketPacket(data, isMainHand));
        // The same m_7379_ the cancel button calls; it runs only after the packet has been sent.
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;
        guiGraphics.m_280509_(startX, startY, startX + PANEL_WIDTH, startY + PANEL_HEIGHT, 0xF0202228);
        guiGraphics.m_280637_(startX, startY, PANEL_WIDTH, PANEL_HEIGHT, 0xFF4A0E17);
        guiGraphics.m_280637_(startX + 1, startY + 1, PANEL_WIDTH - 2, PANEL_HEIGHT - 2, 0xFFC8A848);

        drawCentered(guiGraphics, "§lОФОРМЛЕНИЕ ВОЕННОГО БИЛЕТА ВС РФ", startX + PANEL_WIDTH / 2, startY + 9, 0xFFE0D0B0);

        // Labels start 4 px below their box tops (30 versus 26) with the same 21 px step, so each
        // label lines up with its widget.
        int curY = startY + 30;
        int step = 21;
        guiGraphics.m_280056_(this.f_96547_, "Фамилия:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Имя:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Отчество:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Дата рожд.:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Место рожд.:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "ВУС:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Звание:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Годность:", startX + 12, curY, 0xFFCCCCCC, false); curY += step;
        guiGraphics.m_280056_(this.f_96547_, "Военкомат:", startX + 12, curY, 0xFFCCCCCC, false);

        // Called after the panel and labels are drawn, so the widgets paint on top of them.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        // The x position is offset by half the measured text width. Example: a 200 px string
        // centred at startX + 190 starts at startX + 90.
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
