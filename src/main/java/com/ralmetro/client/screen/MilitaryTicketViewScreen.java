/*
 * Shows a military ticket from a MilitaryTicketData record as a two-page booklet, shrunk to fit
 * small windows. Init adds a close button and, when editing is allowed, an edit button that hands
 * the same record to MilitaryTicketEditScreen. Render scales the pose stack about the screen
 * centre and paints the cover, the left page (photo, personal fields, issuing lines, seal), the
 * spine and the right page (service entries). Mouse coordinates are mapped back through the same
 * scale by toBookX/toBookY, so buttons laid out in unscaled booklet coordinates still receive
 * clicks. getSkinLocation and drawPhotoFrame are static with package access and use no instance
 * state.
 */
package com.ralmetro.client.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.ralmetro.data.MilitaryTicketData;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.PlayerFaceRenderer;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MilitaryTicketViewScreen extends Screen {

    /**
     * Booklet size in unscaled GUI units. The cover frame adds 6 on each side, and the button row
     * sits 6 below the bottom edge.
     */
    private static final int BOOKLET_WIDTH = 450;
    private static final int BOOKLET_HEIGHT = 240;

    private final MilitaryTicketData data;
    private final boolean isMainHand;
    private final boolean canEdit;

    public MilitaryTicketViewScreen(MilitaryTicketData data, boolean isMainHand, boolean canEdit) {
        super(Component.m_237113_("Военный билет ВС РФ"));
        // A null record is replaced by an empty MilitaryTicketData, so the render code never
        // dereferences null data.
        this.data = data != null ? data : new MilitaryTicketData();
        this.isMainHand = isMainHand;
        this.canEdit = canEdit;
    }

    public MilitaryTicketViewScreen(MilitaryTicketData data) {
        // Defaults to the main hand with no explicit edit right. Init may still add the edit
        // button when the local player passes its own checks.
        this(data, true, false);
    }

    // ═══════════════════════════════════════════════════════════════
    //  BOOKLET SCALING
    // ═══════════════════════════════════════════════════════════════

    private float getScale() {
        // Adds room around the booklet for the cover frame and, vertically, the button row before
        // the fit ratio is computed.
        float totalW = BOOKLET_WIDTH + 20.0f;
        float totalH = BOOKLET_HEIGHT + 36.0f;

        // An 8-pixel margin on each side. For example, a 427×240 window gives scaleX = 411/470 ≈
        // 0.874 and scaleY = 224/276 ≈ 0.812, so the scale is 0.812.
        float scaleX = (this.f_96543_ - 16) / totalW;
        float scaleY = (this.f_96544_ - 16) / totalH;
        float min = Math.min(scaleX, scaleY);

        // Ratios of 0.95 and above snap to exactly 1, so the booklet is never enlarged and is not
        // shrunk by a few percent. Below 0.95 the raw ratio is used.
        if (min >= 0.95f) return 1.0f;
        return min;
    }

    /**
     * Inverts the render transform. A booklet point b is drawn at cx + (b − cx)·scale, so solving
     * for b gives this. With width 427 (cx 213.5) and scale 0.812, mouse x 300 maps to 86.5/0.812
     * + 213.5 ≈ 320.
     */
    private double toBookX(double mouseX) {
        float scale = getScale();
        double cx = this.f_96543_ / 2.0;
        return (mouseX - cx) / scale + cx;
    }

    /**
     * Same inversion as toBookX, about the vertical centre.
     */
    private double toBookY(double mouseY) {
        float scale = getScale();
        double cy = this.f_96544_ / 2.0;
        return (mouseY - cy) / scale + cy;
    }

    // ═══════════════════════════════════════════════════════════════
    //  INIT
    // ═══════════════════════════════════════════════════════════════

    @Override
    protected void m_7856_() {
        super.m_7856_();

        // Buttons are placed in unscaled booklet coordinates. They are drawn inside the scaled
        // pose, and clicks reach them through toBookX/toBookY, which keeps hit areas aligned with
        // what is shown.
        int startX = (this.f_96543_ - BOOKLET_WIDTH) / 2;
        int startY = (this.f_96544_ - BOOKLET_HEIGHT) / 2;

        // Close button is 100 wide, centred under the booklet (middle minus 50), 6 below its
        // bottom edge.
        Button closeBtn = Button.m_253074_(Component.m_237113_("Закрыть"), b -> this.m_7379_())
                .m_252987_(startX + (BOOKLET_WIDTH / 2) - 50, startY + BOOKLET_HEIGHT + 6, 100, 20)
                .m_253136_();
        this.m_142416_(closeBtn);

        Minecraft mc = Minecraft.m_91087_();
        // Editing is allowed when the constructor granted it, or when the local player passes
        // m_7500_ or m_20310_(2). With no local player, only the constructor flag counts.
        boolean allowEdit = canEdit || (mc.f_91074_ != null && (mc.f_91074_.m_7500_() || mc.f_91074_.m_20310_(2)));
        if (allowEdit) {
            // The edit screen receives this screen's data record and hand flag, so its edits work
            // on the same object shown here.
            Button editBtn = Button.m_253074_(Component.m_237113_("Изменить"), b ->
                            mc.m_91152_(new MilitaryTicketEditScreen(data, isMainHand)))
                    .m_252987_(startX + BOOKLET_WIDTH - 90, startY + BOOKLET_HEIGHT + 6, 85, 20)
                    .m_253136_();
            this.m_142416_(editBtn);
        }
    }

    // ═══════════════════════════════════════════════════════════════
    //  SKIN LOOKUP
    // ═══════════════════════════════════════════════════════════════

    /**
     * Получает скин из TabList клиента через UUID или nickname.
     */
    static ResourceLocation getSkinLocation(String ownerUuid, String ownerNick) {
        // Resolves a skin in three steps: the UUID entry, then the nickname entry from m_91403_,
        // then the viewer's own or the default skin.
        Minecraft mc = Minecraft.m_91087_();

        // Both lookups need m_91403_. When it is null they are skipped and only the fallbacks
        // apply.
        if (mc.m_91403_() != null) {

            // 1. Ищем по UUID (точнее всего)
            if (ownerUuid != null && !ownerUuid.isEmpty()) {
                // A malformed UUID string makes fromString throw. The catch swallows it and the
                // nickname search runs instead.
                try {
                    UUID uuid = UUID.fromString(ownerUuid);
                    PlayerInfo info = mc.m_91403_().m_104949_(uuid);
                    if (info != null) {
                        return info.m_105337_();
                    }
                } catch (Exception ignored) {}
            }

            // 2. Ищем по nickname
            if (ownerNick != null && !ownerNick.isEmpty()) {
                // Linear scan where the first case-insensitive name match wins. Entries whose
                // m_105312_ is null are skipped.
                for (PlayerInfo info : mc.m_91403_().m_105142_()) {
                    if (info.m_105312_() != null
                            && info.m_105312_().getName().equalsIgnoreCase(ownerNick)) {
                        return info.m_105337_();
                    }
                }
            }
        }

        // 3. Fallback — скин самого клиента
        if (mc.f_91074_ != null) {
            return mc.f_91074_.m_108560_();
        }

        // Last resort when there is no local player either.
        return DefaultPlayerSkin.m_118626_();
    }

    // ═══════════════════════════════════════════════════════════════
    //  INPUT TRANSFORMATION
    // ═══════════════════════════════════════════════════════════════

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Clicks are converted to booklet space before the superclass hit-tests widgets, because
        // the widgets are drawn scaled but positioned unscaled.
        return super.m_6375_(toBookX(mouseX), toBookY(mouseY), button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Gets the same conversion as the click handler, so both events agree on which widget is
        // under the cursor.
        return super.m_6348_(toBookX(mouseX), toBookY(mouseY), button);
    }

    // ═══════════════════════════════════════════════════════════════
    //  RENDER
    // ═══════════════════════════════════════════════════════════════

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // The background is drawn before the pose push, so it covers the whole window at full
        // size.
        this.m_280273_(guiGraphics);

        float scale = getScale();
        int startX = (this.f_96543_ - BOOKLET_WIDTH) / 2;
        int startY = (this.f_96544_ - BOOKLET_HEIGHT) / 2;

        // Push, move to centre, scale, move back: this scales about the screen centre. The
        // matching pop comes after super.m_88315_, so the buttons are scaled too.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(this.f_96543_ / 2.0f, this.f_96544_ / 2.0f, 0);
        guiGraphics.m_280168_().m_85841_(scale, scale, 1.0f);
        guiGraphics.m_280168_().m_252880_(-this.f_96543_ / 2.0f, -this.f_96544_ / 2.0f, 0);

        // Cover frame
        int coverColor = 0xFF4A0E17;
        int goldBorder = 0xFFC8A848;
        int darkOutline = 0xFF2A080D;

        // The cover fill extends 6 beyond the booklet. A dark outline sits at that edge and a gold
        // outline 1 pixel inside it.
        guiGraphics.m_280509_(startX - 6, startY - 6,
                startX + BOOKLET_WIDTH + 6, startY + BOOKLET_HEIGHT + 6, coverColor);
        guiGraphics.m_280637_(startX - 6, startY - 6,
                BOOKLET_WIDTH + 12, BOOKLET_HEIGHT + 12, darkOutline);
        guiGraphics.m_280637_(startX - 5, startY - 5,
                BOOKLET_WIDTH + 10, BOOKLET_HEIGHT + 10, goldBorder);

        // Layout: the left page spans startX+6..startX+216, the spine startX+218..startX+232, and
        // the right page startX+240..startX+450, ending exactly at BOOKLET_WIDTH.
        int leftPageW = 210;
        int rightPageW = 210;
        int spineW = 14;
        int spineX = startX + leftPageW + 8;
        int rightPageX = spineX + spineW + 8;
        // Pages are inset 6 from the top and bottom of the booklet.
        int pageH = BOOKLET_HEIGHT - 12;
        int pageY = startY + 6;

        renderLeftPage(guiGraphics, startX + 6, pageY, leftPageW, pageH);

        // Spine
        guiGraphics.m_280509_(spineX, pageY, spineX + spineW, pageY + pageH, 0xFF350A10);
        // Stitching: 7-pixel dashes every 14 pixels down the spine centre, stopping 12 short of
        // each end.
        for (int sy = pageY + 12; sy < pageY + pageH - 12; sy += 14) {
            guiGraphics.m_280315_(spineX + spineW / 2, sy, sy + 7, 0xFFE0C0A0);
        }

        renderRightPage(guiGraphics, rightPageX, pageY, rightPageW, pageH);

        // Hover checks in the superclass use the same booklet-space mouse as clicks. The cast
        // truncates toward zero.
        int transformedMouseX = (int) toBookX(mouseX);
        int transformedMouseY = (int) toBookY(mouseY);

        super.m_88315_(guiGraphics, transformedMouseX, transformedMouseY, partialTick);

        guiGraphics.m_280168_().m_85849_();
    }

    // ═══════════════════════════════════════════════════════════════
    //  LEFT PAGE — Обложка / Лицо владельца
    // ═══════════════════════════════════════════════════════════════

    private void renderLeftPage(GuiGraphics guiGraphics, int x, int y, int w, int h) {

        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFFFBF8F2);
        guiGraphics.m_280637_(x, y, w, h, 0xFFD8D2C6);
        guiGraphics.m_280637_(x + 2, y + 2, w - 4, h - 4, 0xFFE6E2D8);

        drawCentered(guiGraphics, "§lРОССИЙСКАЯ ФЕДЕРАЦИЯ",
                x + w / 2, y + 8, 0xFF8B1D2C);
        drawCentered(guiGraphics, "§lВОЕННЫЙ БИЛЕТ",
                x + w / 2, y + 20, 0xFF1C2228);

        // Series and number are joined with the § formatting codes that the font renderer
        // interprets inline.
        String serial = "§c§l" + data.getSeries() + "  № " + data.getNumber();
        drawCentered(guiGraphics, serial, x + w / 2, y + 31, 0xFFCC2222);

        guiGraphics.m_280656_(x + 8, x + w - 8, y + 42, 0xFFCCC4B8);

        // === РЕНДЕР ЛИЦА (личная фотография) ===
        int photoX = x + 10;
        int photoY = y + 46;
        int photoW = 48;
        int photoH = 58;

        // A 48×58 photo slot at the top left. Personal fields start 64 in, to its right.
        drawPhotoFrame(guiGraphics, photoX, photoY, photoW, photoH, data.getOwnerUuid(), data.getOwnerNick());

        int infoX = x + 64;
        int infoY = y + 46;
        int step = 12;

        // Rows are 12 apart, and values start 56 right of each label.
        drawField(guiGraphics, "Фамилия:", data.getLastName(), infoX, infoY, 56);
        infoY += step;
        drawField(guiGraphics, "Имя:", data.getFirstName(), infoX, infoY, 56);
        infoY += step;
        drawField(guiGraphics, "Отчество:", data.getPatronymic(), infoX, infoY, 56);
        infoY += step;
        drawField(guiGraphics, "Дата рожд.:", data.getBirthDate(), infoX, infoY, 56);
        infoY += step;

        // drawField passes its value through m_92834_ with 80 again.
        String bpDisplay = this.f_96547_.m_92834_(data.getBirthPlace(), 80);
        drawField(guiGraphics, "Место:", bpDisplay, infoX, infoY, 56);

        // The divider at y+110 separates personal data from the issuing block. The steps of 11,
        // 14, 13, 12 and 14 below it place five text lines.
        int divY = y + 110;
        guiGraphics.m_280656_(x + 8, x + w - 8, divY, 0xFFCCC4B8);

        int lineY = divY + 6;

        guiGraphics.m_280056_(this.f_96547_, "§8Выдан военным комиссариатом:",
                x + 10, lineY, 0xFF444444, false);
        lineY += 11;

        String commDisplay = this.f_96547_.m_92834_(data.getCommissariat(), 190);
        guiGraphics.m_280056_(this.f_96547_, "§0§l" + commDisplay,
                x + 10, lineY, 0xFF000000, false);
        lineY += 14;

        guiGraphics.m_280056_(this.f_96547_,
                "§8Дата выдачи: §0" + data.getIssueDate(),
                x + 10, lineY, 0xFF333333, false);
        lineY += 13;

        guiGraphics.m_280056_(this.f_96547_,
                "§8Военный комиссар: §0" + data.getCommissarRank(),
                x + 10, lineY, 0xFF333333, false);
        lineY += 12;

        guiGraphics.m_280056_(this.f_96547_,
                "§8Подпись: §9§o" + data.getCommissarSignature(),
                x + 10, lineY, 0xFF333333, false);
        lineY += 14;

        // When no personal signature is stored, the last name is shown in its place.
        String holderSign = !data.getSignature().isEmpty()
                ? data.getSignature() : data.getLastName();
        guiGraphics.m_280056_(this.f_96547_,
                "§8Личная подпись: §9§o" + holderSign,
                x + 10, lineY, 0xFF333333, false);

        // The seal centre (divY+48, radius 22) lies over the right side of the issuing lines.
        drawSeal(guiGraphics, x + 160, divY + 48, 22);
    }

    // ═══════════════════════════════════════════════════════════════
    //  RIGHT PAGE — Данные о службе
    // ═══════════════════════════════════════════════════════════════

    private void renderRightPage(GuiGraphics guiGraphics, int x, int y, int w, int h) {

        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFFFBF8F2);
        guiGraphics.m_280637_(x, y, w, h, 0xFFD8D2C6);
        guiGraphics.m_280637_(x + 2, y + 2, w - 4, h - 4, 0xFFE6E2D8);

        drawCentered(guiGraphics, "§lI. ОБЩИЕ СВЕДЕНИЯ", x + w / 2, y + 8, 0xFF1C2228);
        drawCentered(guiGraphics, "§8§oОтношение к воинской службе",
                x + w / 2, y + 20, 0xFF555555);

        guiGraphics.m_280656_(x + 8, x + w - 8, y + 33, 0xFFCCC4B8);

        // Each entry has its label on one line and its value 10 lower and 10 further right.
        // Entries are 26 apart.
        int textX = x + 12;
        int lineY = y + 40;
        int step = 26;

        guiGraphics.m_280056_(this.f_96547_, "§81. Воинское звание:", textX, lineY, 0xFF444444, false);
        guiGraphics.m_280056_(this.f_96547_, "§0§l" + data.getRank().toUpperCase(),
                textX + 10, lineY + 10, 0xFF000000, false);
        lineY += step;

        guiGraphics.m_280056_(this.f_96547_, "§82. ВУС (специальность):", textX, lineY, 0xFF444444, false);
        guiGraphics.m_280056_(this.f_96547_, "§0§l" + data.getVus(),
                textX + 10, lineY + 10, 0xFF000000, false);
        lineY += step;

        guiGraphics.m_280056_(this.f_96547_, "§83. Категория годности к службе:",
                textX, lineY, 0xFF444444, false);

        // Category colour comes from the first letter: green by default, gold for В or Г, red for
        // Д. For example, a value starting with Б stays green.
        String catColor = "§2";
        if (data.getFitnessCategory().startsWith("В") || data.getFitnessCategory().startsWith("Г")) {
            catColor = "§6";
        } else if (data.getFitnessCategory().startsWith("Д")) {
            catColor = "§c";
        }
        String catDisplay = this.f_96547_.m_92834_(data.getFitnessCategory(), 180);
        guiGraphics.m_280056_(this.f_96547_, catColor + "§l" + catDisplay,
                textX + 10, lineY + 10, 0xFF000000, false);
        lineY += step;

        guiGraphics.m_280056_(this.f_96547_, "§84. Образование:", textX, lineY, 0xFF444444, false);
        String eduDisplay = this.f_96547_.m_92834_(data.getEducation(), 180);
        guiGraphics.m_280056_(this.f_96547_, "§0" + eduDisplay,
                textX + 10, lineY + 10, 0xFF000000, false);
        lineY += step;

        guiGraphics.m_280056_(this.f_96547_, "§85. Гражданская специальность:",
                textX, lineY, 0xFF444444, false);
        String specDisplay = this.f_96547_.m_92834_(data.getSpecialty(), 180);
        guiGraphics.m_280056_(this.f_96547_, "§0" + specDisplay,
                textX + 10, lineY + 10, 0xFF000000, false);

        // The status block is anchored 28 above the page bottom and shows fixed text whatever the
        // data.
        int statusY = y + h - 28;
        guiGraphics.m_280656_(x + 8, x + w - 8, statusY, 0xFFCCC4B8);
        guiGraphics.m_280056_(this.f_96547_,
                "§2§l✔ ПРИНЯТ К ВОЕННОЙ ПРИСЯГЕ",
                textX, statusY + 5, 0xFF007700, false);
        guiGraphics.m_280056_(this.f_96547_,
                "§8Состоит на воинском учёте РФ",
                textX, statusY + 15, 0xFF555555, false);
    }

    // ═══════════════════════════════════════════════════════════════
    //  HELPERS
    // ═══════════════════════════════════════════════════════════════

    private void drawField(GuiGraphics guiGraphics, String label, String value,
                           int x, int y, int labelWidth) {
        guiGraphics.m_280056_(this.f_96547_, "§8" + label, x, y, 0xFF555555, false);
        // An empty value is shown as a dash so the row is not left blank.
        String val = value.isEmpty() ? "—" : value;
        String valDisplay = this.f_96547_.m_92834_(val, 80);
        guiGraphics.m_280056_(this.f_96547_, "§0§l" + valDisplay,
                x + labelWidth, y, 0xFF000000, false);
    }

    static void drawPhotoFrame(GuiGraphics guiGraphics, int x, int y, int w, int h, String ownerUuid, String ownerNick) {
        // The first fill is 1 pixel larger on each side and forms the border; the second covers
        // its inside with the photo background.
        guiGraphics.m_280509_(x - 1, y - 1, x + w + 1, y + h + 1, 0xFFB0A89C);
        guiGraphics.m_280509_(x, y, x + w, y + h, 0xFFEFECE6);

        // Лицо владельца из его скина
        ResourceLocation skin = getSkinLocation(ownerUuid, ownerNick);
        // Resets the shader colour to opaque white so the face is not tinted by earlier render
        // state.
        RenderSystem.setShaderColor(1.0f, 1.0f, 1.0f, 1.0f);
        // The face is a square of side w−6, offset (3, 4). For w = 48 that is 42 pixels, which
        // fits the 58-pixel height.
        PlayerFaceRenderer.m_280029_(guiGraphics, skin,
                x + 3, y + 4, w - 6, true, false);

        // The outline is drawn last so it sits over the face edges.
        guiGraphics.m_280637_(x, y, w, h, 0xFF7A7065);
    }

    private void drawSeal(GuiGraphics guiGraphics, int cx, int cy, int r) {
        int sealColor = 0x886B1D7C;

        // Outer ring: 24 dots of 2 pixels, one every 15°. The colour has alpha 0x88, so the text
        // underneath shows through.
        for (int angle = 0; angle < 360; angle += 15) {
            double rad = Math.toRadians(angle);
            int px = cx + (int)(Math.cos(rad) * r);
            int py = cy + (int)(Math.sin(rad) * r);
            guiGraphics.m_280509_(px, py, px + 2, py + 2, sealColor);
        }

        // Inner ring: 18 one-pixel dots every 20°, at radius r−4.
        for (int angle = 0; angle < 360; angle += 20) {
            double rad = Math.toRadians(angle);
            int px = cx + (int)(Math.cos(rad) * (r - 4));
            int py = cy + (int)(Math.sin(rad) * (r - 4));
            guiGraphics.m_280509_(px, py, px + 1, py + 1, sealColor);
        }

        // The fixed offsets roughly centre the short label inside the rings.
        guiGraphics.m_280056_(this.f_96547_, "М.П.",
                cx - 7, cy - 4, 0xAA6B1D7C, false);
    }

    private void drawCentered(GuiGraphics guiGraphics, String text, int cx, int y, int color) {
        // Integer halving shifts text with an odd width half a pixel to the left.
        int w = this.f_96547_.m_92895_(text);
        guiGraphics.m_280056_(this.f_96547_, text, cx - w / 2, y, color, false);
    }

    @Override
    public boolean m_7043_() { return false; }
}
