/*
 * Keeps the leaderboard signs current: update reloads every stored player's first configured stat,
 * ranks players by it, and writes each configured sign with the player at that rank, also setting
 * any skull above it to that player.
 */
package com.beldaro.oitc.util;

import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.dao.DAOFactory;
import com.beldaro.oitc.dao.PlayerDAO;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;

public class MainLeaderboard extends Leaderboard {

	private static MainLeaderboard instance;

	private SettingsManager sm = SettingsManager.getInstance();

	private MainLeaderboard() {
		// Base stays null until refresh replaces it, so update must run before any rank lookup.
		super(null);
	}

	public static MainLeaderboard getInstance() {
		if (instance == null) {
			instance = new MainLeaderboard();
		}
		return instance;
	}

	private String format(String name) {
		// Names longer than 12 characters are cut, so a 16-letter name keeps its first 12.
		if (name.length() <= 12)
			return name;
		else
			return name.substring(0, 12);
	}

	private void refresh() {
		Map<String, Integer> map = new HashMap<String, Integer>();
		for (PlayerDAO playerDAO : DAOFactory.getPlayerFactory().getList()) {
			// Keys are UUID strings, so ties in the stat are ordered by UUID text.
			map.put(playerDAO.getUUID().toString(), playerDAO.get(sm.getConfig().leaderboardFirstStat()));
		}
		this.base = map;
	}

	public void update() {
		refresh();

		if (sm.getCache().getConfigurationSection("main.leaderboard") == null) {
			plugin.getLogger().warning("Leaderboard update failed: No leaderboard signs have been found!");
			return;
		}
		try {
			// Each key under main.leaderboard is a rank number naming which place that sign shows.
			for (String index : sm.getCache().getConfigurationSection("main.leaderboard").getKeys(false)) {
				if (sm.getCache().getLocation("main.leaderboard." + index).getBlock().getState() instanceof Sign) {
					// Failures are caught per sign, so a non-numeric key or a bad record skips
					// only that sign.
					try {
						Sign sign = (Sign) sm.getCache().getLocation("main.leaderboard." + index).getBlock().getState();
						Block blockAbove = sign.getLocation().add(0, 1, 0).getBlock();
						int rank = Integer.parseInt(index);
						if (getKeyFromRank(rank) != null) {
							UUID uuid = UUID.fromString(getKeyFromRank(rank));
							PlayerDAO playerDAO = DAOFactory.getPlayerFactory().getPlayerDAO(uuid);
							sign.setLine(0, "#§l" + rank);
							sign.setLine(1, "§4§l" + format(playerDAO.getName()));
							sign.setLine(2, sm.getConfig().leaderboardFirstLine() + playerDAO.get(sm.getConfig().leaderboardFirstStat()));
							sign.setLine(3, sm.getConfig().leaderboardSecondLine() + playerDAO.get(sm.getConfig().leaderboardSecondStat()));
							if (blockAbove != null && blockAbove.getState() instanceof Skull) {
								Skull skull = (Skull) blockAbove.getState();
								skull.setOwner(playerDAO.getName());
								skull.update();
							}
						} else {
							sign.setLine(0, "#§l" + rank);
							sign.setLine(1, "§4§l---");
							sign.setLine(2, sm.getConfig().leaderboardFirstLine() + "---");
							sign.setLine(3, sm.getConfig().leaderboardSecondLine() + "---");
							if (blockAbove != null && blockAbove.getState() instanceof Skull) {
								Skull skull = (Skull) blockAbove.getState();
								skull.setOwner("ExamplePlayer");
								skull.update();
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
