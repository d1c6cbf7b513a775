/*
 * Typed getters over config.yml, each mapping one fixed key to a read from the Yaml base class.
 * They hold no state of their own and read the key on every call, so they always reflect whatever
 * values the base currently holds.
 */
package com.beldaro.oitc.config;

import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class Config extends Yaml {
	
	public Config(Plugin plugin) {
		super(plugin, "config.yml", false);
	}

	public List<String> allowedCommands() {
		return getStringList("game-allowed-commands");
	}
	
	public boolean arenaProtection() {
		return getBoolean("game-arena-protection");
	}
	
	public boolean broadcastChat() {
		return getBoolean("game-broadcast-chat");
	}
	
	public int countdown() {
		return getInt("game-countdown");
	}
	
	public boolean doubleJump() {
		return getBoolean("game-double-jump");
	}
	
	public int doubleJumpCooldown() {
		return getInt("game-double-jump-cooldown");
	}
	
	public boolean hideTags() {
		return getBoolean("game-hide-tags");
	}
	
	public boolean fallDamage() {
		return getBoolean("game-fall-damage");
	}
	
	/**
	 * The two sign line texts turn '&' colour codes into chat colours, so "&aTop" becomes green
	 * "Top". The matching stat keys are returned unchanged.
	 */
	public String leaderboardFirstLine() {
		return ChatColor.translateAlternateColorCodes('&', getString("leaderboard-first-line"));
	}
	
	public String leaderboardFirstStat() {
		return getString("leaderboard-first-stat");
	}
	
	public String leaderboardSecondLine() {
		return ChatColor.translateAlternateColorCodes('&', getString("leaderboard-second-line"));
	}
	
	public String leaderboardSecondStat() {
		return getString("leaderboard-second-stat");
	}
	
	public int lives() {
		return getInt("game-lives");
	}
	
	public int maxPlayers() {
		return getInt("game-max-players");
	}
	
	/**
	 * Read as a double, so a fractional distance such as 2.5 is kept.
	 */
	public double spawnDistance() {
		return getDouble("game-spawn-distance");
	}
	
	public int streakStart() {
		return getInt("game-streak-start");
	}
	
	public boolean toggleStatsScoreboard() {
		return getBoolean("toggle-stats-scoreboard");
	}
}
