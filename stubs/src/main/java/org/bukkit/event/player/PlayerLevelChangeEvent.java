// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerLevelChangeEvent extends PlayerEvent {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	/**
	 * Takes no old or new level, unlike Bukkit's constructor.
	 */
	public PlayerLevelChangeEvent(Player player) {
		super(player);
	}
}
