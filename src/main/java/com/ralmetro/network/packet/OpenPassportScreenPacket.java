/*
 * Tells a client whether the player has a registered passport and, if so, sends the passport
 * fields. handle gives both to ClientAccess.handleOpenPassportScreen on the main thread. encode
 * writes a second boolean saying whether fields follow, and decode uses it to know how much to
 * read. The field order in the two methods must therefore stay identical.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.PassportData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

/**
 * Пакет от сервера к клиенту: открыть/обновить экран паспорта.
 * registered: true = зарегистрирован, false = не зарегистрирован;
 * data: данные паспорта (null, если данных нет).
 */
public class OpenPassportScreenPacket {
    
    private final boolean registered;
    private final PassportData data;
    
    public OpenPassportScreenPacket(boolean registered, PassportData data) {
        this.registered = registered;
        this.data = data;
    }
    
    public static void encode(OpenPassportScreenPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.registered);
        // Fields are written only when registered is true and data is non-null; every other case
        // sends just the two flags. Example: registered true with null data sends true then false,
        // which decodes to registered true with data null.
        if (msg.registered && msg.data != null) {
            buf.writeBoolean(true);
            // A null passport id or owner uuid is sent as an empty string, and decode turns an
            // empty string back into null. As a result, an id that really was empty also comes
            // back as null.
            buf.m_130070_(msg.data.getPassportId() != null ? msg.data.getPassportId() : "");
            buf.m_130070_(msg.data.getNickname());
            buf.m_130070_(msg.data.getLastName());
            buf.m_130070_(msg.data.getFirstName());
            buf.m_130070_(msg.data.getPatronymic());
            buf.m_130070_(msg.data.getBirthDate());
            // Age is the only int among the strings, so it must stay between birth date and
            // registration date in decode too.
            buf.writeInt(msg.data.getAge());
            buf.m_130070_(msg.data.getRegistrationDate());
            buf.m_130070_(msg.data.getGender());
            buf.m_130070_(msg.data.getIssuedBy());
            buf.m_130070_(msg.data.getDepartmentCode());
            buf.m_130070_(msg.data.getBirthPlace());
            buf.m_130070_(msg.data.getPassportNumber());
            buf.m_130070_(msg.data.getOwnerUuid() != null ? msg.data.getOwnerUuid() : "");
            buf.m_130070_(msg.data.getSignature());
        } else {
            buf.writeBoolean(false);
        }
    }
    
    public static OpenPassportScreenPacket decode(FriendlyByteBuf buf) {
        boolean registered = buf.readBoolean();
        // The second flag is read even when registered is false, because encode always writes it.
        boolean hasData = buf.readBoolean();
        PassportData data = null;
        if (hasData) {
            String passportId = buf.m_130277_();
            String nickname = buf.m_130277_();
            String lastName = buf.m_130277_();
            String firstName = buf.m_130277_();
            String patronymic = buf.m_130277_();
            String birthDate = buf.m_130277_();
            int age = buf.readInt();
            String registrationDate = buf.m_130277_();
            String gender = buf.m_130277_();
            String issuedBy = buf.m_130277_();
            String departmentCode = buf.m_130277_();
            String birthPlace = buf.m_130277_();
            String passportNumber = buf.m_130277_();
            String ownerUuid = buf.m_130277_();
            String signature = buf.m_130277_();
            // The values are passed in the order they were read, so any change to the wire order
            // must also be checked against the order of the PassportData constructor's parameters.
            data = new PassportData(
                passportId.isEmpty() ? null : passportId,
                nickname, lastName, firstName, patronymic, birthDate, age,
                registrationDate, gender, issuedBy, departmentCode, birthPlace, passportNumber,
                ownerUuid.isEmpty() ? null : ownerUuid, signature
            );
        }
        return new OpenPassportScreenPacket(registered, data);
    }
    
    public static void handle(OpenPassportScreenPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            com.ralmetro.client.ClientAccess.handleOpenPassportScreen(msg.registered, msg.data);
        });
        ctx.setPacketHandled(true);
    }
}
