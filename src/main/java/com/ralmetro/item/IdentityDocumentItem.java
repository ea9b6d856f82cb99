/*
 * Defines an identity document item whose fields are kept as IdentityDocumentData in the stack's
 * NBT, with a cover colour fixed per item instance. On use, the server reads that data and
 * refreshes a confirmed document's signature from the owner's latest passport. It then picks edit
 * or view mode and sends OpenIdentityDocumentScreenPacket together with the cover colour. The
 * tooltip reads the same NBT to show the filled fields and whether identity is confirmed.
 */
package com.ralmetro.item;

import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.OpenIdentityDocumentScreenPacket;

import java.util.List;
import java.util.UUID;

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

public class IdentityDocumentItem extends Item {
    /**
     * Set once in the constructor and sent unchanged in every screen packet, so the cover shown
     * depends on which item instance was used.
     */
    private final int coverColor;

    public IdentityDocumentItem(Properties properties, int coverColor) {
        super(properties);
        this.coverColor = coverColor;
    }

    public IdentityDocumentItem(Properties properties) {
        this(properties, 0xFFDA0000); // Default red cover color
    }

    public int getCoverColor() {
        return coverColor;
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        return Component.m_237113_("Удостоверение");
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack itemstack = player.m_21120_(hand);
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            boolean isMainHand = hand == InteractionHand.MAIN_HAND;
            IdentityDocumentData data = itemstack.m_41782_()
                    ? IdentityDocumentData.fromNbt(itemstack.m_41783_())
                    : new IdentityDocumentData();
            
            // Only confirmed documents get a signature refresh. An owner UUID string that is null,
            // empty or fails to parse leaves ownerUuid null, because the exception is swallowed,
            // and the lookup then gets null plus the stored nick.
            if (data.isIdentityConfirmed()) {
                UUID ownerUuid = null;
                try {
                    if (data.getOwnerUuid() != null && !data.getOwnerUuid().isEmpty()) {
                        ownerUuid = UUID.fromString(data.getOwnerUuid());
                    }
                } catch (Exception ignored) {
                }
                PassportData lastPass = PassportManager.getInstance()
                        .getLatestPassport(ownerUuid, data.getOwnerNick());
                
                // There is no check that the user is the owner, so whoever uses a confirmed
                // document triggers the refresh. The tag is rewritten only when a non-empty
                // passport signature differs from the stored one.
                if (lastPass != null && lastPass.getSignature() != null && !lastPass.getSignature().isEmpty() && !lastPass.getSignature().equals(data.getSignature())) {
                    data.setSignature(lastPass.getSignature());
                    itemstack.m_41751_(data.toNbt());
                }
            }
            
            // These are read after the possible signature update. Creative mode and shift are
            // taken from the server-side player at the moment of use.
            boolean isBlank = data.isBlank();
            boolean isCreative = player.m_7500_();
            boolean shiftDown = player.m_6144_();
            
            // Unconfirmed documents open in edit mode when blank, or for a creative player holding shift;
            // everything else opens in view mode
            boolean openInEditMode = !data.isIdentityConfirmed() && (isBlank || (isCreative && shiftDown));
            
            // The packet carries the mode, the data, which hand held the item and the cover
            // colour.
            ModMessages.sendToPlayer(new OpenIdentityDocumentScreenPacket(openInEditMode, data, isMainHand, coverColor), serverPlayer);
        }
        return InteractionResultHolder.m_19092_(itemstack, level.m_5776_());
    }

    /**
     * Non-blank data lists Field1, Field2 and Field5 only where non-empty, each with its own
     * colour code, followed by the confirmation state.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (stack.m_41782_()) {
            IdentityDocumentData data = IdentityDocumentData.fromNbt(stack.m_41783_());
            if (!data.isBlank()) {
                if (!data.getField1().isEmpty()) {
                    tooltip.add(Component.m_237113_("§e" + data.getField1()));
                }
                if (!data.getField2().isEmpty()) {
                    tooltip.add(Component.m_237113_("§7" + data.getField2()));
                }
                if (!data.getField5().isEmpty()) {
                    tooltip.add(Component.m_237113_("§c" + data.getField5()));
                }
                
                if (data.isIdentityConfirmed()) {
                    // The owner line prefers the stored nick and uses Field3 when the nick is
                    // empty.
                    String owner = data.getOwnerNick().isEmpty() ? data.getField3() : data.getOwnerNick();
                    tooltip.add(Component.m_237113_("§7Владелец: §f" + owner));
                    tooltip.add(Component.m_237113_("§a[+] Личность подтверждена"));
                } else {
                    tooltip.add(Component.m_237113_("§6[!] Личность не подтверждена"));
                    tooltip.add(Component.m_237113_("§eНажмите ПКМ, чтобы открыть и подтвердить"));
                }
                
                // These hints are added whether or not identity is confirmed, so an unconfirmed
                // document shows two right-click lines.
                tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы открыть"));
                tooltip.add(Component.m_237113_("§7Нажмите §eShift + ПКМ§7 на игрока, чтобы предъявить"));
                super.m_7373_(stack, level, tooltip, flag);
                return;
            }
        }
        // Stacks without NBT, or with blank data, fall through to the empty-form hint.
        tooltip.add(Component.m_237113_("§e[Новое / Пустой бланк]"));
        tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы заполнить удостоверение"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
