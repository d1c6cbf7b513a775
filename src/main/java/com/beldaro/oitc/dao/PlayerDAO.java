/*
 * Read-only view of one stored player's stats; get looks up a stat by name.
 */
package com.beldaro.oitc.dao;

import java.util.UUID;

public interface PlayerDAO {
	
	public int get(String s);

	public int getDeaths();
	
	public int getGames();

	public int getKills();
	
	public int getLevel();

	public String getName();

	public UUID getUUID();
	
	public int getWins();
}
