/*
 * Server-side handler that writes identity document data from a client into the identity document
 * item the sender is holding, then reopens the document screen for that player. encode and decode
 * carry IdentityDocumentData in its own toBytes/fromBytes format, followed by two flags. handle
 * finds the document in the hands and refuses to touch one that is already confirmed. It then sets
 * or clears the owner fields depending on claimForSelf, stores the NBT and replies with an
 * OpenIdentityDocumentScreenPacket.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.item.IdentityDocumentItem;
import com.ralmetro.network.ModMessages;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SaveIdentityDocumentPacket {
    private final IdentityDocumentData data;
    /**
     * When true, the document is bound to the sending player; when false, all owner fields and the
     * signature are cleared.
     */
    private final boolean claimForSelf;
    private final boolean isMainHand;

    public SaveIdentityDocumentPacket(IdentityDocumentData data, boolean claimForSelf, boolean isMainHand) {
        this.data = data;
        this.claimForSelf = claimForSelf;
        this.isMainHand = isMainHand;
    }

    public static void encode(SaveIdentityDocumentPacket msg, FriendlyByteBuf buf) {
        msg.data.toBytes(buf);
        // The two flags come after the document bytes, so decode must read the data first.
        buf.writeBoolean(msg.claimForSelf);
        buf.writeBoolean(msg.isMainHand);
    }

    public static SaveIdentityDocumentPacket decode(FriendlyByteBuf buf) {
        IdentityDocumentData data = IdentityDocumentData.fromBytes(buf);
        boolean claim = buf.readBoolean();
        boolean isMain = buf.readBoolean();
        return new SaveIdentityDocumentPacket(data, claim, isMain);
    }

    public static void handle(SaveIdentityDocumentPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            // Without a sending player there is no inventory to write to, so the packet is
            // dropped.
            if (player == null) return;

            InteractionHand hand = msg.isMainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = player.m_21120_(hand);

            // Проверяем, является ли предмет экземпляром IdentityDocumentItem.
            if (!(stack.m_41720_() instanceof IdentityDocumentItem)) {
                // Если нет, ищем удостоверение в других руках (защита от рассинхронизации рук)
                stack = player.m_21205_();
                hand = InteractionHand.MAIN_HAND;
                if (!(stack.m_41720_() instanceof IdentityDocumentItem)) {
                    stack = player.m_21206_();
                    hand = InteractionHand.OFF_HAND;
                }
                
                if (!(stack.m_41720_() instanceof IdentityDocumentItem)) {
                    return; // Удостоверение не найдено в руках
                }
            }

            // Убеждаемся, что предмет уже не подтвержден (чтобы не перезаписывать!)
            if (stack.m_41782_()) {
                // A confirmed document is final: any later packet for it returns here with no
                // change and no reply.
                IdentityDocumentData existing = IdentityDocumentData.fromNbt(stack.m_41783_());
                if (existing.isIdentityConfirmed()) {
                    return;
                }
            }

            // Обработка данных
            IdentityDocumentData docData = msg.data;
            if (msg.claimForSelf) {
                // The owner UUID comes from m_20149_(), while the passport lookup below uses
                // m_20148_() and the name.
                docData.setOwnerUuid(player.m_20149_());
                docData.setOwnerNick(player.m_7755_().getString());
                docData.setIdentityConfirmed(true);
                
                // Извлекаем последнюю подпись из паспорта игрока
                PassportData lastPass = PassportManager.getInstance().getLatestPassport(
                        player.m_20148_(), 
                        player.m_7755_().getString());
                if (lastPass != null && lastPass.getSignature() != null && !lastPass.getSignature().isEmpty()) {
                    // The signature sent by the client is always overwritten, either with the
                    // latest passport's signature or with an empty string.
                    docData.setSignature(lastPass.getSignature());
                } else {
                    docData.setSignature(""); // Удостоверение без паспорта остается без подписи
                }
            } else {
                docData.setOwnerUuid("");
                docData.setOwnerNick("");
                docData.setSignature("");
                docData.setIdentityConfirmed(false);
            }

            // Если игрок взял в руку стопку бланков, разделяем по 1 штуке
            if (stack.m_41613_() > 1) {
                stack.m_41774_(1);
                ItemStack newStack = new ItemStack(stack.m_41720_());
                newStack.m_41751_(docData.toNbt());
                // If m_36054_ returns false, the new document is passed to m_36176_ instead.
                if (!player.m_150109_().m_36054_(newStack)) {
                    player.m_36176_(newStack, false);
                }
            } else {
                // Записываем в предмет стопки
                stack.m_41751_(docData.toNbt());
            }

            int coverColor = ((IdentityDocumentItem) stack.m_41720_()).getCoverColor();
            // The cover color is read from the item class, so the reopened screen matches this
            // document's item.
            ModMessages.sendToPlayer(new OpenIdentityDocumentScreenPacket(false, docData, hand == InteractionHand.MAIN_HAND, coverColor), player);
        });
        ctx.setPacketHandled(true);
    }
}
