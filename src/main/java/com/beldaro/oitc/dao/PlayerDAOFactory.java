/*
 * Store of player records keyed by UUID: register adds a player, the setters and updateName write
 * single fields, and getPlayerDAO or getList read records back as PlayerDAO views.
 */
package com.beldaro.oitc.dao;

import java.util.List;
import java.util.UUID;

public interface PlayerDAOFactory {

	public boolean contains(UUID uuid);

	public List<PlayerDAO> getList();

	public PlayerDAO getPlayerDAO(UUID uuid);
	
	public void register(UUID uuid, String name);

	public void setDeaths(UUID uuid, int deaths);

	public void setGames(UUID uuid, int games);
	
	public void setKills(UUID uuid, int kills);

	public void setLevel(UUID uuid, int level);

	public void setWins(UUID uuid, int wins);

	public void updateName(UUID uuid, String newName);
}
