/*
 * Tells a client to open the driver license category screen for a license held in a given hand.
 * The hand flag is written before the license bytes, decode reads them in that order, and handle
 * passes both to ClientAccess on the main thread.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.DriverLicenseData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Открыть клиенту экран категории ВУ.
 */
public class OpenDriverLicenseCategoryScreenPacket {
    private final DriverLicenseData data;
    private final boolean isMainHand;

    public OpenDriverLicenseCategoryScreenPacket(DriverLicenseData data, boolean isMainHand) {
        // Null becomes an empty DriverLicenseData, so encode always has an object to call toBytes
        // on.
        this.data = data != null ? data : new DriverLicenseData();
        this.isMainHand = isMainHand;
    }

    public static void encode(OpenDriverLicenseCategoryScreenPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.isMainHand);
        msg.data.toBytes(buf);
    }

    public static OpenDriverLicenseCategoryScreenPacket decode(FriendlyByteBuf buf) {
        boolean isMain = buf.readBoolean();
        DriverLicenseData data = DriverLicenseData.fromBytes(buf);
        // The constructor takes data first and the hand second, the reverse of the wire order, so
        // the locals are swapped here.
        return new OpenDriverLicenseCategoryScreenPacket(data, isMain);
    }

    public static void handle(OpenDriverLicenseCategoryScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() ->
            com.ralmetro.client.ClientAccess.handleOpenDriverLicenseCategoryScreen(msg.data, msg.isMainHand)
        );
        ctx.setPacketHandled(true);
    }
}
