// Stand-in for Minecraft: who runs a command (the console has level 4); its feedback is printed.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;

public record CommandSourceStack(MinecraftServer getServer, int level) {
    public boolean m_6761_(int required) {
        return level >= required;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        System.out.println(message.get().getString());
    }
}
