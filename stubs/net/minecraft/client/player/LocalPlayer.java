// Stand-in for Minecraft: the player at the client, joined to its player on the server.
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public final ServerPlayer server;

    public LocalPlayer(ServerPlayer server) {
        super(server.m_36316_());
        this.server = server;
        server.client = this;
    }
}
