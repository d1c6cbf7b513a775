// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.hanging;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class HangingBreakEvent extends HangingEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	/**
	 * Takes no removal cause, unlike Bukkit's constructor, which also needs a RemoveCause.
	 */
	public HangingBreakEvent(Hanging hanging) {
		super(hanging);
	}
}
