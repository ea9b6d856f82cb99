/*
 * Turns decoded packet contents into screens on the local Minecraft instance. The four offer
 * handlers share one rule: when a screen other than ChatScreen is open, they send the server a
 * reply carrying the sender's entity id instead of showing a dialog; otherwise they open the offer
 * dialog. The open handlers choose between view, edit and register screens from their flags. The
 * shorter overloads fill in the default cover colour 0xFFDA0000, or canEdit false, before
 * delegating.
 */
package com.ralmetro.client;

import com.ralmetro.client.screen.DriverLicenseCategoryScreen;
import com.ralmetro.client.screen.DriverLicenseOfferDialogScreen;
import com.ralmetro.client.screen.DriverLicenseScreen;
import com.ralmetro.client.screen.IdentityDocumentEditScreen;
import com.ralmetro.client.screen.IdentityDocumentOfferDialogScreen;
import com.ralmetro.client.screen.IdentityDocumentViewScreen;
import com.ralmetro.client.screen.MilitaryTicketEditScreen;
import com.ralmetro.client.screen.MilitaryTicketOfferDialogScreen;
import com.ralmetro.client.screen.MilitaryTicketViewScreen;
import com.ralmetro.client.screen.PassportOfferDialogScreen;
import com.ralmetro.client.screen.PassportRegisterScreen;
import com.ralmetro.client.screen.PassportViewScreen;
import com.ralmetro.data.DriverLicenseData;
import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.data.MilitaryTicketData;
import com.ralmetro.data.PassportData;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.DriverLicenseOfferResponsePacket;
import com.ralmetro.network.packet.IdentityDocumentOfferResponsePacket;
import com.ralmetro.network.packet.MilitaryTicketOfferResponsePacket;
import com.ralmetro.network.packet.PassportOfferResponsePacket;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Клиентская часть обработки пакетов
 */
@OnlyIn(Dist.CLIENT)
public class ClientAccess {
    /**
     * A true registered flag with null data still opens the registration screen; the passport is
     * shown only when both conditions hold.
     */
    public static void handleOpenPassportScreen(boolean registered, PassportData data) {
        Minecraft mc = Minecraft.m_91087_();
        
        if (registered && data != null) {
            // Показываем данные паспорта
            mc.m_91152_(new PassportViewScreen(data));
        } else {
            // Показываем окно регистрации
            mc.m_91152_(new PassportRegisterScreen());
        }
    }

    public static void handlePassportError(String errorMessage) {
        Minecraft mc = Minecraft.m_91087_();
        // An error reaches the user only while the registration screen is current; if the player
        // has already left it, the message is dropped.
        Screen currentScreen = mc.f_91080_;
        if (currentScreen instanceof PassportRegisterScreen registerScreen) {
            registerScreen.setErrorMessage(errorMessage);
        }
    }

    public static void handlePassportOffer(int senderEntityId, String senderName, PassportData data) {
        Minecraft mc = Minecraft.m_91087_();
        // f_91080_ is the current screen, as read into currentScreen in handlePassportError. Null
        // or chat counts as free, so a player who is typing still receives the offer, and the
        // dialog replaces the chat.
        if (mc.f_91080_ != null && !(mc.f_91080_ instanceof ChatScreen)) {
            // The echoed senderEntityId tells the server which offer is being answered.
            ModMessages.sendToServer(new PassportOfferResponsePacket(senderEntityId, PassportOfferResponsePacket.ACTION_BUSY));
            return;
        }

        mc.m_91152_(new PassportOfferDialogScreen(senderEntityId, senderName, data));
    }

    public static void handleOpenIdentityDocumentScreen(IdentityDocumentData data, boolean isMainHand) {
        // This overload always opens the read-only view with the default cover colour.
        handleOpenIdentityDocumentScreen(false, data, isMainHand, 0xFFDA0000);
    }

    public static void handleOpenIdentityDocumentScreen(boolean isEditMode, IdentityDocumentData data, boolean isMainHand) {
        handleOpenIdentityDocumentScreen(isEditMode, data, isMainHand, 0xFFDA0000);
    }

