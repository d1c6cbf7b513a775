// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.hanging;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class HangingBreakEvent extends HangingEvent implements Cancellable {
	public enum RemoveCause {
		ENTITY, EXPLOSION, OBSTRUCTION, PHYSICS, DEFAULT
	}

	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }
	public static HandlerList getHandlerList() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	private final RemoveCause cause;

	public HangingBreakEvent(Hanging hanging, RemoveCause cause) {
		super(hanging);
		this.cause = cause;
	}

	public RemoveCause getCause() { return cause; }
}
