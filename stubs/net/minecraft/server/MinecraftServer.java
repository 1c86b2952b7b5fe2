// Stand-in for Minecraft: a server in a folder, with its players online.
package net.minecraft.server;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final File directory;
    /**
     * Minecraft keeps online players in its PlayerList; this stub holds them directly here.
     */
    public final List<ServerPlayer> players = new ArrayList<>();

    public MinecraftServer(File directory) {
        this.directory = directory;
    }

    public File m_6237_() {
        return directory;
    }

    public ServerPlayer getPlayer(String name) {
        return players.stream().filter(p -> p.m_36316_().getName().equalsIgnoreCase(name)).findFirst().orElse(null);
    }
}
