// Stand-in for Forge.
package net.minecraftforge.event.server;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.eventbus.api.Event;

public record ServerStartingEvent(MinecraftServer getServer) implements Event {
}
