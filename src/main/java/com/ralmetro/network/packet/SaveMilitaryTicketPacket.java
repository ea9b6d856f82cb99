/*
 * Server-side handler that saves military ticket data from a client into the ticket held in the
 * given hand and marks it registered. The data travels as the NBT compound from
 * MilitaryTicketData.toNbt and is rebuilt with fromNbt. In handle, edit permission decides two
 * things: whether an already registered ticket may be overwritten, and whether client-supplied
 * owner fields are kept.
 */
package com.ralmetro.network.packet;

import com.ralmetro.data.MilitaryTicketData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.item.MilitaryTicketItem;
import com.ralmetro.permission.ModPermissions;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class SaveMilitaryTicketPacket {
    private final MilitaryTicketData data;
    private final boolean isMainHand;

    public SaveMilitaryTicketPacket(MilitaryTicketData data, boolean isMainHand) {
        this.data = data;
        this.isMainHand = isMainHand;
    }

    public static void encode(SaveMilitaryTicketPacket packet, FriendlyByteBuf buf) {
        buf.m_130079_(packet.data.toNbt());
        buf.writeBoolean(packet.isMainHand);
    }

    public static SaveMilitaryTicketPacket decode(FriendlyByteBuf buf) {
        MilitaryTicketData data = MilitaryTicketData.fromNbt(buf.m_130260_());
        boolean isMainHand = buf.readBoolean();
        return new SaveMilitaryTicketPacket(data, isMainHand);
    }

    public static void handle(SaveMilitaryTicketPacket packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            InteractionHand hand = packet.isMainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = player.m_21120_(hand);

            // Unlike the identity document handler, this one does not fall back to the other hand.
            if (!(stack.m_41720_() instanceof MilitaryTicketItem)) {
                return;
            }

            // 1. Проверка на блокировку редактирования существующего билета
            if (stack.m_41782_()) {
                MilitaryTicketData existing = MilitaryTicketData.fromNbt(stack.m_41783_());
                // Anyone holding an unregistered ticket can write it, but a registered ticket can
                // only be written by players with edit permission.
                if (existing.isRegistered() && !ModPermissions.hasMilitaryTicketEditPermission(player)) {
                    // Запись запрещена: билет уже зарегистрирован, а у игрока нет прав на редактирование
                    return;
                }
            }

            // 2. Автоматически проставляем владельца и подпись из паспорта
            MilitaryTicketData data = packet.data;
            boolean canEdit = ModPermissions.hasMilitaryTicketEditPermission(player);
            // Without permission, the owner is always set to the sender. With permission, the
            // client values stay unless they are empty: an editor sending ownerUuid "" and
            // ownerNick "Bob" gets the sender's UUID and keeps "Bob".
            if (!canEdit || data.getOwnerUuid().isEmpty()) {
                data.setOwnerUuid(player.m_20149_());
            }
            if (!canEdit || data.getOwnerNick().isEmpty()) {
                data.setOwnerNick(player.m_7755_().getString());
            }

            PassportData pass = PassportManager.getInstance().getLatestPassport(
                    player.m_20148_(),
                    player.m_7755_().getString());
            // If no non-empty passport signature is found, the signature from the packet is kept
            // as sent.
            if (pass != null && pass.getSignature() != null && !pass.getSignature().isEmpty()) {
                data.setSignature(pass.getSignature());
            }

            // Every successful save sets registered, so a later save by a player without
            // permission is refused above.
            data.setRegistered(true);
            stack.m_41751_(data.toNbt());
        });
        ctx.get().setPacketHandled(true);
    }
}
