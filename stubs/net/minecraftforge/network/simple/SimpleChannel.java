// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.network.simple;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A channel between the server and the one client of this JVM (Minecraft.m_91087_(), whose local
 * player is connected as a ServerPlayer). Each message travels as bytes: its index, then what its
 * encoder writes; the other side picks the message by the index, decodes and handles it.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> byType = new HashMap<>();
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    private record Message<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                Function<FriendlyByteBuf, MSG> decoder,
                                BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler,
                                Optional<NetworkDirection> direction) {
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder,
                                      BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer,
                                      Optional<NetworkDirection> networkDirection) {
        if (byIndex.containsKey(index) || byType.containsKey(messageType)) {
            throw new IllegalArgumentException("Message " + messageType + " or index " + index + " already registered on " + name);
        }
        Message<MSG> message = new Message<>(index, encoder, decoder, messageConsumer, networkDirection);
        byType.put(messageType, message);
        byIndex.put(index, message);
    }

    /** From the client to the server, where the sender is the local player's ServerPlayer. */
    public <MSG> void sendToServer(MSG message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        deliver(message, NetworkDirection.PLAY_TO_SERVER, player != null ? player.getServerPlayer() : null, true);
    }

    /** From the server to a player's client; only the client of this JVM is reached. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        boolean reached = player != null && player.getServerPlayer() == target.getPlayer();
        deliver(message, NetworkDirection.PLAY_TO_CLIENT, null, reached);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkDirection direction, ServerPlayer sender, boolean handle) {
        Message<MSG> sent = (Message<MSG>) byType.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException("Message " + message.getClass() + " is not registered on " + name);
        }
        if (sent.direction().isPresent() && sent.direction().get() != direction) {
            throw new IllegalStateException("Message " + message.getClass() + " may not travel " + direction);
        }
        ByteBuf bytes = Unpooled.buffer();
        bytes.writeByte(sent.index());
        sent.encoder().accept(message, new FriendlyByteBuf(bytes));

        Message<Object> received = (Message<Object>) byIndex.get((int) bytes.readUnsignedByte());
        Object decoded = received.decoder().apply(new FriendlyByteBuf(bytes));
        if (bytes.isReadable()) {
            throw new IllegalStateException("Message " + message.getClass() + " left " + bytes.readableBytes() + " bytes unread");
        }
        if (handle) {
            NetworkEvent.Context context = new NetworkEvent.Context(direction, sender);
            received.handler().accept(decoded, () -> context);
        }
    }
}
