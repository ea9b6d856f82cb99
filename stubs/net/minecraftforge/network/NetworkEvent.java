// Stand-in for Forge 47 (Minecraft 1.20.1), not the real class: only what RalmeTro calls, under the same names.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** What a message handler is given: the sender on the server side, none on the client. */
    public static class Context {
        private final NetworkDirection direction;
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(NetworkDirection direction, ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        public ServerPlayer getSender() {
            return sender;
        }

        /**
         * Runs the work on the receiving side's main thread: on the server at once, on the client
         * once the client's task at hand is done.
         */
        public CompletableFuture<Void> enqueueWork(Runnable work) {
            CompletableFuture<Void> done = new CompletableFuture<>();
            Runnable task = () -> {
                work.run();
                done.complete(null);
            };
            if (direction == NetworkDirection.PLAY_TO_CLIENT) {
                Minecraft.m_91087_().execute(task);
            } else {
                task.run();
            }
            return done;
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }
    }
}
