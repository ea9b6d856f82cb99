/*
 * Carries a reply to a passport offer: the sender's entity id and an action code, written and read
 * as two ints in that order.
 */
package com.ralmetro.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PassportOfferResponsePacket {
    
    // Action types
    public static final int ACTION_BUSY = 0;
    public static final int ACTION_DECLINE = 1;
    public static final int ACTION_ACCEPT = 2;

    private final int senderEntityId;
    private final int action;

    public PassportOfferResponsePacket(int senderEntityId, int action) {
        this.senderEntityId = senderEntityId;
        this.action = action;
    }

    public static void encode(PassportOfferResponsePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.senderEntityId);
        buf.writeInt(msg.action);
    }

    public static PassportOfferResponsePacket decode(FriendlyByteBuf buf) {
        return new PassportOfferResponsePacket(buf.readInt(), buf.readInt());
    }

    public static void handle(PassportOfferResponsePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // handle queues no work and only marks the packet handled, so receiving it changes no
        // state here.
        ctx.setPacketHandled(true);
    }
}
