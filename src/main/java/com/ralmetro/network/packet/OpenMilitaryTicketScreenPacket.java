/*
 * Tells a client to open the military ticket screen with an edit flag, the ticket as NBT, a hand
 * flag and a permission flag. handle passes all four to ClientAccess on the main thread.
 * MilitaryTicketOfferResponsePacket sends it with both edit mode and the hand flag set to false,
 * which leaves canEdit false as well.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.MilitaryTicketData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Пакет от сервера к клиенту: открыть экран военного билета.
 * editMode: true = редактирование, false = просмотр;
 * data: данные военного билета;
 * isMainHand: true = основная рука, false = второстепенная;
 * canEdit: true = можно редактировать, false = только просмотр.
 */
public class OpenMilitaryTicketScreenPacket {

    private final boolean editMode;
    private final MilitaryTicketData data;
    private final boolean isMainHand;
    private final boolean canEdit;

    public OpenMilitaryTicketScreenPacket(boolean editMode, MilitaryTicketData data, boolean isMainHand, boolean canEdit) {
        this.editMode = editMode;
        // The ticket is kept as given with no empty default; encode calls toNbt on it, so it must
        // not be null.
        this.data = data;
        this.isMainHand = isMainHand;
        this.canEdit = canEdit;
    }

    public OpenMilitaryTicketScreenPacket(boolean editMode, MilitaryTicketData data, boolean isMainHand) {
        // The three-argument form always sets canEdit to false, so screens opened through it
        // cannot be edited by permission.
        this(editMode, data, isMainHand, false);
    }

    public static void encode(OpenMilitaryTicketScreenPacket packet, FriendlyByteBuf buf) {
        buf.writeBoolean(packet.editMode);
        // The NBT compound sits between the booleans, giving the order editMode, ticket,
        // isMainHand, canEdit. decode mirrors this order exactly, and moving any write breaks
        // parsing of everything after it.
        buf.m_130079_(packet.data.toNbt());
        buf.writeBoolean(packet.isMainHand);
        buf.writeBoolean(packet.canEdit);
    }

    public static OpenMilitaryTicketScreenPacket decode(FriendlyByteBuf buf) {
        boolean editMode = buf.readBoolean();
        MilitaryTicketData data = MilitaryTicketData.fromNbt(buf.m_130260_());
        boolean isMainHand = buf.readBoolean();
        boolean canEdit = buf.readBoolean();
        return new OpenMilitaryTicketScreenPacket(editMode, data, isMainHand, canEdit);
    }

    public static void handle(OpenMilitaryTicketScreenPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() ->
            com.ralmetro.client.ClientAccess.handleOpenMilitaryTicketScreen(
                packet.editMode,
                packet.data,
                packet.isMainHand,
                packet.canEdit
            )
        );
        ctx.get().setPacketHandled(true);
    }
}
