// Stand-in for Minecraft 1.20.1, not the real class: only what RalmeTro calls, under the same names.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/** The server's side of a connected player. */
public class ServerPlayer extends Player {
    public ServerPlayer(Level level, GameProfile gameProfile) {
        super(level, gameProfile);
    }
}
