/*
 * Rebuilds a ranking that maps each listed player's UUID string to their first configured stat,
 * then rewrites the leaderboard signs stored under main.leaderboard from it. A single shared
 * instance is used. Each stored key is read as a rank and fills four sign lines from the player at
 * that rank, or from dashes when no player holds it, and a skull above the sign is set to match.
 */
package com.beldaro.oitc.stats;

import com.beldaro.oitc.SettingsManager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.block.Skull;

public class PlayerLeaderboard extends Leaderboard {

	private static PlayerLeaderboard instance = null;

	private SettingsManager sm = SettingsManager.getInstance();

	private PlayerLeaderboard() {
		// Starts with a null base; update calls refresh to fill it before any rank lookup.
		super(null);
	}

	public static PlayerLeaderboard getInstance() {
		if (instance == null) {
			instance = new PlayerLeaderboard();
		}
		return instance;
	}

	// Cuts the name to at most 12 characters so it fits on a sign line
	private String format(String nick) {
		if (nick.length() <= 12) {
			return nick;
		} else {
			return nick.substring(0, 12);
		}
	}

	private void refresh() {
		Map<String, Integer> map = new HashMap<String, Integer>();

		for (PlayerDAO playerDAO : PlayerDAOFactory.getLeaderboardList()) {
			// Keyed by UUID string so update can turn it back with UUID.fromString; a repeated
			// UUID keeps only its last stat.
			map.put(playerDAO.getUUID().toString(), playerDAO.getStat(sm.getConfig().leaderboardFirstStat()));
		}

		// Replacing the map drops players who are no longer listed.
		base = map;
	}

	public void update() {
		refresh();

		// The ranking is refreshed even when there are no signs to write.
		if (sm.getCache().getConfigurationSection("main.leaderboard") == null) {
			plugin.getLogger().warning("Leaderboard update failed: No leaderboard signs have been found!");
			return;
		}

		try {
			for (String index : sm.getCache().getConfigurationSection("main.leaderboard").getKeys(false)) {
				if (sm.getCache().getLocation("main.leaderboard." + index).getBlock().getState() instanceof Sign) {
					try {
						Sign sign = (Sign) sm.getCache().getLocation("main.leaderboard." + index).getBlock().getState();
						Block blockAbove = sign.getLocation().add(0, 1, 0).getBlock();

						// A non-numeric key throws here and is caught below, so only that sign is
						// skipped.
						int rank = Integer.parseInt(index);

						if (getKeyFromRank(rank) != null) {

							UUID uuid = UUID.fromString(getKeyFromRank(rank));

							PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(uuid);

							sign.setLine(0, "#§l" + rank);
							sign.setLine(1, "§4§l" + format(playerDAO.getName()));
							sign.setLine(2, sm.getConfig().leaderboardFirstLine() + playerDAO.getStat(sm.getConfig().leaderboardFirstStat()));
							sign.setLine(3, sm.getConfig().leaderboardSecondLine() + playerDAO.getStat(sm.getConfig().leaderboardSecondStat()));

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

							// No player holds this rank; show a placeholder skull
							if (blockAbove != null && blockAbove.getState() instanceof Skull) {
								Skull skull = (Skull) blockAbove.getState();
								skull.setOwner("SampleUser");
								skull.update();
							}
						}

						// Without update the new lines are not shown in the world.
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
