// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.UUID;

/** The client's connection, with the tab list of players on the server. */
public class ClientPacketListener {
    private final List<PlayerInfo> players = new ArrayList<>();

    public PlayerInfo m_104949_(UUID id) {
        for (PlayerInfo info : players) {
            if (info.m_105312_().getId().equals(id)) {
                return info;
            }
        }
        return null;
    }

    public Collection<PlayerInfo> m_105142_() {
        return players;
    }
}
