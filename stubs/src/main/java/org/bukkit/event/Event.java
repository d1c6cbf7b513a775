// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event;

public abstract class Event {
	public String getEventName() { return getClass().getSimpleName(); }
	public abstract HandlerList getHandlers();
}
