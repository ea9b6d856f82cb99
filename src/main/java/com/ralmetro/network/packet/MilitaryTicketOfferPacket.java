/*
 * Delivers the offering player's military ticket to a client as an entity id, a name and the
 * ticket in NBT form. handle passes them to ClientAccess.handleMilitaryTicketOffer on the main
 * thread.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.MilitaryTicketData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Пакет клиенту target: показывает военный билет инициатора обмена
 * в режиме просмотра.
 */
public class MilitaryTicketOfferPacket {

    private final int senderEntityId;
    private final String senderName;
    private final MilitaryTicketData data;

    public MilitaryTicketOfferPacket(int senderEntityId, String senderName, MilitaryTicketData data) {
        this.senderEntityId = senderEntityId;
        this.senderName = senderName;
        // The ticket is stored as given, with no empty default; encode calls toNbt on it, so it
        // requires a non-null ticket.
        this.data = data;
    }

    public static void encode(MilitaryTicketOfferPacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.senderEntityId);
        buf.m_130070_(packet.senderName);
        // The ticket travels as an NBT compound; decode reads the compound at the same position
        // and rebuilds it with MilitaryTicketData.fromNbt.
        buf.m_130079_(packet.data.toNbt());
    }

    public static MilitaryTicketOfferPacket decode(FriendlyByteBuf buf) {
        int senderEntityId = buf.readInt();
        String senderName = buf.m_130277_();
        MilitaryTicketData data = MilitaryTicketData.fromNbt(buf.m_130260_());
        return new MilitaryTicketOfferPacket(senderEntityId, senderName, data);
    }

    public static void handle(MilitaryTicketOfferPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            com.ralmetro.client.ClientAccess.handleMilitaryTicketOffer(
                packet.senderEntityId,
                packet.senderName,
                packet.data
            )
        );
        ctx.get().setPacketHandled(true);
    }
}
