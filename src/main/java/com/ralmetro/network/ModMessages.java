/*
 * Sets up the mod's single Forge SimpleChannel and sends every packet through it. register()
 * builds the channel, keeps it in a static field and registers each packet type under a numeric id
 * from a counter that starts at zero. sendToServer and sendToPlayer both go through that stored
 * channel, so register() must run before either is used. A packet is known on the wire by that
 * number, so both ends must register the same classes in the same order.
 */
package com.ralmetro.network;

import com.ralmetro.RalmeTroMod;
import com.ralmetro.network.packet.ConfirmIdentityDocumentPacket;
import com.ralmetro.network.packet.DriverLicenseOfferPacket;
import com.ralmetro.network.packet.DriverLicenseOfferResponsePacket;
import com.ralmetro.network.packet.IdentityDocumentOfferPacket;
import com.ralmetro.network.packet.IdentityDocumentOfferResponsePacket;
import com.ralmetro.network.packet.MilitaryTicketOfferPacket;
import com.ralmetro.network.packet.MilitaryTicketOfferResponsePacket;
import com.ralmetro.network.packet.OpenDriverLicenseCategoryScreenPacket;
import com.ralmetro.network.packet.OpenDriverLicenseScreenPacket;
import com.ralmetro.network.packet.OpenIdentityDocumentScreenPacket;
import com.ralmetro.network.packet.OpenMilitaryTicketScreenPacket;
import com.ralmetro.network.packet.OpenPassportScreenPacket;
import com.ralmetro.network.packet.PassportErrorPacket;
import com.ralmetro.network.packet.PassportOfferPacket;
import com.ralmetro.network.packet.PassportOfferResponsePacket;
import com.ralmetro.network.packet.SaveIdentityDocumentPacket;
import com.ralmetro.network.packet.SaveMilitaryTicketPacket;
import com.ralmetro.network.packet.SubmitPassportPacket;
import com.ralmetro.network.packet.UpdateDriverLicenseCategoriesPacket;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * The mod's one network channel. Every packet class is registered with its encoder, decoder,
 * handler and the direction it travels.
 */
public class ModMessages {
    /**
     * The version supplier and both acceptance predicates use this one string, so a peer whose
     * channel reports any other version fails the equals check and is refused.
     */
    private static final String PROTOCOL_VERSION = "1";
    /**
     * Stays null until register() assigns it; both send methods use it directly, so they depend on
     * register() having run first.
     */
    private static SimpleChannel INSTANCE;
    /**
     * Next id to hand out; each registerMessage call below takes one, so the first packet gets 0
     * and the nineteenth gets 18.
     */
    private static int packetId = 0;

    private static int id() {
        // Post-increment returns the current value and then advances it, so ids follow the written
        // order of the registerMessage calls.
        return packetId++;
    }

