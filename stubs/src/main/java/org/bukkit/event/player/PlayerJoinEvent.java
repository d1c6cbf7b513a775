// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerJoinEvent extends PlayerEvent {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private String joinMessage;

	public PlayerJoinEvent(Player playerJoined, String joinMessage) {
		super(playerJoined);
		this.joinMessage = joinMessage;
	}

	public String getJoinMessage() { return joinMessage; }
}
