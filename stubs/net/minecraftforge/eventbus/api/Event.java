// Stand-in for Forge's event bus: what every event is.
package net.minecraftforge.eventbus.api;

public interface Event {
}
