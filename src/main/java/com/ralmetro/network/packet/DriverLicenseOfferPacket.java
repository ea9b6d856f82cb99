/*
 * Carries one player's driver license data to a client, along with the sender's entity id and
 * name. handle passes all three to ClientAccess.handleDriverLicenseOffer on the main thread.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.DriverLicenseData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/** Показать игроку экран предмета обмена ВУ (read-only). */
public class DriverLicenseOfferPacket {
    private final int senderEntityId;
    private final String senderName;
    private final DriverLicenseData data;

    public DriverLicenseOfferPacket(int senderEntityId, String senderName, DriverLicenseData data) {
        this.senderEntityId = senderEntityId;
        this.senderName = senderName;
        // A null license becomes an empty DriverLicenseData, so encode can always call toBytes.
        this.data = data != null ? data : new DriverLicenseData();
    }

    /**
     * The wire order is an int id, a string name, then the license bytes; decode must read them in
     * the same order.
     */
    public static void encode(DriverLicenseOfferPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.senderEntityId);
        buf.m_130070_(msg.senderName);
        msg.data.toBytes(buf);
    }

    public static DriverLicenseOfferPacket decode(FriendlyByteBuf buf) {
        int senderEntityId = buf.readInt();
        String senderName = buf.m_130277_();
        DriverLicenseData data = DriverLicenseData.fromBytes(buf);
        return new DriverLicenseOfferPacket(senderEntityId, senderName, data);
    }

    public static void handle(DriverLicenseOfferPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // enqueueWork runs the client call later on the main thread; the packet is marked handled
        // right after queuing, not after the screen opens.
        ctx.enqueueWork(() ->
            com.ralmetro.client.ClientAccess.handleDriverLicenseOffer(
                msg.senderEntityId,
                msg.senderName,
                msg.data
            )
        );
        ctx.setPacketHandled(true);
    }
}
