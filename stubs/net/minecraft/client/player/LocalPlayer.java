// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

/**
 * The client's own player, connected to the server as the given ServerPlayer. Hands, shift key,
 * game mode and permission level are what the server synchronises, so they are read from it.
 */
public class LocalPlayer extends AbstractClientPlayer {
    public final ClientPacketListener f_108617_ = new ClientPacketListener();
    private final ServerPlayer serverPlayer;

    public LocalPlayer(ClientLevel level, ServerPlayer serverPlayer) {
        super(level, serverPlayer.m_36316_());
        this.serverPlayer = serverPlayer;
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return serverPlayer.m_21120_(hand);
    }

    @Override
    public boolean m_6144_() {
        return serverPlayer.m_6144_();
    }

    @Override
    public boolean m_7500_() {
        return serverPlayer.m_7500_();
    }

    @Override
    public boolean m_20310_(int level) {
        return serverPlayer.m_20310_(level);
    }
}
