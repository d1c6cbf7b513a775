// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerMoveEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	/**
	 * Always false: unlike Bukkit, no setCancelled exists here.
	 */
	public boolean isCancelled() { return cancel; }

	private Location to;

	public PlayerMoveEvent(Player player, Location to) {
		super(player);
		this.to = to;
	}

	public Location getTo() { return to; }
}
