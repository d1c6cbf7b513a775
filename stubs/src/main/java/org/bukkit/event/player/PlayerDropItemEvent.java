// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerDropItemEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	/**
	 * Has no dropped Item, which Bukkit's constructor requires and getItemDrop returns.
	 */
	public PlayerDropItemEvent(Player player) {
		super(player);
	}
}
