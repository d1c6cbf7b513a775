package com.beldaro.oitc.event.game;

import com.beldaro.oitc.game.Game;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a player is to leave a game; GameListener takes him out unless it is cancelled. A null
 * location leaves him where he is.
 */
public class PlayerLeaveGameEvent extends Event implements Cancellable {
	
	/**
	 * Bukkit finds handlers through the static getHandlerList, so this class keeps a list apart
	 * from the join event.
	 */
	private static final HandlerList handlers = new HandlerList();
	private final Player player;
	private final Game game;
	private final Location location;
	private boolean cancelled;
	
	/**
	 * The location is where the player is sent after leaving, and null keeps him in place.
	 */
	public PlayerLeaveGameEvent(Player player, Game game, Location location) {
		this.player = player;
		this.game = game;
		this.location = location;
	}
	
	public static HandlerList getHandlerList() {
		return handlers;
	}
	
	public Game getGame() {
		return game;
	}
	
	public HandlerList getHandlers() {
		return handlers;
	}
	
	public Location getLocation() {
		return location;
	}
	
	public Player getPlayer() {
		return player;
	}
	
	public boolean isCancelled() {
		return cancelled;
	}
	
	/**
	 * Cancelling keeps the player in the game.
	 */
	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}
