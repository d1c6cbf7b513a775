package com.beldaro.oitc.game;

import org.bukkit.Location;

/**
 * A spawn point of an arena; a player holds it while he is placed there.
 */
public class Spawn extends Location {
	
	private GamePlayer gamePlayer;
	
	public Spawn(Location location) {
		// Copies world, position and direction, so later changes to the given location do not move
		// the spawn. A new spawn is free.
		super(location.getWorld(), location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
	}
	
	public GamePlayer getGamePlayer() {
		return gamePlayer;
	}
	
	/**
	 * Null frees the spawn.
	 */
	public void setGamePlayer(GamePlayer gamePlayer) {
		this.gamePlayer = gamePlayer;
	}
}
