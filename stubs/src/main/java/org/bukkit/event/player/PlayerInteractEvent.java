// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;
import org.bukkit.event.block.*;

public class PlayerInteractEvent extends PlayerEvent implements Cancellable {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private boolean cancel;
	public boolean isCancelled() { return cancel; }
	public void setCancelled(boolean cancel) { this.cancel = cancel; }

	protected Action action;

	public PlayerInteractEvent(Player who, Action action) {
		super(who);
		this.action = action;
	}

	public Action getAction() { return action; }
}
