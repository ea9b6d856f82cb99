/*
 * Server-side handler for a submitted passport form: it validates the fields, stamps the passport
 * item in the sender's hand and records the passport in PassportManager. Each successful
 * submission creates a new random passportId that links the item's NBT to the stored PassportData,
 * and the same record becomes the player's current passport. After saving, the signature is copied
 * into the player's confirmed identity documents and an OpenPassportScreenPacket shows the result.
 * A failed validation sends a PassportErrorPacket instead.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.data.PassportValidator;
import com.ralmetro.item.IdentityDocumentItem;
import com.ralmetro.item.PassportItem;
import com.ralmetro.network.ModMessages;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SubmitPassportPacket {
    private final String lastName;
    private final String firstName;
    private final String patronymic;
    private final String birthDate;
    private final String gender;
    private final String signature;

    public SubmitPassportPacket(String lastName, String firstName, String patronymic, String birthDate, String gender, String signature) {
        this.lastName = lastName != null ? lastName : "";
        this.firstName = firstName != null ? firstName : "";
        this.patronymic = patronymic != null ? patronymic : "";
        this.birthDate = birthDate != null ? birthDate : "";
        // Null fields become empty strings, except gender and signature, which get fixed defaults.
        // The six strings are encoded in the same order decode reads them.
        this.gender = gender != null ? gender : "МУЖ.";
        this.signature = signature != null ? signature : "Signature";
    }

    public static void encode(SubmitPassportPacket msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.lastName);
        buf.m_130070_(msg.firstName);
        buf.m_130070_(msg.patronymic);
        buf.m_130070_(msg.birthDate);
        buf.m_130070_(msg.gender);
        buf.m_130070_(msg.signature);
    }

    public static SubmitPassportPacket decode(FriendlyByteBuf buf) {
        return new SubmitPassportPacket(
            buf.m_130277_(),
            buf.m_130277_(),
            buf.m_130277_(),
            buf.m_130277_(),
            buf.m_130277_(),
            buf.m_130277_()
        );
    }

    public static void handle(SubmitPassportPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            // 1. Backend Validation
            PassportValidator.ValidationResult result = PassportValidator.validate(
                msg.lastName, msg.firstName, msg.patronymic, msg.birthDate, msg.gender, msg.signature
            );

            // Validation runs before the item check, so a player without a passport in hand still
            // receives the error text.
            if (!result.isValid()) {
                ModMessages.sendToPlayer(new PassportErrorPacket(result.getErrorMessage()), player);
                return;
            }

            // 2. Verify Item Stack in main or off hand
            ItemStack stack = player.m_21205_();
            if (!(stack.m_41720_() instanceof PassportItem)) {
                stack = player.m_21206_();
            }

            if (!(stack.m_41720_() instanceof PassportItem)) {
                // After a valid form, a missing passport item ends the request with no reply.
                return; // Не удалось найти паспорт в руках
            }

            // 3. Generate Data attributes
            String today = LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"));
            String normGender = PassportValidator.normalizeGender(msg.gender);
            // The remainder lies in -899999..899999, so after abs and +100000 the number always
            // has six digits, from 100000 to 999999. For example, hash 1234567 gives 334567, then
            // 434567, so the number is "66 04 434567"; hash -5 gives 100005.
            int numberPart = Math.abs(player.m_20148_().hashCode() % 900000) + 100000;
            String passNumber = "66 04 " + numberPart;
            String nickname = player.m_7755_().getString();

            // Генерируем и привязываем уникальный серверный ключ-UUID паспорта!
            String passportId = UUID.randomUUID().toString();

            // The short owner line is the trimmed last name plus initials, so " Smith ", "John"
            // and "" give "Smith J.". An empty first name drops its initial, but the space after
            // the last name stays.
            String ownerShort = msg.lastName.trim() + " " + 
                    (msg.firstName.trim().isEmpty() ? "" : msg.firstName.trim().charAt(0) + ".") +
                    (msg.patronymic.trim().isEmpty() ? "" : msg.patronymic.trim().charAt(0) + ".");

            // This uses the same split as for identity documents: when m_41613_() exceeds 1, one
            // item is removed and a new stack gets the three tags. The new stack is offered to
            // m_36054_ and, if that returns false, to m_36176_.
            if (stack.m_41613_() > 1) {
                stack.m_41774_(1);
                ItemStack registeredStack = new ItemStack(stack.m_41720_());
                registeredStack.m_41784_().m_128359_("PassportId", passportId);
                registeredStack.m_41783_().m_128359_("PassportOwner", ownerShort);
                registeredStack.m_41783_().m_128359_("PassportNumber", passNumber);
                if (!player.m_150109_().m_36054_(registeredStack)) {
                    player.m_36176_(registeredStack, false);
                }
            } else {
                // Присваиваем ключ паспорту
                stack.m_41784_().m_128359_("PassportId", passportId);
                stack.m_41783_().m_128359_("PassportOwner", ownerShort);
                stack.m_41783_().m_128359_("PassportNumber", passNumber);
            }

            // Записываем данные в серверное хранилище по ключу
            PassportData data = new PassportData(
                passportId,
                nickname,
                msg.lastName.trim(),
                msg.firstName.trim(),
                msg.patronymic.trim(),
                msg.birthDate.trim(),
                result.getCalculatedAge(),
                today,
                normGender,
                "Мэрия г. Екатеринбург",
                "660-001",
                "ГОР. ЕКАТЕРИНБУРГ",
                passNumber,
                player.m_20148_().toString(),
                msg.signature.trim()
            );

            data.setSaveTimestamp(System.currentTimeMillis());

            // registerPassport keys the record by passportId, matching the PassportId tag on the
            // item. setPassport then links the same record to the player's id and nickname.
            PassportManager.getInstance().registerPassport(passportId, data);
            PassportManager.getInstance().setPassport(player.m_20148_(), nickname, data);

            // 4. Во всех подтверждённых удостоверениях игрока в инвентаре обновляем подпись из паспорта
            for (int i = 0; i < player.m_150109_().m_6643_(); i++) {
                ItemStack invStack = player.m_150109_().m_8020_(i);
                if (invStack.m_41720_() instanceof IdentityDocumentItem) {
                    if (invStack.m_41782_()) {
                        IdentityDocumentData doc = IdentityDocumentData.fromNbt(invStack.m_41783_());
                        // Only confirmed documents whose owner UUID matches the sender's, ignoring
                        // case, get the new trimmed signature; all others are left as they are.
                        if (doc.isIdentityConfirmed() && player.m_20149_().equalsIgnoreCase(doc.getOwnerUuid())) {
                            doc.setSignature(msg.signature.trim());
                            invStack.m_41751_(doc.toNbt());
                        }
                    }
                }
            }

            // 5. Send success response packet to player to open full installed passport view
            ModMessages.sendToPlayer(new OpenPassportScreenPacket(true, data), player);
        });
        ctx.setPacketHandled(true);
    }
}
