/*
 * Carries a player's answer to an identity document offer as the offering entity's id and one of
 * the three action codes. Each is written as an int in a fixed order.
 */
package com.ralmetro.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Ответ игрока на предложение показать удостоверение.
 */
public class IdentityDocumentOfferResponsePacket {
    public static final int ACTION_ACCEPT  = 0;
    public static final int ACTION_DECLINE = 1;
    public static final int ACTION_BUSY    = 2;

    private final int senderEntityId;
    private final int action;

    public IdentityDocumentOfferResponsePacket(int senderEntityId, int action) {
        this.senderEntityId = senderEntityId;
        this.action = action;
    }

    public static void encode(IdentityDocumentOfferResponsePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.senderEntityId);
        buf.writeInt(msg.action);
    }

    /**
     * Arguments are evaluated left to right, so the first int becomes senderEntityId and the
     * second becomes action, as encode wrote them.
     */
    public static IdentityDocumentOfferResponsePacket decode(FriendlyByteBuf buf) {
        return new IdentityDocumentOfferResponsePacket(
            buf.readInt(),
            buf.readInt()
        );
    }

    public static void handle(IdentityDocumentOfferResponsePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Сервер ответ никак не обрабатывает.
        ctx.setPacketHandled(true);
    }
}
