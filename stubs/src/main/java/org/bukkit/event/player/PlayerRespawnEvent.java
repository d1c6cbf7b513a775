// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.player;

import org.bukkit.*;
import org.bukkit.entity.*;
import org.bukkit.event.*;

public class PlayerRespawnEvent extends PlayerEvent {
	private static final HandlerList HANDLERS = new HandlerList();
	public HandlerList getHandlers() { return HANDLERS; }

	private Location respawnLocation;

	/**
	 * Ignores isBedSpawn, which Bukkit keeps for isBedSpawn().
	 */
	public PlayerRespawnEvent(Player respawnPlayer, Location respawnLocation, boolean isBedSpawn) {
		super(respawnPlayer);
		this.respawnLocation = respawnLocation;
	}

	public Location getRespawnLocation() { return respawnLocation; }
	public void setRespawnLocation(Location respawnLocation) { this.respawnLocation = respawnLocation; }
}
