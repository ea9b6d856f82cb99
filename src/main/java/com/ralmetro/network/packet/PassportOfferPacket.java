/*
 * Carries a passport offer to the client: the sender's entity id, a display name and an optional
 * PassportData. encode and decode handle the same fields in the same order, and a boolean flag
 * marks whether passport data follows. handle passes the rebuilt values to
 * ClientAccess.handlePassportOffer on the work queue.
 */
package com.ralmetro.network.packet;

import com.ralmetro.client.ClientAccess;
import com.ralmetro.data.PassportData;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

public class PassportOfferPacket {
    private final int senderEntityId;
    private final String senderName;
    private final PassportData data;

    public PassportOfferPacket(int senderEntityId, String senderName, PassportData data) {
        this.senderEntityId = senderEntityId;
        // A null sender name is replaced by a fixed fallback label, so a name is always present on
        // both sides.
        this.senderName = senderName != null ? senderName : "Неизвестный";
        this.data = data;
    }

    public static void encode(PassportOfferPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.senderEntityId);
        buf.m_130070_(msg.senderName);
        // When the flag is true, fourteen strings and one int follow. When it is false, nothing
        // follows, and decode reads the flag first to know which case it has.
        if (msg.data != null) {
            buf.writeBoolean(true);
            // A null id is sent as an empty string and turned back into null by decode, so an
            // empty id and a null id both arrive as null.
            buf.m_130070_(msg.data.getPassportId() != null ? msg.data.getPassportId() : "");
            buf.m_130070_(msg.data.getNickname());
            buf.m_130070_(msg.data.getLastName());
            buf.m_130070_(msg.data.getFirstName());
            buf.m_130070_(msg.data.getPatronymic());
            buf.m_130070_(msg.data.getBirthDate());
            // Age is the only int in the block and sits between birth date and registration date.
            // decode must read it at the same position, or every later field shifts.
            buf.writeInt(msg.data.getAge());
            buf.m_130070_(msg.data.getRegistrationDate());
            buf.m_130070_(msg.data.getGender());
            buf.m_130070_(msg.data.getIssuedBy());
            buf.m_130070_(msg.data.getDepartmentCode());
            buf.m_130070_(msg.data.getBirthPlace());
            buf.m_130070_(msg.data.getPassportNumber());
            // The owner UUID gets the same null-to-empty handling as the id and is mapped back to
            // null in decode.
            buf.m_130070_(msg.data.getOwnerUuid() != null ? msg.data.getOwnerUuid() : "");
            buf.m_130070_(msg.data.getSignature());
        } else {
            buf.writeBoolean(false);
        }
    }

    public static PassportOfferPacket decode(FriendlyByteBuf buf) {
        int senderEntityId = buf.readInt();
        String senderName = buf.m_130277_();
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
            
            data = new PassportData(
                passportId.isEmpty() ? null : passportId,
                nickname, lastName, firstName, patronymic, birthDate, age,
                registrationDate, gender, issuedBy, departmentCode,
                birthPlace, passportNumber, ownerUuid.isEmpty() ? null : ownerUuid, signature
            );
        }
        return new PassportOfferPacket(senderEntityId, senderName, data);
    }

    public static void handle(PassportOfferPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            // Вызываем глобальный клиент-хелпер для открытия запроса
            ClientAccess.handlePassportOffer(msg.senderEntityId, msg.senderName, msg.data);
        });
        ctx.setPacketHandled(true);
    }
}
