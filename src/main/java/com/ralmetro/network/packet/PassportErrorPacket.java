/*
 * Carries a passport error text from the server to the client, where handle passes it to
 * ClientAccess.handlePassportError on the work queue.
 */
package com.ralmetro.network.packet;

import com.ralmetro.client.ClientAccess;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PassportErrorPacket {
    private final String errorMessage;

    public PassportErrorPacket(String errorMessage) {
        // Null becomes an empty string, so encode always has a value to write and the client never
        // receives null.
        this.errorMessage = errorMessage != null ? errorMessage : "";
    }

    public static void encode(PassportErrorPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.errorMessage);
    }

    public static PassportErrorPacket decode(FriendlyByteBuf buf) {
        return new PassportErrorPacket(buf.m_130277_());
    }

    public static void handle(PassportErrorPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // Вызываем глобальный клиент-хелпер для обработки ошибки
            ClientAccess.handlePassportError(msg.errorMessage);
        });
        // The packet is marked handled at once, while the queued work runs later.
        ctx.setPacketHandled(true);
    }
}
