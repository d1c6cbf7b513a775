/*
 * Builds the sidebar scoreboards players see at three stages: live game points, the pre-game lobby
 * with its player list and countdown, and personal stats from PlayerDAO outside games. Each method
 * works through ScoreboardBuilder. When a suitable scoreboard already exists it is reused, and
 * otherwise a fresh OITC objective is created. The class is a lazily created singleton whose
 * plugin and settings fields are read on first use, so OITC.onEnable must already have run.
 * removeScoreboard puts a player back on the server's main scoreboard.
 */
package com.beldaro.oitc;

import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GamePlayer;
import com.beldaro.oitc.stats.PlayerDAO;
import com.beldaro.oitc.stats.PlayerDAOFactory;
import com.beldaro.oitc.util.ScoreboardBuilder;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.NameTagVisibility;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

public class ScoreboardManager {
	
	private static ScoreboardManager instance;
	private final Plugin plugin = OITC.getPlugin();
	private final SettingsManager sm = SettingsManager.getInstance();
	
	private ScoreboardManager() {}
	
	public static ScoreboardManager getInstance() {
		if (instance == null) {
			instance = new ScoreboardManager();
		}
		return instance;
	}
	
	private String getDate() {
		// The date is formatted on every call as day/month/year, with a two-digit day and month.
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(System.currentTimeMillis()));
	}
	
	public Scoreboard getGameScoreboard(Game game) {
		// The setting is read once per build, but only the fresh-scoreboard branch applies it.
		// That branch gives each player a team named after them whose name tags are never shown.
		boolean tags = sm.getConfig().hideTags();
		ScoreboardBuilder builder;
		
		if (game.getScoreboard() != null) {
			builder = new ScoreboardBuilder(game.getScoreboard());
			builder.removeLine(DisplaySlot.SIDEBAR, 2);
			for (GamePlayer gp : game.getPlayers()) {
				builder.addLine(DisplaySlot.SIDEBAR, gp.getPoints(), gp.getName());
			}
		} else {
			builder = new ScoreboardBuilder();
			builder.addObjective("§e§lOITC", DisplaySlot.SIDEBAR);
			for (GamePlayer gp : game.getPlayers()) {
				builder.addLine(DisplaySlot.SIDEBAR, gp.getPoints(), gp.getName());
				if (tags) {
					Team team = builder.addTeam(gp.getName());
                    team.addEntry(gp.getName());
                    team.setNameTagVisibility(NameTagVisibility.NEVER);
				}
			}
		}
		
		return builder.build();
	}
	
	/**
	 * Returns kills per death rounded to two decimals. With no deaths the kill count itself is
	 * returned, and zero kills give 0. Example: 7 kills and 3 deaths give 2.333..., which is
	 * formatted as "2.33" and parsed back to 2.33.
	 */
	private double getKD(int kills, int deaths) {
		if (kills == 0 && deaths == 0) {
			return 0;
		} else if (kills > 0 && deaths == 0) {
			return kills;
		} else if (kills == 0 && deaths > 0) {
			return 0;
		} else {
			DecimalFormat df = new DecimalFormat("#.##");
			// DecimalFormat follows the default locale, which may print a comma as the decimal
			// separator. Replacing the comma keeps Double.parseDouble from failing.
			return Double.parseDouble(df.format((double) kills / deaths).replace(',', '.'));
		}
	}
	
	public Scoreboard getLobbyScoreboard(Game game, Player player, int countdown) {
		ScoreboardBuilder builder;
		
		// The scoreboard is reused only if the player is off the main scoreboard and their sidebar
		// objective has this name. In that case only the countdown and player lines are refreshed.
		if (player.getScoreboard() != plugin.getServer().getScoreboardManager().getMainScoreboard() &&
				player.getScoreboard().getObjective(DisplaySlot.SIDEBAR).getName().equals("§e§l OITC ")) {
			// If the player is already using a scoreboard, rebuild the previous scoreboard
			builder = new ScoreboardBuilder(player.getScoreboard());
			builder.setLine(DisplaySlot.SIDEBAR, 0, "§eCountdown: §f" + countdown + "s");
			builder.removeLine(DisplaySlot.SIDEBAR, 2);
			for (GamePlayer gp : game.getPlayers()) {
				builder.addLine(DisplaySlot.SIDEBAR, 2, "  §f" + gp.getName());
			}
		} else {
			builder = new ScoreboardBuilder();
			builder.addObjective("§e§lOITC", DisplaySlot.SIDEBAR);
			// Scores 6 down to 0 order the lines from top to bottom: date, arena, blank, heading,
			// player names, blank, countdown. The two blank lines use one and two spaces so their
			// entries stay distinct.
			builder.addLine(DisplaySlot.SIDEBAR, 6, "§7" + getDate());
			builder.addLine(DisplaySlot.SIDEBAR, 5, "§eArena: §f" + game.getActiveArena().getName());
			builder.addLine(DisplaySlot.SIDEBAR, 4, " ");
			builder.addLine(DisplaySlot.SIDEBAR, 3, "§ePlayers:");
			for (GamePlayer gp : game.getPlayers()) {
				builder.addLine(DisplaySlot.SIDEBAR, 2, "  §f" + gp.getName());
			}
			builder.addLine(DisplaySlot.SIDEBAR, 1, "  ");
			builder.addLine(DisplaySlot.SIDEBAR, 0, "§eCountdown: §f" + countdown + "s");
		}
		
		return builder.build();
	}
	
	public Scoreboard getMainScoreboard(Player player) {
		ScoreboardBuilder builder = new ScoreboardBuilder();
		PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(player.getUniqueId());
		
		builder.addObjective("§e§lOITC", DisplaySlot.SIDEBAR);
		// All ten lines go in one call. The blank entries are "" and " " so they differ from each
		// other. The win ratio's decimal point is shown as a comma, so 66.67 becomes 66,67%.
		builder.addLine(DisplaySlot.SIDEBAR, 
				"§e§lWGR: §f" + String.valueOf(getWinRatio(playerDAO.getGames(), playerDAO.getWins())).replace('.', ',') + "%", 
				"§eWins: §f" + playerDAO.getWins(), 
				"§eGames: §f" + playerDAO.getGames(), 
				"", 
				"§e§lKDR: §f" + getKD(playerDAO.getKills(), playerDAO.getDeaths()), 
				"§eDeaths: §f" + playerDAO.getDeaths(), 
				"§eKills: §f" + playerDAO.getKills(), 
				" ", 
				"§eLevel: §f" + playerDAO.getLevel(),
				"§7" + getDate()
		);
		
		return builder.build();
	}
		
	/**
	 * Returns the percentage of games won, rounded to two decimals. It is 0 for no games or no
	 * wins and exactly 100 when every game was won. Example: 2 wins in 3 games give 66.666...,
	 * which is formatted as "66.67" and parsed to 66.67.
	 */
	private double getWinRatio(int games, int wins) {
		if (games == 0) {
			return 0;
		} else if (games > 0 && wins == 0) {
			return 0;
		} else if (games == wins) {
			return 100;
		} else {
			DecimalFormat df = new DecimalFormat("#.##");
			return Double.parseDouble(df.format((double) wins / games * 100).replace(',', '.'));
		}
	}
	
	public void removeScoreboard(Player player) {
		player.setScoreboard(plugin.getServer().getScoreboardManager().getMainScoreboard());
	}
}
