/*
 * Defines the passport item, whose stack tag holds only a reference and two display strings. On a
 * right click by a ServerPlayer, the code resolves PassportId through PassportManager and sends
 * that player one packet. The packet carries a found flag and the stored record, so the client can
 * pick the screen to show. The tooltip reads owner and number straight from the stack's own tag
 * and never asks the manager.
 */
package com.ralmetro.item;

import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.OpenPassportScreenPacket;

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

/**
 * Passport item. The stack carries only PassportId, PassportOwner and PassportNumber; the passport
 * itself lives in the PassportManager under that id.
 */
public class PassportItem extends Item {
    public PassportItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // Every stack gets the same name, blank or issued; LoadTest expects exactly this text as
        // the first creative-tab entry.
        return Component.m_237113_("Паспорт гражданина РФ");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        // Only a ServerPlayer can be given a packet, so the lookup and send happen solely in that
        // branch.
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            // A blank passport, or one whose id the server does not know, opens the register screen.
            PassportData data = itemstack.m_41782_() && itemstack.m_41783_().m_128441_("PassportId")
                    ? PassportManager.getInstance().getPassportById(itemstack.m_41783_().m_128461_("PassportId"))
                    : null;
            // The flag is data != null, so a blank stack or an unknown id sends false with a null
            // record, and a known id sends true with the stored record.
            ModMessages.sendToPlayer(new OpenPassportScreenPacket(data != null, data), serverPlayer);
        }
        // The held stack is returned unchanged in both branches; only the second argument, taken
        // from level.m_5776_(), differs between the two sides.
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        // The branch depends only on whether PassportId is present; PassportOwner and
        // PassportNumber are then read as strings from the same tag, without a manager lookup.
        if (stack.m_41782_() && stack.m_41783_().m_128441_("PassportId")) {
            tooltip.add(Component.m_237113_("§7Владелец: §f" + stack.m_41783_().m_128461_("PassportOwner")));
            tooltip.add(Component.m_237113_("§7Номер: §a" + stack.m_41783_().m_128461_("PassportNumber")));
            tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы открыть"));
            tooltip.add(Component.m_237113_("§7Нажмите §eShift + ПКМ§7 на игрока, чтобы предъявить"));
        } else {
            tooltip.add(Component.m_237113_("§e[Новый / Пустой бланк]"));
            tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы оформить паспорт"));
        }
        // The parent's lines are appended after the mod's own lines.
        super.m_7373_(stack, level, tooltip, flag);
    }
}
