/*
 * Sets up the mod and reacts to players using document items. The constructor puts item and
 * creative-tab registration and two setup listeners on the mod bus, and puts the permission
 * listener and this instance's handlers on the Forge game bus. Common setup registers the network
 * messages that every handler here sends through ModMessages. A main-hand use on another player,
 * gated by player.m_6144_(), of a passport, identity document, driver licence or military ticket
 * makes the server read the stack's NBT, sometimes refresh it from PassportManager, and send an
 * offer packet to the target's client. Left clicks while holding a driver licence open the
 * category screen, either through a server packet after a permission check or directly on the
 * client for clicks on empty air.
 */
package com.ralmetro;

import com.ralmetro.client.ClientAccess;
import com.ralmetro.data.DriverLicenseData;
import com.ralmetro.data.IdentityDocumentData;
import com.ralmetro.data.MilitaryTicketData;
import com.ralmetro.data.PassportData;
import com.ralmetro.data.PassportManager;
import com.ralmetro.item.DriverLicenseItem;
import com.ralmetro.item.IdentityDocumentItem;
import com.ralmetro.item.MilitaryTicketItem;
import com.ralmetro.item.ModItems;
import com.ralmetro.item.PassportItem;
import com.ralmetro.network.ModMessages;
import com.ralmetro.network.packet.DriverLicenseOfferPacket;
import com.ralmetro.network.packet.IdentityDocumentOfferPacket;
import com.ralmetro.network.packet.MilitaryTicketOfferPacket;
import com.ralmetro.network.packet.MilitaryTicketOfferResponsePacket;
import com.ralmetro.network.packet.OpenDriverLicenseCategoryScreenPacket;
import com.ralmetro.network.packet.PassportOfferPacket;
import com.ralmetro.permission.ModPermissions;
import com.ralmetro.tab.ModCreativeTabs;

import java.util.UUID;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod(RalmeTroMod.MOD_ID)
public class RalmeTroMod {
    public static final String MOD_ID = "ralmetro";

    public RalmeTroMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();
        
        // Регистрация предметов
        ModItems.register(modEventBus);
        
        // Регистрация вкладки креативного режима
        ModCreativeTabs.register(modEventBus);
        
        modEventBus.addListener(this::commonSetup);
        modEventBus.addListener(this::clientSetup);
        
        // Регистрация системы разрешений
        MinecraftForge.EVENT_BUS.addListener(ModPermissions::onPermissionGather);
        
        // Регистрация обработчика ПКМ по игроку
        MinecraftForge.EVENT_BUS.register(this);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {
        // enqueueWork defers the task to the main thread after the parallel setup phase, so
        // message registration and the PassportManager call do not run on a loader worker thread.
        event.enqueueWork(() -> {
            // This has to finish before any ModMessages.sendToPlayer call in this class can work;
            // the game events that trigger those calls arrive after setup.
            ModMessages.register();
            // Инициализация менеджера паспортов
            PassportManager.getInstance();
        });
    }

    private void clientSetup(final FMLClientSetupEvent event) {
        // Изменение заголовка окна на RalmeTro
        event.enqueueWork(() -> {
            try {
                Minecraft mc = Minecraft.m_91087_();
                // The null check and the catch together make the title change best-effort: if it
                // cannot be done yet, setup carries on, and onClientTick repeats the same call on
                // every tick.
                if (mc.m_91268_() != null) {
                    mc.m_91268_().m_85422_("RalmeTro");
                }
            } catch (Exception e) {
                // Игнорируем ошибки, если окно еще не инициализировано
            }
        });
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // ClientTickEvent fires in a START and an END phase; filtering to END runs the title call
        // once per tick instead of twice.
        if (event.phase == TickEvent.Phase.END) {
            // Постоянно обновляем заголовок окна на RalmeTro
            try {
                Minecraft mc = Minecraft.m_91087_();
                if (mc.m_91268_() != null) {
                    mc.m_91268_().m_85422_("RalmeTro");
                }
            } catch (Exception e) {
                // Игнорируем ошибки
            }
        }
    }

