/*
 * Defines the driver licence item, whose data is kept as DriverLicenseData serialized into the
 * stack's NBT and read back with fromNbt on each use. Using the item on the server either builds a
 * blank licence from the player's latest passport held by PassportManager, or refreshes the
 * signature on a filled one. In both cases the result is written back with m_41751_ and then
 * OpenDriverLicenseScreenPacket is sent. Left-clicking an entity instead sends the category screen
 * to players that pass ModPermissions.hasPravaEditPermission. The name and tooltip read the same
 * NBT, so categories set by createPreset or fromPassport show in both.
 */
package com.ralmetro.item;

import com.ralmetro.client.DriverLicenseClientExtensions;
import com.ralmetro.data.DriverLicenseData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.OpenDriverLicenseCategoryScreenPacket;
import com.ralmetro.network.packet.OpenDriverLicenseScreenPacket;
import com.ralmetro.permission.ModPermissions;

import java.util.List;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.Nullable;

public class DriverLicenseItem extends Item {
    public DriverLicenseItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component m_7626_(ItemStack stack) {
        // The Categories string is appended in parentheses only when the key exists and is
        // non-empty; for example "B" gives the title followed by "(B)", while an empty string
        // falls back to the plain title.
        if (stack.m_41782_() && stack.m_41783_().m_128441_("Categories")) {
            String cats = stack.m_41783_().m_128461_("Categories");
            if (!cats.isEmpty()) {
                return Component.m_237113_("Водительское удостоверение (" + cats + ")");
            }
        }
        return Component.m_237113_("Водительское удостоверение");
    }

    /**
     * Only a ServerPlayer with the edit permission is sent the category screen. A stack without
     * NBT yields a fresh DriverLicenseData instead of failing, and the packet is given true as its
     * second argument.
     */
    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        if (player instanceof ServerPlayer serverPlayer) {
            // Check if player has admin permissions
            if (ModPermissions.hasPravaEditPermission(serverPlayer)) {
                // Open the category management screen for this license
                DriverLicenseData licenseData = stack.m_41782_() ? DriverLicenseData.fromNbt(stack.m_41783_()) : new DriverLicenseData();
                ModMessages.sendToPlayer(new OpenDriverLicenseCategoryScreenPacket(licenseData, true), serverPlayer);
            }
        }
        return true; // Cancel the attack on the entity
    }

    /**
     * Builds a filled sample licence with the given categories and fixed placeholder personal
     * fields. Each call draws a new random owner UUID, so two presets with the same categories
     * still differ in their stored owner. The data is written to the stack once, at the end.
     */
    public static ItemStack createPreset(String categories) {
        ItemStack stack = new ItemStack(ModItems.PRAVA.get());
        DriverLicenseData data = new DriverLicenseData();
        data.setCategories(categories);
        data.setLastName("ОБРАЗЕЦ");
        data.setFirstName("ПРАВ");
        data.setPatronymic("РФ");
        data.setBirthDate("01.01.2000");
        data.setBirthPlace("ГОР. МОСКВА");
        data.setIssueDate("18.09.2026");
        data.setExpiryDate("18.09.2036");
        data.setIssuedBy("ГИБДД 7701");
        data.setRegion("77 РОССИЯ");
        data.setLicenseNumber("77 00 123456");
        data.setSignature("ГИБДД");
        data.setOwnerNick("GIBDD");
        data.setOwnerUuid(UUID.randomUUID().toString());
        stack.m_41751_(data.toNbt());
        return stack;
    }

    /**
     * Client-side rendering hooks are handed to DriverLicenseClientExtensions.register.
     */
    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        DriverLicenseClientExtensions.register(consumer);
    }

    /**
     * The work sits behind !level.m_5776_() and a ServerPlayer check, so passport lookup, NBT
     * changes and packets happen only there. The stack itself is returned in every case.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!level.m_5776_() && player instanceof ServerPlayer serverPlayer) {
            boolean isMainHand = hand == InteractionHand.MAIN_HAND;
            DriverLicenseData data = stack.m_41782_() ? DriverLicenseData.fromNbt(stack.m_41783_()) : new DriverLicenseData();

            // The passport is fetched before the branch because both binding and signature refresh
            // need it; it is looked up by the player's UUID and display name.
            PassportData latestPassport = PassportManager.getInstance()
                    .getLatestPassport(player.m_20148_(), player.m_7755_().getString());

            // With no passport a blank licence is refused with a red chat notice and no screen
            // opens. Otherwise fromPassport fills it and the tag is stored at once, so the next
            // use takes the refresh branch.
            if (data.isBlank()) {
                if (latestPassport == null) {
                    player.m_213846_(Component.m_237113_("§c[!] Для получения водительского удостоверения сначала оформите паспорт гражданина!"));
                    return InteractionResultHolder.m_19100_(stack);
                }
                data = DriverLicenseData.fromPassport(latestPassport, player.m_20148_(), player.m_7755_().getString());
                stack.m_41751_(data.toNbt());
            } else {
                // The signature is copied only onto the holder's own license, and only when the
                // latest passport has a non-null, non-empty one that differs. A missing passport
                // signature keeps the license's own, and the tag is rewritten only on a change.
                if (player.m_20149_().equals(data.getOwnerUuid()) && latestPassport != null && latestPassport.getSignature() != null && !latestPassport.getSignature().isEmpty() && !latestPassport.getSignature().equals(data.getSignature())) {
                    data.setSignature(latestPassport.getSignature());
                    stack.m_41751_(data.toNbt());
                }
            }
            // The packet carries the data after any binding or signature update, so the screen
            // already shows the result of this use.
            ModMessages.sendToPlayer(
                    new OpenDriverLicenseScreenPacket(data, isMainHand),
                    serverPlayer);
        }
        return InteractionResultHolder.m_19092_(stack, level.m_5776_());
    }

    /**
     * Only a stack with NBT whose data is not blank gets owner, categories, number, expiry and two
     * usage hints. Every other stack, including one without NBT, gets the unbound hint, and both
     * paths end in the superclass call.
     */
    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        if (stack.m_41782_()) {
            DriverLicenseData data = DriverLicenseData.fromNbt(stack.m_41783_());
            if (!data.isBlank()) {
                String fullName = data.getLastName() + " " + data.getFirstName();
                // The patronymic is added only when non-empty: last name "A" and first name "B"
                // give "A B", and with patronymic "C" they give "A B C".
                if (!data.getPatronymic().isEmpty()) {
                    fullName += " " + data.getPatronymic();
                }
                tooltip.add(Component.m_237113_("§7Владелец: §f" + fullName));
                tooltip.add(Component.m_237113_("§7Категории: §e[" + data.getCategories() + "]"));
                tooltip.add(Component.m_237113_("§7Номер: §a" + data.getLicenseNumber()));
                tooltip.add(Component.m_237113_("§7Срок: §fдо " + data.getExpiryDate()));
                tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы открыть"));
                tooltip.add(Component.m_237113_("§7Нажмите §eShift + ПКМ§7 на игрока, чтобы предъявить"));
                super.m_7373_(stack, level, tooltip, flag);
                return;
            }
        }
        tooltip.add(Component.m_237113_("§e[Новое / Не привязано]"));
        tooltip.add(Component.m_237113_("§7Нажмите §eПКМ§7, чтобы привязать данные паспорта"));
        super.m_7373_(stack, level, tooltip, flag);
    }
}
