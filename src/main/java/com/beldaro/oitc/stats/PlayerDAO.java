/*
 * Holds one player's stored stats as read-only values, with getStat picking a stat by name
 * regardless of case.
 */
package com.beldaro.oitc.stats;

import java.util.UUID;

public class PlayerDAO {

	private int deaths, games, kills, level, wins;
	private String name;
	private UUID uuid;
	
	public PlayerDAO(UUID uuid, String name, int kills, int deaths, int games, int wins, int level) {
		this.uuid = uuid;
		this.name = name;
		this.kills = kills;
		this.deaths = deaths;
		this.games = games;
		this.wins = wins;
		this.level = level;
	}
	
	public int getDeaths() {
		return deaths;
	}
	
	public int getGames() {
		return games;
	}
	
	public int getKills() {
		return kills;
	}
	
	public int getLevel() {
		return level;
	}
	
	public String getName() {
		return name;
	}
	
	public UUID getUUID() {
		return uuid;
	}
	
	public int getWins() {
		return wins;
	}
	
	public int getStat(String stat) {
		if (stat.equalsIgnoreCase("deaths")) {
			return deaths;
		} else if (stat.equalsIgnoreCase("games")) {
			return games;
		} else if (stat.equalsIgnoreCase("kills")) {
			return kills;
		} else if (stat.equalsIgnoreCase("level")) {
			return level;
		} else if (stat.equalsIgnoreCase("wins")) {
			return wins;
		}
		// Unknown names give 0: "Kills" returns kills, but "points" returns 0. The leaderboard
		// stat settings must therefore use one of these five names.
		return 0;
	}
}
