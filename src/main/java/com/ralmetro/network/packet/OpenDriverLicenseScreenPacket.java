/*
 * Tells a client to open the driver license screen with the given license data and a flag for
 * whether it is held in the main hand. handle hands both to ClientAccess on the main thread.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.DriverLicenseData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class OpenDriverLicenseScreenPacket {
    private final DriverLicenseData data;
    private final boolean isMainHand;

    public OpenDriverLicenseScreenPacket(DriverLicenseData data, boolean isMainHand) {
        // Null becomes an empty DriverLicenseData, so encode never calls toBytes on null.
        this.data = data != null ? data : new DriverLicenseData();
        this.isMainHand = isMainHand;
    }

    public static void encode(OpenDriverLicenseScreenPacket msg, FriendlyByteBuf buf) {
        // The wire format is one boolean for the hand, then whatever DriverLicenseData.toBytes
        // writes; fromBytes in decode must consume exactly those bytes for the rest of the packet
        // to parse.
        buf.writeBoolean(msg.isMainHand);
        msg.data.toBytes(buf);
    }

    public static OpenDriverLicenseScreenPacket decode(FriendlyByteBuf buf) {
        boolean isMain = buf.readBoolean();
        DriverLicenseData data = DriverLicenseData.fromBytes(buf);
        return new OpenDriverLicenseScreenPacket(data, isMain);
    }

    public static void handle(OpenDriverLicenseScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() ->
            com.ralmetro.client.ClientAccess.handleOpenDriverLicenseScreen(msg.data, msg.isMainHand)
        );
        ctx.setPacketHandled(true);
    }
}