    public static void handleOpenIdentityDocumentScreen(boolean isEditMode, IdentityDocumentData data, boolean isMainHand, int coverColor) {
        Minecraft mc = Minecraft.m_91087_();
        if (isEditMode) {
            mc.m_91152_(new IdentityDocumentEditScreen(data, isMainHand, coverColor));
        } else {
            mc.m_91152_(new IdentityDocumentViewScreen(data, isMainHand, true, coverColor));
        }
    }

    public static void handleIdentityDocumentOffer(int senderEntityId, String senderName, IdentityDocumentData data) {
        handleIdentityDocumentOffer(senderEntityId, senderName, data, 0xFFDA0000);
    }

    /**
     * coverColor arrives from the IdentityDocumentItem in the sender's stack; the shorter overload
     * above substitutes the default.
     */
    public static void handleIdentityDocumentOffer(int senderEntityId, String senderName, IdentityDocumentData data, int coverColor) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null && !(mc.f_91080_ instanceof ChatScreen)) {
            // Если открыт любой экран, кроме чата, автоматически отклоняем предложение
            ModMessages.sendToServer(new IdentityDocumentOfferResponsePacket(senderEntityId, IdentityDocumentOfferResponsePacket.ACTION_BUSY));
            return;
        }
        mc.m_91152_(new IdentityDocumentOfferDialogScreen(senderEntityId, senderName, data, coverColor));
    }

    /**
     * Unlike the offer handlers, the open handlers do no busy check and replace whatever screen is
     * showing.
     */
    public static void handleOpenDriverLicenseScreen(DriverLicenseData data, boolean isMainHand) {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new DriverLicenseScreen(data, isMainHand));
    }

    public static void handleDriverLicenseOffer(int senderEntityId, String senderName, DriverLicenseData data) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91080_ != null && !(mc.f_91080_ instanceof ChatScreen)) {
            // Если открыт любой экран, кроме чата, автоматически отклоняем предложение
            ModMessages.sendToServer(new DriverLicenseOfferResponsePacket(senderEntityId, DriverLicenseOfferResponsePacket.ACTION_BUSY));
            return;
        }
        mc.m_91152_(new DriverLicenseOfferDialogScreen(senderEntityId, senderName, data));
    }

    public static void handleOpenDriverLicenseCategoryScreen(DriverLicenseData data, boolean isMainHand) {
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(new DriverLicenseCategoryScreen(data, isMainHand));
    }

    public static void handleOpenMilitaryTicketScreen(boolean isEditMode, MilitaryTicketData data, boolean isMainHand, boolean canEdit) {
        Minecraft mc = Minecraft.m_91087_();
        if (isEditMode) {
            // The edit screen takes no canEdit flag; the flag only reaches the view screen.
            mc.m_91152_(new MilitaryTicketEditScreen(data, isMainHand));
        } else {
            mc.m_91152_(new MilitaryTicketViewScreen(data, isMainHand, canEdit));
        }
    }

    public static void handleOpenMilitaryTicketScreen(boolean isEditMode, MilitaryTicketData data, boolean isMainHand) {
        // Callers that leave out canEdit get a view screen with canEdit set to false.
        handleOpenMilitaryTicketScreen(isEditMode, data, isMainHand, false);
    }

    public static void handleMilitaryTicketOffer(int senderEntityId, String senderName, MilitaryTicketData data) {
        Minecraft mc = Minecraft.m_91087_();
        // The busy reply here is the boolean false rather than an ACTION_BUSY code; this is the
        // only offer handler that does not report busy as an action of its own.
        if (mc.f_91080_ != null && !(mc.f_91080_ instanceof ChatScreen)) {
            // Если открыт любой экран, кроме чата, автоматически отклоняем предложение
            ModMessages.sendToServer(new MilitaryTicketOfferResponsePacket(senderEntityId, false));
            return;
        }
        mc.m_91152_(new MilitaryTicketOfferDialogScreen(senderEntityId, senderName, data));
    }
}
