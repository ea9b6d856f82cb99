/*
 * Handles a client's request to confirm an identity document on the server. handle runs on the
 * main thread through enqueueWork and finds an identity document stack in the player's hands. It
 * binds that document to the sending player and copies the signature from the player's latest
 * passport. It then writes the data back onto the stack and sends the client an
 * OpenIdentityDocumentScreenPacket for the hand actually used.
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

public class ConfirmIdentityDocumentPacket {
    /**
     * The hand the client names is only a first guess: handle falls back to other hands when that
     * stack holds no identity document.
     */
    private final boolean isMainHand;

    public ConfirmIdentityDocumentPacket(boolean isMainHand) {
        this.isMainHand = isMainHand;
    }

    public static void encode(ConfirmIdentityDocumentPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.isMainHand);
    }

    public static ConfirmIdentityDocumentPacket decode(FriendlyByteBuf buf) {
        return new ConfirmIdentityDocumentPacket(buf.readBoolean());
    }

    public static void handle(ConfirmIdentityDocumentPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) return;

            InteractionHand hand = msg.isMainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = player.m_21120_(hand);
            // If the named hand has no document, the code tries the stack it pairs with the main
            // hand and then the off hand, updating hand each time so the reply names the hand
            // whose stack was changed. Example: isMainHand true with the document only in the off
            // hand ends with hand set to OFF_HAND.
            if (!(stack.m_41720_() instanceof IdentityDocumentItem)) {
                stack = player.m_21205_();
                hand = InteractionHand.MAIN_HAND;
            }
            if (!(stack.m_41720_() instanceof IdentityDocumentItem)) {
                stack = player.m_21206_();
                hand = InteractionHand.OFF_HAND;
            }
            // Either no hand held a document or the stack fails the m_41782_ check that guards the
            // read below; in both cases nothing changes and no reply is sent.
            if (!(stack.m_41720_() instanceof IdentityDocumentItem) || !stack.m_41782_()) {
                return;
            }

            IdentityDocumentData docData = IdentityDocumentData.fromNbt(stack.m_41783_());
            // Уже подтвержден — не дублируем подпись и выдачу.
            if (docData.isIdentityConfirmed()) {
                // Returning here also means no screen packet goes back for an already confirmed
                // document.
                return;
            }

            docData.setOwnerUuid(player.m_20149_());
            docData.setOwnerNick(player.m_7755_().getString());
            docData.setIdentityConfirmed(true);

            // Переносим подпись из последнего паспорта на согласие документа.
            PassportData lastPass = PassportManager.getInstance()
                    .getLatestPassport(player.m_20148_(), player.m_7755_().getString());
            // A missing or empty passport signature leaves the document with an empty signature,
            // not whatever value it held before.
            if (lastPass != null && lastPass.getSignature() != null && !lastPass.getSignature().isEmpty()) {
                docData.setSignature(lastPass.getSignature());
            } else {
                docData.setSignature("");
            }

            // Writing the data back before replying makes the stored item and the screen packet
            // carry the same data.
            stack.m_41751_(docData.toNbt());

            int coverColor = ((IdentityDocumentItem) stack.m_41720_()).getCoverColor();
            // Passing false opens the screen in view mode, so confirming a document does not lead
            // into editing.
            ModMessages.sendToPlayer(new OpenIdentityDocumentScreenPacket(false, docData, hand == InteractionHand.MAIN_HAND, coverColor), player);
        });
        ctx.setPacketHandled(true);
    }
}
