/*
 * Lets the holder choose the categories on a driver licence and sends the choice to the server.
 * The constructor turns the stored comma-separated list into the selected flags. m_7856_ adds one
 * toggle per entry of CATEGORIES, plus save and cancel buttons; each toggle flips its flag and
 * relabels itself. saveAndClose joins the ticked names back into a string and sends it in an
 * UpdateDriverLicenseCategoriesPacket with the hand flag; data itself is not changed here.
 * m_88315_ draws the panel and the owner line, then the widgets.
 */
package com.ralmetro.client.screen;

import com.ralmetro.data.DriverLicenseData;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.UpdateDriverLicenseCategoriesPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class DriverLicenseCategoryScreen extends Screen {

    private static final int PANEL_WIDTH = 280;
    private static final int PANEL_HEIGHT = 150;

    // Категории в порядке, в котором они записываются в удостоверение
    private static final String[] CATEGORIES = {
            "A", "A1", "B", "B1", "C", "C1", "D", "D1", "BE", "CE", "DE", "M"
    };

    private final DriverLicenseData data;
    /**
     * Not used on this screen; it is only passed through to the update packet.
     */
    private final boolean isMainHand;
    /**
     * Parallel to CATEGORIES: selected[i] is true when CATEGORIES[i] is ticked.
     */
    private final boolean[] selected = new boolean[CATEGORIES.length];

    public DriverLicenseCategoryScreen(DriverLicenseData data, boolean isMainHand) {
        super(Component.m_237113_("Категории водительского удостоверения"));
        this.data = data;
        this.isMainHand = isMainHand;

        // "A, B, B1" -> A, B, B1. Names outside CATEGORIES are not shown and are dropped on save.
        for (String part : data.getCategories().split(",")) {
            String cat = part.trim();
            // The match is exact, so "A1" ticks only A1 and never A. An empty stored string splits
            // to one empty part and ticks nothing; a name listed twice sets the same flag.
            for (int i = 0; i < CATEGORIES.length; i++) {
                if (CATEGORIES[i].equals(cat)) {
                    selected[i] = true;
                }
            }
        }
    }

    @Override
    protected void m_7856_() {
        super.m_7856_();
        // Example: with f_96543_ at 480, startX = (480 - 280) / 2 = 100.
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;

        // Сетка 4×3: кнопки 60×20 с шагом 66 по горизонтали и 24 по вертикали
        for (int i = 0; i < CATEGORIES.length; i++) {
            // The loop index is copied because the lambda below needs a final value.
            final int idx = i;
            // Example: i = 5 is column 1, row 1, so bx = startX + 77 and by = startY + 62. The
            // last toggle, i = 11, ends at startY + 106, before the buttons at +120.
            int bx = startX + 11 + (i % 4) * 66;
            int by = startY + 38 + (i / 4) * 24;
            Button toggleBtn = Button.m_253074_(Component.m_237113_(toggleLabel(idx)), b -> {
                selected[idx] = !selected[idx];
                // The label is rebuilt from the flag just flipped.
                b.m_93666_(Component.m_237113_(toggleLabel(idx)));
            }).m_252987_(bx, by, 60, 20).m_253136_();
            this.m_142416_(toggleBtn);
        }

        Button saveBtn = Button.m_253074_(Component.m_237113_("Сохранить"), b -> saveAndClose())
                .m_252987_(startX + 35, startY + 120, 100, 20).m_253136_();
        this.m_142416_(saveBtn);

        Button cancelBtn = Button.m_253074_(Component.m_237113_("Отмена"), b -> this.m_7379_())
                .m_252987_(startX + 145, startY + 120, 100, 20).m_253136_();
        this.m_142416_(cancelBtn);
    }

    private String toggleLabel(int idx) {
        return (selected[idx] ? "§a[✔] " : "§7[ ] ") + CATEGORIES[idx];
    }

    private void saveAndClose() {
        // Joined in CATEGORIES order with ", ", the same form the creative presets use.
        List<String> cats = new ArrayList<>();
        for (int i = 0; i < CATEGORIES.length; i++) {
            // With nothing ticked, an empty string is sent.
            if (selected[i]) cats.add(CATEGORIES[i]);
        }
        ModMessages.sendToServer(new UpdateDriverLicenseCategoriesPacket(isMainHand, String.join(", ", cats)));
        this.m_7379_();
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        int startX = (this.f_96543_ - PANEL_WIDTH) / 2;
        int startY = (this.f_96544_ - PANEL_HEIGHT) / 2;
        guiGraphics.m_280509_(startX, startY, startX + PANEL_WIDTH, startY + PANEL_HEIGHT, 0xF0202228);
        guiGraphics.m_280637_(startX, startY, PANEL_WIDTH, PANEL_HEIGHT, 0xFF7A3A4A);
        guiGraphics.m_280637_(startX + 1, startY + 1, PANEL_WIDTH - 2, PANEL_HEIGHT - 2, 0xFFE0BCC6);

        drawCentered(guiGraphics, "§lКАТЕГОРИИ ВОДИТЕЛЬСКИХ ПРАВ",
                startX + PANEL_WIDTH / 2, startY + 9, 0xFFF0D8DE);
        // The owner line is cut to 260 px, 20 less than the panel.
        String owner = this.f_96547_.m_92834_(data.getLastName() + " " + data.getFirstName()
                + "  № " + data.getLicenseNumber(), PANEL_WIDTH - 20);
        drawCentered(guiGraphics, owner, startX + PANEL_WIDTH / 2, startY + 22, 0xFFAAAAAA);

        // Called last, so the buttons are drawn over the panel.
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        // Example: text 100 px wide centred on cx = 240 starts at x = 190.
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
