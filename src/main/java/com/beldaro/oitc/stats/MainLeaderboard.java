/*
 * Keeps the server-wide leaderboard on placed signs. update reloads each stored player's chosen
 * stat into the ranking map, keyed by UUID string. For each sign location saved in the cache under
 * main.leaderboard.<rank>, it writes the rank, name and two stats, and sets the owner of a skull
 * directly above. Ranks with no player get placeholder lines. The base map starts null, so
 * rankings are usable only after update has run.
 */
package com.beldaro.oitc.stats;

import com.beldaro.oitc.SettingsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;

public class MainLeaderboard extends Leaderboard {
	
	private static MainLeaderboard instance;
	private SettingsManager sm;
	
	private MainLeaderboard() {
		super(null);
		this.sm = SettingsManager.getInstance();
	}
	
	public static MainLeaderboard getInstance() {
		if (instance == null) {
			instance = new MainLeaderboard();
		}
		return instance;
	}
	
	/**
	 * Cuts names to at most 12 characters to fit a sign line; for example, a 16-character name
	 * keeps its first 12.
	 */
	private String format(String name) {
		if (name.length() <= 12) {
			return name;
		} else {
			return name.substring(0, 12);
		}
	}
	
	private void refresh() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (PlayerDAO player : PlayerDAOFactory.getLeaderboardList()) {
			map.put(player.getUUID().toString(), player.getStat(sm.getConfig().leaderboardFirstStat()));
		}
		super.base = map;
	}
	
	public void update() {
		refresh();
		
		if (sm.getCache().getConfigurationSection("main.leaderboard") == null) {
			plugin.getLogger().warning("Leaderboard update failed: No leaderboard signs have been found!");
			return;
		}
		
		try {
			// Each key under the section is the rank to show, so a key that is not a number fails
			// in parseInt and only that sign is skipped.
			Set<String> signs = sm.getCache().getConfigurationSection("main.leaderboard").getKeys(false);
			Sign sign;
			for (String index : signs) {
				// Locations whose block is no longer a sign are passed over without a message.
				if (sm.getCache().getLocation("main.leaderboard." + index).getBlock().getState() instanceof Sign) {
					try {
						sign = (Sign) sm.getCache().getLocation("main.leaderboard." + index).getBlock().getState();
						Block blockAbove = sign.getLocation().add(0, 1, 0).getBlock();
						int rank = Integer.parseInt(index);
						if (getKeyFromRank(rank) != null) {
							UUID uuid = UUID.fromString(getKeyFromRank(rank));
							PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(uuid);
							sign.setLine(0, "#§l" + rank);
							sign.setLine(1, "§4§l" + format(playerDAO.getName()));
							sign.setLine(2, sm.getConfig().leaderboardFirstLine() + playerDAO.getStat(sm.getConfig().leaderboardFirstStat()));
							sign.setLine(3, sm.getConfig().leaderboardSecondLine() + playerDAO.getStat(sm.getConfig().leaderboardSecondStat()));
							if (blockAbove != null) {
								if (blockAbove.getState() instanceof Skull) {
									Skull skull = (Skull) blockAbove.getState();
									skull.setOwner(playerDAO.getName());
									skull.update();
								}
							}
						} else {
							sign.setLine(0, "#§l" + rank);
							sign.setLine(1, "§4§l---");
							sign.setLine(2, sm.getConfig().leaderboardFirstLine() + "---");
							sign.setLine(3, sm.getConfig().leaderboardSecondLine() + "---");
							if (blockAbove != null) {
								if (blockAbove.getState() instanceof Skull) {
									Skull skull = (Skull) blockAbove.getState();
									skull.setOwner("SamplePlayer");
									skull.update();
								}
							}
						}
						sign.update();
					} catch (Exception e) {
						e.printStackTrace();
						plugin.getLogger().severe("Leaderboard update failed. Caused by: " + e.getCause());
					}
				}
			}
			plugin.getLogger().info("Leaderboards have been refreshed");
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
}