    public static void register() {
        // The channel is named by the mod id with the path messages; the client-side and
        // server-side acceptance checks both compare against PROTOCOL_VERSION.
        SimpleChannel net = NetworkRegistry.newSimpleChannel(
                new ResourceLocation(RalmeTroMod.MOD_ID, "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        // The channel is stored before any registration, so the send methods reach the same
        // channel that the packets below are registered on.
        INSTANCE = net;
        // Each packet is tied to one direction, and Forge checks it on receipt, so a packet
        // arriving in the other direction is not handled.
        Optional<NetworkDirection> toClient = Optional.of(NetworkDirection.PLAY_TO_CLIENT);
        Optional<NetworkDirection> toServer = Optional.of(NetworkDirection.PLAY_TO_SERVER);

        // Сервер → клиент
        net.registerMessage(id(), OpenPassportScreenPacket.class, OpenPassportScreenPacket::encode, OpenPassportScreenPacket::decode, OpenPassportScreenPacket::handle, toClient);
        // Ids continue 1, 2, 3 in line order. Inserting a registration anywhere shifts every id
        // after it, which only works while both sides run the same code.
        net.registerMessage(id(), PassportErrorPacket.class, PassportErrorPacket::encode, PassportErrorPacket::decode, PassportErrorPacket::handle, toClient);
        net.registerMessage(id(), PassportOfferPacket.class, PassportOfferPacket::encode, PassportOfferPacket::decode, PassportOfferPacket::handle, toClient);
        net.registerMessage(id(), OpenIdentityDocumentScreenPacket.class, OpenIdentityDocumentScreenPacket::encode, OpenIdentityDocumentScreenPacket::decode, OpenIdentityDocumentScreenPacket::handle, toClient);
        net.registerMessage(id(), IdentityDocumentOfferPacket.class, IdentityDocumentOfferPacket::encode, IdentityDocumentOfferPacket::decode, IdentityDocumentOfferPacket::handle, toClient);
        net.registerMessage(id(), OpenDriverLicenseScreenPacket.class, OpenDriverLicenseScreenPacket::encode, OpenDriverLicenseScreenPacket::decode, OpenDriverLicenseScreenPacket::handle, toClient);
        net.registerMessage(id(), OpenDriverLicenseCategoryScreenPacket.class, OpenDriverLicenseCategoryScreenPacket::encode, OpenDriverLicenseCategoryScreenPacket::decode, OpenDriverLicenseCategoryScreenPacket::handle, toClient);
        net.registerMessage(id(), DriverLicenseOfferPacket.class, DriverLicenseOfferPacket::encode, DriverLicenseOfferPacket::decode, DriverLicenseOfferPacket::handle, toClient);
        net.registerMessage(id(), OpenMilitaryTicketScreenPacket.class, OpenMilitaryTicketScreenPacket::encode, OpenMilitaryTicketScreenPacket::decode, OpenMilitaryTicketScreenPacket::handle, toClient);
        // MilitaryTicketOfferPacket takes id 9, the last of the ten client-bound packets.
        net.registerMessage(id(), MilitaryTicketOfferPacket.class, MilitaryTicketOfferPacket::encode, MilitaryTicketOfferPacket::decode, MilitaryTicketOfferPacket::handle, toClient);

        // Клиент → сервер
        net.registerMessage(id(), SubmitPassportPacket.class, SubmitPassportPacket::encode, SubmitPassportPacket::decode, SubmitPassportPacket::handle, toServer);
        // Server-bound ids start at 10 with SubmitPassportPacket above; this one takes 11.
        net.registerMessage(id(), PassportOfferResponsePacket.class, PassportOfferResponsePacket::encode, PassportOfferResponsePacket::decode, PassportOfferResponsePacket::handle, toServer);
        net.registerMessage(id(), SaveIdentityDocumentPacket.class, SaveIdentityDocumentPacket::encode, SaveIdentityDocumentPacket::decode, SaveIdentityDocumentPacket::handle, toServer);
        net.registerMessage(id(), ConfirmIdentityDocumentPacket.class, ConfirmIdentityDocumentPacket::encode, ConfirmIdentityDocumentPacket::decode, ConfirmIdentityDocumentPacket::handle, toServer);
        net.registerMessage(id(), IdentityDocumentOfferResponsePacket.class, IdentityDocumentOfferResponsePacket::encode, IdentityDocumentOfferResponsePacket::decode, IdentityDocumentOfferResponsePacket::handle, toServer);
        net.registerMessage(id(), UpdateDriverLicenseCategoriesPacket.class, UpdateDriverLicenseCategoriesPacket::encode, UpdateDriverLicenseCategoriesPacket::decode, UpdateDriverLicenseCategoriesPacket::handle, toServer);
        net.registerMessage(id(), DriverLicenseOfferResponsePacket.class, DriverLicenseOfferResponsePacket::encode, DriverLicenseOfferResponsePacket::decode, DriverLicenseOfferResponsePacket::handle, toServer);
        net.registerMessage(id(), SaveMilitaryTicketPacket.class, SaveMilitaryTicketPacket::encode, SaveMilitaryTicketPacket::decode, SaveMilitaryTicketPacket::handle, toServer);
        // Last registration, with id 18; a packet added after it would get 19.
        net.registerMessage(id(), MilitaryTicketOfferResponsePacket.class, MilitaryTicketOfferResponsePacket::encode, MilitaryTicketOfferResponsePacket::decode, MilitaryTicketOfferResponsePacket::handle, toServer);
    }

    public static <MSG> void sendToServer(MSG message) {
        // Sends on the stored channel to the server this client is connected to; the tests call it
        // directly to reach server handlers without going through a screen.
        INSTANCE.sendToServer(message);
    }

    public static <MSG> void sendToPlayer(MSG message, ServerPlayer player) {
        // PacketDistributor.PLAYER targets the one player that the supplier returns; PassportItem
        // uses this to open the passport screen for the player who clicked.
        INSTANCE.send(PacketDistributor.PLAYER.with(() -> player), message);
    }
}
