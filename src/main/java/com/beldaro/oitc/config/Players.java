/*
 * Stores per-player stats in players.yml, keyed by UUID with Name, Kills, Deaths, Games, Wins and
 * Level beneath each. The setters and the name check only change the loaded values. Of these
 * methods, only register calls save, so other changes reach the file only when something else
 * saves.
 */
package com.beldaro.oitc.config;

import com.beldaro.oitc.stats.PlayerDAO;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.bukkit.plugin.Plugin;

public class Players extends Yaml {
	
	public Players(Plugin plugin) {
		super(plugin, "players.yml", true);
	}
	
	public void checkNameChange(UUID id, String newName) {
		String oldName = getString(id + ".Name");
		// The stored name is rewritten only when it differs from newName.
		if (oldName.equals(newName)) {
			return;
		}
		set(id + ".Name", newName);
	}
	
	public boolean contains(UUID id) {
		// A player counts as known when a section exists at their UUID string.
		return getConfigurationSection(String.valueOf(id)) != null;
	}
	
	public String getLastKnownName(UUID id) {
		return getString(id + ".Name");
	}
	
	public List<PlayerDAO> getLeaderboard() {
		List<PlayerDAO> list = new ArrayList<PlayerDAO>();
		// Every top-level key is parsed as a UUID, and a key that is not one makes UUID.fromString
		// throw. The list is built unsorted.
		for (String s : getConfigurationSection("").getKeys(false)) {
			list.add(getPlayerDAO(UUID.fromString(s)));
		}
		return list;
	}
	
	public PlayerDAO getPlayerDAO(UUID id) {
		// Missing counters read as 0, the default of Bukkit's getInt.
		return new PlayerDAO(id, getString(id + ".Name"), getInt(id + ".Kills"), getInt(id + ".Deaths"), getInt(id + ".Games"), getInt(id + ".Wins"), getInt(id + ".Level"));
	}
	
	public void register(PlayerDAO playerDAO) {
		UUID id = playerDAO.getUUID();
		String name = playerDAO.getName();
		set(id + ".Name", name);
		set(id + ".Kills", 0);
		set(id + ".Deaths", 0);
		set(id + ".Games", 0);
		set(id + ".Wins", 0);
		set(id + ".Level", 1);
		save();
	}
	
	public void setDeaths(UUID id, int i) {
		set(id + ".Deaths", i);
	}
	
	public void setGames(UUID id, int i) {
		set(id + ".Games", i);
	}
	
	public void setKills(UUID id, int i) {
		set(id + ".Kills", i);
	}
	
	public void setLevel(UUID id, int i) {
		set(id + ".Level", i);
	}
	
	public void setWins(UUID id, int i) {
		set(id + ".Wins", i);
	}
}
