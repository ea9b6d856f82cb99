/*
 * Defines the military ticket item, which stores MilitaryTicketData in the stack's NBT. On use,
 * the server prefills a blank ticket from the player's latest passport, or from the player's UUID
 * and nick when there is none, and refreshes the signature on the player's own ticket. It then
 * sends OpenMilitaryTicketScreenPacket with the chosen mode and the player's edit permission.
 * Registration, not blankness, decides both which tooltip is shown and whether the screen opens
 * for editing.
 */
package com.ralmetro.item;

import com.ralmetro.data.MilitaryTicketData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.OpenMilitaryTicketScreenPacket;
import com.ralmetro.permission.ModPermissions;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MilitaryTicketItem extends Item {
    public MilitaryTicketItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237113_("Военный билет");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            boolean isMainHand = hand == InteractionHand.MAIN_HAND;
            MilitaryTicketData data = itemstack.m_41782_()
                    ? MilitaryTicketData.fromNbt(itemstack.m_41783_())
                    : new MilitaryTicketData();
            // The passport is looked up with m_36316_().getName(), while the fallback branch below
            // stores m_7755_().getString() as the nick; these are separate calls.
            PassportData lastPass = PassportManager.getInstance()
                    .getLatestPassport(player.m_20148_(), player.m_36316_().getName());

            // For the mode choice, "blank" means not registered, read before the prefill below, so a
            // ticket prefilled from a passport still opens for editing until it is registered.
            boolean isBlank = !data.isRegistered();

            // Prefilled data is only put into the packet and is not written back with m_41751_, so
            // the stack's tag is left as it was.
            if (data.isBlank()) {
                if (lastPass != null) {
                    data = MilitaryTicketData.fromPassport(lastPass, player.m_20148_(), player.m_36316_().getName());
                } else {
                    data.setOwnerUuid(player.m_20149_());
                    data.setOwnerNick(player.m_7755_().getString());
                }
            } else {
                // Only on the holder's own ticket does a non-empty passport signature that differs
                // replace the stored one, and only then is the tag rewritten.
                if (player.m_20149_().equals(data.getOwnerUuid()) && lastPass != null && lastPass.getSignature() != null && !lastPass.getSignature().isEmpty() && !lastPass.getSignature().equals(data.getSignature())) {
                    data.setSignature(lastPass.getSignature());
                    itemstack.m_41751_(data.toNbt());
                }
            }

            // The permission both widens edit mode and travels in the packet. An unregistered
            // ticket always opens for editing, while a registered one does so only for a permitted
            // player holding shift.
            boolean hasEditPerm = ModPermissions.hasMilitaryTicketEditPermission(player);
            boolean shiftDown = player.m_6144_();

            boolean openInEditMode = isBlank || (hasEditPerm && shiftDown);

            ModMessages.sendToPlayer(new OpenMilitaryTicketScreenPacket(openInEditMode, data, isMainHand, hasEditPerm), serverPlayer);
        }
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    /**
     * Only a registered ticket gets rank, owner, category and usage hints. Every other stack,
     * including a prefilled but unregistered one, gets the blank-form lines.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (stack.m_41782_()) {
            MilitaryTicketData data = MilitaryTicketData.fromNbt(stack.m_41783_());
            if (data.isRegistered()) {
                tooltip.add(Component.m_237113_("§6Военный билет ВС РФ"));
                tooltip.add(Component.m_237113_("§eЗвание: §f" + data.getRank()));

                // When the last name is empty the stored nick is shown, which still names the
                // owner on a ticket filled without a passport.
                String owner = !data.getLastName().isEmpty()
                        ? data.getLastName() + " " + data.getFirstName()
                        : data.getOwnerNick();
                tooltip.add(Component.m_237113_("§7Владелец: §f" + owner));

                // Only the first character of the fitness category is shown, so "A1" becomes "A";
                // substring(0, 1) requires the category to hold at least one character.
                tooltip.add(Component.m_237113_("§aКатегория: §f" + data.getFitnessCategory().substring(0, 1)));

                tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы открыть"));
                tooltip.add(Component.m_237113_("§7Нажмите §eShift + ПКМ§7 на игрока, чтобы предъявить"));
                super.m_7373_(stack, level, tooltip, flag);
                return;
            }
        }
        tooltip.add(Component.m_237113_("§e[Новый / Пустой бланк]"));
        tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы оформить военный билет"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
