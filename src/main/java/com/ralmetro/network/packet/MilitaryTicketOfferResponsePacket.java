package com.ralmetro.network.packet;

import com.ralmetro.data.MilitaryTicketData;
import com.ralmetro.item.MilitaryTicketItem;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Пакет от target к серверу с ответом на обмен военных билетов.
 */
public class MilitaryTicketOfferResponsePacket {

    /** Server side: each target's unanswered offer, by the offering player's entity id. */
    private static final Map<UUID, Integer> PENDING_OFFERS = new HashMap<>();

    private final int senderEntityId;
    private final boolean accepted;

    public MilitaryTicketOfferResponsePacket(int senderEntityId, boolean accepted) {
        this.senderEntityId = senderEntityId;
        this.accepted = accepted;
    }

    public static void encode(MilitaryTicketOfferResponsePacket packet, FriendlyByteBuf buf) {
        buf.writeInt(packet.senderEntityId);
        buf.writeBoolean(packet.accepted);
    }

    public static MilitaryTicketOfferResponsePacket decode(FriendlyByteBuf buf) {
        int senderEntityId = buf.readInt();
        boolean accepted = buf.readBoolean();
        return new MilitaryTicketOfferResponsePacket(senderEntityId, accepted);
    }

    /** Server side: the sender has just offered its ticket to the target, who may answer once. */
    public static void offerSent(ServerPlayer sender, ServerPlayer target) {
        PENDING_OFFERS.put(target.m_20148_(), sender.m_19879_());
    }

    /**
     * Server side. Only an acceptance of the offer the sender made to this player does anything:
     * any answer ends that offer, and a decline, an answer with no such offer or a missing sender
     * ends the handling with nothing sent.
     */
    public static void handle(MilitaryTicketOfferResponsePacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer targetPlayer = ctx.get().getSender();
            if (targetPlayer != null && PENDING_OFFERS.remove(targetPlayer.m_20148_(), packet.senderEntityId) && packet.accepted) {
                // The id is resolved from the responder's side. Anything that is not a
                // ServerPlayer ends the handling silently.
                Entity senderEntity = targetPlayer.m_9236_().m_6815_(packet.senderEntityId);
                if (senderEntity instanceof ServerPlayer senderPlayer) {
                    // Only this one stack of the offering player is checked. If it is not a
                    // MilitaryTicketItem, nothing is sent.
                    ItemStack stack = senderPlayer.m_21205_();
                    if (!(stack.m_41720_() instanceof MilitaryTicketItem)) return;
                    // Открываем экран обмена билета у target
                    MilitaryTicketData data = stack.m_41782_() ? MilitaryTicketData.fromNbt(stack.m_41783_()) : new MilitaryTicketData();
                    // Sent view-only: editMode and isMainHand are false, and canEdit is false
                    // through the short constructor. A ticket with no NBT arrives as an empty
                    // MilitaryTicketData.
                    com.ralmetro.network.ModMessages.sendToPlayer(
                        new OpenMilitaryTicketScreenPacket(false, data, false),
                        targetPlayer
                    );
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