    /**
     * Forge posts this event once per hand and on both logical sides. The client copy only cancels
     * the event; all offer work happens in the server copy.
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        // Только основная рука
        if (event.getHand() != InteractionHand.MAIN_HAND) {
            // Skipping the off hand keeps one click from producing two offers, because the event
            // repeats for each hand.
            return;
        }
        
        Player player = event.getEntity();
        
        // Проверяем, что игрок присел (shift)
        if (!player.m_6144_()) {
            return;
        }
        ItemStack stack = event.getItemStack();
        boolean isPassport = stack.m_41720_() instanceof PassportItem;
        boolean isIdentityDoc = stack.m_41720_() instanceof IdentityDocumentItem;
        boolean isDriverLicense = stack.m_41720_() instanceof DriverLicenseItem;
        boolean isMilitary = stack.m_41720_() instanceof MilitaryTicketItem;
        // Any other item returns before cancelling, so ordinary entity interaction is left
        // untouched.
        if (!isPassport && !isIdentityDoc && !isDriverLicense && !isMilitary) {
            return;
        }
        
        // Non-player targets fall through without cancelling, so vanilla interaction with other
        // entities still happens while a document is held.
        Entity target = event.getTarget();
        
        // Проверяем, что цель - игрок
        if (target instanceof Player targetPlayer) {
            // Отменяем стандартное действие
            event.setCanceled(true);
            // Cancellation is set before the side check so that the client copy, which never
            // builds an offer, also suppresses the default interaction. Every early return below
            // leaves the event cancelled, so a refused offer simply does nothing.
            event.setCancellationResult(InteractionResult.SUCCESS);
            
            // Показываем документ игроку
            if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverSender) {
                // Both ends of the exchange must be ServerPlayer instances, which is only the case
                // in the server copy of the event.
                if (targetPlayer instanceof ServerPlayer serverTarget) {
                    // Не предлагаем документ, если у цели открыто другое меню
                    if (serverTarget.f_36096_ != serverTarget.f_36095_) {
                        return;
                    }
                    if (isPassport) {
                        // The passport is referenced by id under the tag key PassportId; a stack
                        // with no tag, no such key or an empty value gives no offer.
                        String passId = stack.m_41782_() && stack.m_41783_().m_128441_("PassportId")
                                ? stack.m_41783_().m_128461_("PassportId")
                                : null;
                        if (passId == null || passId.isEmpty()) {
                            return;
                        }
                        // The packet carries the PassportManager record rather than stack data, so
                        // the target sees what the manager holds for that id; an id the manager
                        // does not know ends the action.
                        PassportData data = PassportManager.getInstance().getPassportById(passId);
                        if (data == null) {
                            return;
                        }
                        // The sender's entity id and display name travel with the data; the
                        // target's client echoes the entity id back in its response packet, for
                        // example when ClientAccess answers busy.
                        ModMessages.sendToPlayer(
                            new PassportOfferPacket(serverSender.m_19879_(), serverSender.m_7755_().getString(), data),
                            serverTarget
                        );
                    } else if (isIdentityDoc) {
                        // A stack without a tag is read as a new IdentityDocumentData, and isBlank
                        // then decides whether there is anything to show.
                        IdentityDocumentData docData = stack.m_41782_()
                            ? IdentityDocumentData.fromNbt(stack.m_41783_())
                            : new IdentityDocumentData();
                        if (docData.isBlank()) {
                            return;
                        }
                        // Only a confirmed document has its signature refreshed from the owner's
                        // newest passport.
                        if (docData.isIdentityConfirmed()) {
                            UUID ownerUuid = null;
                            try {
                                if (docData.getOwnerUuid() != null && !docData.getOwnerUuid().isEmpty()) {
                                    // An owner id that is not a valid UUID throws inside
                                    // UUID.fromString, and the empty catch leaves ownerUuid null;
                                    // an empty id also leaves it null. In both cases
                                    // getLatestPassport receives a null UUID together with
                                    // docData.getOwnerNick().
                                    ownerUuid = UUID.fromString(docData.getOwnerUuid());
                                }
                            } catch (Exception ignored) {}
                            PassportData lastPass = PassportManager.getInstance().getLatestPassport(ownerUuid, docData.getOwnerNick());
                            // The signature is copied only when the newest passport has a
                            // non-empty one that differs. Writing docData.toNbt() back to the held
                            // stack keeps the change on the item, and the offer then carries the
                            // new signature.
                            if (lastPass != null && lastPass.getSignature() != null && !lastPass.getSignature().isEmpty()
                                && !lastPass.getSignature().equals(docData.getSignature())) {
                                docData.setSignature(lastPass.getSignature());
                                stack.m_41751_(docData.toNbt());
                            }
                        }
                        // The cast holds because this branch runs only when isIdentityDoc is true.
                        // The colour comes from the item type, not from NBT, and is sent so that
                        // the target's dialog matches it.
                        int coverColor = ((IdentityDocumentItem) stack.m_41720_()).getCoverColor();
                        ModMessages.sendToPlayer(
                            new IdentityDocumentOfferPacket(serverSender.m_19879_(), serverSender.m_7755_().getString(), docData, coverColor),
                            serverTarget
                        );
                    } else if (isDriverLicense) {
                        DriverLicenseData licenseData = stack.m_41782_() ? DriverLicenseData.fromNbt(stack.m_41783_()) : new DriverLicenseData();
                        // The lookup uses the player holding the stack, not any owner stored in
                        // the licence, so only the holder's own licence takes its signature.
                        PassportData lastPass = PassportManager.getInstance().getLatestPassport(player.m_20148_(), player.m_36316_().getName());
                        // A blank licence is filled once from the holder's newest passport;
                        // without any passport there is nothing to fill in and no offer is sent.
                        if (licenseData.isBlank()) {
                            if (lastPass == null) {
                                return;
                            }
                            licenseData = DriverLicenseData.fromPassport(lastPass, player.m_20148_(), player.m_36316_().getName());
                            // Storing the filled data on the stack means later clicks take the
                            // resync branch instead of rebuilding the licence.
                            stack.m_41751_(licenseData.toNbt());
                        } else if (player.m_20149_().equals(licenseData.getOwnerUuid())
                            && lastPass != null && lastPass.getSignature() != null && !lastPass.getSignature().isEmpty()
                            && !lastPass.getSignature().equals(licenseData.getSignature())) {
                            // Resync runs only when the licence's owner equals player.m_20149_()
                            // and the newest passport's non-empty signature differs, so a licence
                            // owned by someone else keeps its signature when shown.
                            licenseData.setSignature(lastPass.getSignature());
                            stack.m_41751_(licenseData.toNbt());
                        }
                        ModMessages.sendToPlayer(
                            new DriverLicenseOfferPacket(serverSender.m_19879_(), serverSender.m_7755_().getString(), licenseData),
                            serverTarget
                        );
                    } else if (isMilitary) {
                        // Same rule as the licence branch: fill when blank, otherwise resync the
                        // signature of the holder's own ticket.
                        MilitaryTicketData milData = stack.m_41782_() ? MilitaryTicketData.fromNbt(stack.m_41783_()) : new MilitaryTicketData();
                        PassportData lastPass = PassportManager.getInstance().getLatestPassport(player.m_20148_(), player.m_36316_().getName());
                        // Filling a blank ticket mirrors the licence branch, including the return
                        // without an offer when the holder has no passport.
                        if (milData.isBlank()) {
                            if (lastPass == null) {
                                return;
                            }
                            milData = MilitaryTicketData.fromPassport(lastPass, player.m_20148_(), player.m_36316_().getName());
                            stack.m_41751_(milData.toNbt());
                        } else if (player.m_20149_().equals(milData.getOwnerUuid())
                            && lastPass != null && lastPass.getSignature() != null && !lastPass.getSignature().isEmpty()
                            && !lastPass.getSignature().equals(milData.getSignature())) {
                            milData.setSignature(lastPass.getSignature());
                            stack.m_41751_(milData.toNbt());
                        }
                        // Unlike the other three branches, the military ticket reports the pending
                        // offer to MilitaryTicketOfferResponsePacket before the offer packet is
                        // sent, so that record exists before the target can reply; ClientAccess
                        // replies false at once when the target is busy.
                        MilitaryTicketOfferResponsePacket.offerSent(serverSender, serverTarget);
                        ModMessages.sendToPlayer(
                            new MilitaryTicketOfferPacket(serverSender.m_19879_(), serverSender.m_7755_().getString(), milData),
                            serverTarget
                        );
                    }
                }
            }
        }
    }
    
    // Открытие окна прав при нажатии ЛКМ по сущности
    @SubscribeEvent
    public void onAttackEntity(AttackEntityEvent event) {
        // AttackEntityEvent carries no item stack of its own, so the held stack is read from the
        // player.
        Player player = event.getEntity();
        ItemStack stack = player.m_21205_();
        
        // Проверяем, что игрок держит водительское удостоверение в основной руке
        if (stack.m_41720_() instanceof DriverLicenseItem) {
            // Cancelling before the side and permission checks means the licence never attacks on
            // either side, even for a player whose permission check fails and who therefore gets
            // no screen.
            event.setCanceled(true); // Отменяем атаку и открываем окно
            
            if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
                // This is the same ModPermissions gate as in onLeftClickBlock; a failed check
                // returns silently.
                if (!ModPermissions.hasPravaEditPermission(serverPlayer)) {
                    return;
                }
                
                // An untagged licence is sent as new DriverLicenseData. The packet's hard-coded
                // true matches the stack read above, because this event gives no hand.
                DriverLicenseData data = stack.m_41782_() ? DriverLicenseData.fromNbt(stack.m_41783_()) : new DriverLicenseData();
                
                // Отправляем пакет для открытия меню выбора категорий
                ModMessages.sendToPlayer(
                    new OpenDriverLicenseCategoryScreenPacket(data, true), // true = main hand
                    serverPlayer
                );
            }
        }
    }
    
    // Обработчик для ЛКМ по блоку
    @SubscribeEvent
    public void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Here the licence may be in either hand; the stack comes from the event itself, and
        // event.getHand() is passed on as isMain.
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();
        
        // Обрабатываем только удостоверения
        if (!(stack.m_41720_() instanceof DriverLicenseItem)) {
            return;
        }
        
        // The event is cancelled only on the server and only after the permission passes, so
        // players without permission keep the normal left-click behaviour on blocks while holding
        // a licence.
        if (!player.m_9236_().m_5776_() && player instanceof ServerPlayer serverPlayer) {
            if (!ModPermissions.hasPravaEditPermission(serverPlayer)) {
                return;
            }
            
            event.setCanceled(true);
            DriverLicenseData data = stack.m_41782_() ? DriverLicenseData.fromNbt(stack.m_41783_()) : new DriverLicenseData();
            boolean isMain = event.getHand() == InteractionHand.MAIN_HAND;
            
            ModMessages.sendToPlayer(
                new OpenDriverLicenseCategoryScreenPacket(data, isMain),
                serverPlayer
            );
        }
    }
    
    // Обработчик клиентского события для ЛКМ по воздуху (открытие на клиенте)
    @SubscribeEvent
    public void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        // This event is raised only on the client, so there is no server call to ModPermissions.
        // The local test of player.m_7500_() or player.m_20310_(2) decides instead, and the screen
        // opens directly through ClientAccess without a packet.
        Player player = event.getEntity();
        ItemStack stack = event.getItemStack();

        if (!(stack.m_41720_() instanceof DriverLicenseItem)) {
            return;
        }

        if ((player.m_7500_() || player.m_20310_(2))) {
            DriverLicenseData data = stack.m_41782_() ? DriverLicenseData.fromNbt(stack.m_41783_()) : new DriverLicenseData();
            boolean isMain = event.getHand() == InteractionHand.MAIN_HAND;
            // Открываем на клиенте
            ClientAccess.handleOpenDriverLicenseCategoryScreen(data, isMain);
        }
    }
}
