// Stand-in for Forge's network.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    /** sender: the player who sent the packet to the server; null on the client. */
    public record Context(ServerPlayer getSender) {
        public void enqueueWork(Runnable work) {
            work.run();
        }

        public void setPacketHandled(boolean handled) {
        }
    }
}
