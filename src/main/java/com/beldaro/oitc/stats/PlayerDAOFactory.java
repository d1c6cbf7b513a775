/*
 * Routes every player stats read and write to one of two stores. When SQL is enabled in the
 * settings, it uses the SQL manager; otherwise it uses the players file held by the settings
 * manager. The setting is checked on each call, so every method follows whatever the config says
 * at that moment. Each method passes its arguments through unchanged.
 */
package com.beldaro.oitc.stats;

import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.sql.SQLManager;

import java.util.List;
import java.util.UUID;

public class PlayerDAOFactory {
	
	/**
	 * Both singletons are fetched when this class first loads, so they must be ready before any
	 * method here is first called.
	 */
	private static SettingsManager sm = SettingsManager.getInstance();
	private static SQLManager sql = SQLManager.getInstance();
	
	public static void checkName(UUID uuid, String name) {
		if (sm.getSQLConfig().isEnabled()) {
			sql.checkNameChange(uuid, name);
		} else {
			sm.getPlayers().checkNameChange(uuid, name);
		}
	}
	
	public static boolean contains(UUID uuid) {
		if (sm.getSQLConfig().isEnabled()) {
			return sql.contains(uuid);
		} else {
			return sm.getPlayers().contains(uuid);
		}
	}
	
	public static List<PlayerDAO> getLeaderboardList() {
		if (sm.getSQLConfig().isEnabled()) {
			return sql.getLeaderboard();
		} else {
			return sm.getPlayers().getLeaderboard();
		}
	}
	
	public static PlayerDAO getPlayerDAO(UUID uuid) {
		if (sm.getSQLConfig().isEnabled()) {
			return sql.getPlayerDAO(uuid);
		} else {
			return sm.getPlayers().getPlayerDAO(uuid);
		}
	}
	
	public static PlayerDAO registerPlayerDAO(UUID uuid, String name) {
		// New players start with zero kills, deaths, games and wins and level 1. The same object
		// is returned, so the caller can use it without reading it back from the store.
		PlayerDAO playerDAO = new PlayerDAO(uuid, name, 0, 0, 0, 0, 1);
		if (sm.getSQLConfig().isEnabled()) {
			sql.register(playerDAO);
		} else {
			sm.getPlayers().register(playerDAO);
		}
		return playerDAO;
	}
	
	public static void setDeaths(UUID uuid, int deaths) {
		if (sm.getSQLConfig().isEnabled()) {
			sql.setDeaths(uuid, deaths);
		} else {
			sm.getPlayers().setDeaths(uuid, deaths);
		}
	}
	
	public static void setGames(UUID uuid, int games) {
		if (sm.getSQLConfig().isEnabled()) {
			sql.setGames(uuid, games);
		} else {
			sm.getPlayers().setGames(uuid, games);
		}
	}
	
	public static void setKills(UUID uuid, int kills) {
		if (sm.getSQLConfig().isEnabled()) {
			sql.setKills(uuid, kills);
		} else {
			sm.getPlayers().setKills(uuid, kills);
		}
	}
	
	public static void setLevel(UUID uuid, int level) {
		if (sm.getSQLConfig().isEnabled()) {
			sql.setLevel(uuid, level);
		} else {
			sm.getPlayers().setLevel(uuid, level);
		}
	}
	
	public static void setWins(UUID uuid, int wins) {
		if (sm.getSQLConfig().isEnabled()) {
			sql.setWins(uuid, wins);
		} else {
			sm.getPlayers().setWins(uuid, wins);
		}
	}
}
