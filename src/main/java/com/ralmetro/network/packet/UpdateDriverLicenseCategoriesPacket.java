/*
 * Server-side handler that overwrites the Categories string in the NBT of the driver license held
 * in the chosen hand. The permission check comes first, and the player gets a chat message both on
 * refusal and on success.
 */
package com.ralmetro.network.packet;

import com.ralmetro.item.DriverLicenseItem;
import com.ralmetro.permission.ModPermissions;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class UpdateDriverLicenseCategoriesPacket {
    private final boolean isMainHand;
    private final String categories;

    public UpdateDriverLicenseCategoriesPacket(boolean isMainHand, String categories) {
        this.isMainHand = isMainHand;
        // Null becomes an empty string. An empty value is still written, so it replaces the stored
        // categories with "".
        this.categories = categories != null ? categories : "";
    }

    public static void encode(UpdateDriverLicenseCategoriesPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.isMainHand);
        buf.m_130070_(msg.categories);
    }

    public static UpdateDriverLicenseCategoriesPacket decode(FriendlyByteBuf buf) {
        return new UpdateDriverLicenseCategoriesPacket(buf.readBoolean(), buf.m_130277_());
    }

    public static void handle(UpdateDriverLicenseCategoriesPacket msg, Supplier<NetworkEvent.Context> ctxSupplier) {
        NetworkEvent.Context ctx = ctxSupplier.get();
        ctx.enqueueWork(() -> {
            ServerPlayer player = ctx.getSender();
            if (player == null) {
                return;
            }

            // Проверка прав доступа
            if (!ModPermissions.hasPravaEditPermission(player)) {
                // The refusal happens before the hand is read, so a player without permission gets
                // this message whatever they hold.
                player.m_213846_(Component.m_237113_("§c[!] У вас нет прав для изменения категорий водительского удостоверения!"));
                return;
            }

            // Получаем предмет из рук
            InteractionHand hand = msg.isMainHand ? InteractionHand.MAIN_HAND : InteractionHand.OFF_HAND;
            ItemStack stack = player.m_21120_(hand);

            if (!(stack.m_41720_() instanceof DriverLicenseItem)) {
                return;
            }

            // When m_41782_() is false, the item is left unchanged and, unlike the refusal, no
            // message is sent.
            if (!stack.m_41782_()) {
                return;
            }

            // Обновляем категории в NBT
            stack.m_41783_().m_128359_("Categories", msg.categories);
            // The stored value is the string exactly as sent, with no parsing, and the message
            // repeats it.
            player.m_213846_(Component.m_237113_("§a[!] Категории водительского удостоверения обновлены: §e" + msg.categories));
        });
        ctx.setPacketHandled(true);
    }
}
