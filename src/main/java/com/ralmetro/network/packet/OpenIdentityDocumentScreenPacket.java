/*
 * Tells a client to open the identity document screen in edit or view mode, with the document
 * data, the hand holding it and its cover color. ConfirmIdentityDocumentPacket sends it in view
 * mode after confirming a document.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.IdentityDocumentData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenIdentityDocumentScreenPacket {
    private final boolean isEditMode;
    private final IdentityDocumentData data;
    private final boolean isMainHand;
    private final int coverColor;

    public OpenIdentityDocumentScreenPacket(boolean isEditMode, IdentityDocumentData data, boolean isMainHand, int coverColor) {
        this.isEditMode = isEditMode;
        this.data = data != null ? data : new IdentityDocumentData();
        this.isMainHand = isMainHand;
        this.coverColor = coverColor;
    }

    public OpenIdentityDocumentScreenPacket(boolean isEditMode, IdentityDocumentData data, boolean isMainHand) {
        // Callers with no cover color get 0xFFDA0000, the same default that
        // IdentityDocumentOfferPacket uses.
        this(isEditMode, data, isMainHand, 0xFFDA0000);
    }

    public static void encode(OpenIdentityDocumentScreenPacket msg, FriendlyByteBuf buf) {
        // The wire order is edit flag, hand flag, cover color int, then the document bytes. decode
        // reads the same sequence, so a new field must go into both methods at the same position.
        buf.writeBoolean(msg.isEditMode);
        buf.writeBoolean(msg.isMainHand);
        buf.writeInt(msg.coverColor);
        msg.data.toBytes(buf);
    }

    public static OpenIdentityDocumentScreenPacket decode(FriendlyByteBuf buf) {
        boolean isEdit = buf.readBoolean();
        boolean isMain = buf.readBoolean();
        int coverColor = buf.readInt();
        IdentityDocumentData data = IdentityDocumentData.fromBytes(buf);
        return new OpenIdentityDocumentScreenPacket(isEdit, data, isMain, coverColor);
    }

    public static void handle(OpenIdentityDocumentScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() ->
            com.ralmetro.client.ClientAccess.handleOpenIdentityDocumentScreen(msg.isEditMode, msg.data, msg.isMainHand, msg.coverColor)
        );
        ctx.setPacketHandled(true);
    }
}
