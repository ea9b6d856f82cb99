/*
 * Carries a player's answer to a driver license offer as the offering entity's id plus an action
 * code. Both are written and read as two ints in the same order.
 */
package com.ralmetro.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class DriverLicenseOfferResponsePacket {
    public static final int ACTION_ACCEPT  = 0;
    public static final int ACTION_DECLINE = 1;
    public static final int ACTION_BUSY    = 2;

    private final int senderEntityId;
    private final int action;

    public DriverLicenseOfferResponsePacket(int senderEntityId, int action) {
        this.senderEntityId = senderEntityId;
        this.action = action;
    }

    public static void encode(DriverLicenseOfferResponsePacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.senderEntityId);
        buf.writeInt(msg.action);
    }

    public static DriverLicenseOfferResponsePacket decode(FriendlyByteBuf buf) {
        // Java evaluates the arguments left to right, so the first int read becomes senderEntityId
        // and the second becomes action, matching encode.
        return new DriverLicenseOfferResponsePacket(
            buf.readInt(),
            buf.readInt()
        );
    }

    public static void handle(DriverLicenseOfferResponsePacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        // Neither field is read on receipt, so receiving this packet has no effect beyond being
        // marked handled.
        ctx.setPacketHandled(true);
    }
}
