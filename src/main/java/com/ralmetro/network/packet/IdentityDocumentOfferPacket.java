/*
 * Sends the offering player's identity document to another player's client, along with the
 * sender's entity id, name and cover color. handle forwards all four values to
 * ClientAccess.handleIdentityDocumentOffer on the main thread.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.IdentityDocumentData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Показать игроку экран предмета обмена удостоверения.
 * Получатель видит экран в режиме read-only и может принять/отклонить.
 */
public class IdentityDocumentOfferPacket {
    private final int senderEntityId;
    private final String senderName;
    private final IdentityDocumentData data;
    /**
     * The cover color is passed through unchanged as an int; the three-argument constructor
     * supplies 0xFFDA0000 when the caller gives none.
     */
    private final int coverColor;

    public IdentityDocumentOfferPacket(int senderEntityId, String senderName, IdentityDocumentData data, int coverColor) {
        this.senderEntityId = senderEntityId;
        this.senderName = senderName;
        // Null data becomes an empty IdentityDocumentData, so encode never calls toBytes on null.
        this.data = data != null ? data : new IdentityDocumentData();
        this.coverColor = coverColor;
    }

    public IdentityDocumentOfferPacket(int senderEntityId, String senderName, IdentityDocumentData data) {
        this(senderEntityId, senderName, data, 0xFFDA0000);
    }

    public static void encode(IdentityDocumentOfferPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.senderEntityId);
        buf.m_130070_(msg.senderName);
        // The cover color is written before the document bytes, unlike the constructor's argument
        // order. decode reads it at this same position, so the two methods must change together.
        buf.writeInt(msg.coverColor);
        msg.data.toBytes(buf);
    }

    public static IdentityDocumentOfferPacket decode(FriendlyByteBuf buf) {
        int senderEntityId = buf.readInt();
        String senderName = buf.m_130277_();
        int coverColor = buf.readInt();
        IdentityDocumentData data = IdentityDocumentData.fromBytes(buf);
        return new IdentityDocumentOfferPacket(senderEntityId, senderName, data, coverColor);
    }

    public static void handle(IdentityDocumentOfferPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() ->
            com.ralmetro.client.ClientAccess.handleIdentityDocumentOffer(
                msg.senderEntityId,
                msg.senderName,
                msg.data,
                msg.coverColor
            )
        );
        ctx.setPacketHandled(true);
    }
}
