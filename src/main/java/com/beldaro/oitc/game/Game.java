/*
 * Holds one game's state, arenas, joined players and join sign, and offers player lookups used by
 * the countdown and game tasks. Every state change is pushed to the sign through updateSign. stop
 * ends a round by adding each player's deaths, kills and one game to their stored stats and
 * crediting a win to the top leaderboard entry. Ten seconds later it resets the players, rotates
 * to another arena and, with two or more players, starts a new countdown.
 */
package com.beldaro.oitc.game;

import com.beldaro.oitc.OITC;
import com.beldaro.oitc.ScoreboardManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.stats.GameLeaderboard;
import com.beldaro.oitc.stats.PlayerDAO;
import com.beldaro.oitc.stats.PlayerDAOFactory;
import com.beldaro.oitc.util.PacketMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;
import org.bukkit.scoreboard.Scoreboard;

public class Game {
	
	private final int id;
	private GameSign gameSign;
	private GameState state;
	private List<Arena> arenas;
	/**
	 * Mutable list shared by reference: Countdown, GameSign and GameThread read it through
	 * getPlayers or the methods here.
	 */
	private List<GamePlayer> players;
	private Scoreboard scoreboard;
	
	public Game(int id) {
		this.id = id;
		arenas = new ArrayList<Arena>();
		players = new ArrayList<GamePlayer>();
		state = GameState.JOINABLE;
	}
	
	public enum GameState {
		DISABLED, JOINABLE, STARTING, INGAME, RESETTING;
	}
	
	public List<Arena> getArenas() {
		return arenas;
	}
	
	public GameSign getGameSign() {
		return gameSign;
	}
	
	public int getId() {
		return id;
	}
	
	public List<GamePlayer> getPlayers() {
		return players;
	}
	
	public Scoreboard getScoreboard() {
		return scoreboard;
	}
	
	public void setGameSign(GameSign gameSign) {
		this.gameSign = gameSign;
	}
	
	public void setScoreboard(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
	
	public GameState getState() {
		return state;
	}
	
	public void setState(GameState state) {
		this.state = state;
	}
	
	public void broadcastMessage(PacketMessage message) {
		for (GamePlayer gp : players)
			gp.sendMessage(message);
	}
	
	public void broadcastMessage(String message) {
		for (GamePlayer gp : players)
			gp.getPlayer().sendMessage(message);
	}
	
	/**
	 * Returns the first arena whose active flag is set, or null when none is; setActiveArena
	 * clears the others when it sets one.
	 */
	public Arena getActiveArena() {
		for (Arena arena : arenas)
			if (arena.isActive())
				return arena;
		return null;
	}
	
	/**
	 * Builds a fresh array of players not marked dead; GameThread uses its length to decide
	 * whether play continues.
	 */
	public GamePlayer[] getAlivePlayers() {
		List<GamePlayer> list = new ArrayList<GamePlayer>();
		for (GamePlayer gp : players)
			if (!gp.isDead())
				list.add(gp);
		return list.toArray(new GamePlayer[list.size()]);
	}
	
	/**
	 * Matches by reference, not by name, so only the same Player object is found.
	 */
	public GamePlayer getGamePlayer(Player player) {
		for (GamePlayer gp : players)
			if (gp.getPlayer() == player)
				return gp;
		return null;
	}
	
	public GamePlayer getGamePlayer(String name) {
		for (GamePlayer gp : players)
			if (gp.getName().equalsIgnoreCase(name))
				return gp;
		return null;
	}
	
	/**
	 * Read from the settings cache under game.<id>.lobby, e.g. game.3.lobby for id 3; callers
	 * check for null before teleporting.
	 */
	public Location getLobby() {
		return SettingsManager.getInstance().getCache().getLocation("game." + id + ".lobby");
	}
	
	/**
	 * A linear scan keeps the smallest distance seen so far. Players 10,000,000 blocks or more
	 * away are ignored, and null is returned when no other live player qualifies.
	 */
	public GamePlayer getNearestPlayer(GamePlayer gp) {
		double nearestDistance = 10000000;
		GamePlayer nearestPlayer = null;
		
		for (GamePlayer other : players)
			if (!other.isDead() && other != gp && gp.getPlayer().getLocation().distance(other.getPlayer().getLocation()) < nearestDistance) {
				nearestDistance = gp.getPlayer().getLocation().distance(other.getPlayer().getLocation());
				nearestPlayer = other;
			}
		return nearestPlayer;
	}
	
	/**
	 * The live player nearest to location other than gp, as above.
	 */
	public GamePlayer getNearestPlayer(Location location, GamePlayer gp) {
		double nearestDistance = 10000000;
		GamePlayer nearestPlayer = null;
		
		for (GamePlayer other : players)
			if (!other.isDead() && other != gp && location.distance(other.getPlayer().getLocation()) < nearestDistance) {
				nearestDistance = location.distance(other.getPlayer().getLocation());
				nearestPlayer = other;
			}
		return nearestPlayer;
	}
	
	/**
	 * Clears every active arena in the list before setting the given one, so getActiveArena then
	 * returns it.
	 */
	public void setActiveArena(Arena arena) {
		for (Arena iterateArena : arenas)
			if (iterateArena.isActive())
				iterateArena.setActive(false);
		arena.setActive(true);
	}
	
	/**
	 * The field ends up holding the scoreboard built for the last player and stays unchanged when
	 * there are no players.
	 */
	public void setScoreboards() {
		for (GamePlayer gp : players) {
			scoreboard = ScoreboardManager.getInstance().getGameScoreboard(this);
			gp.getPlayer().setScoreboard(scoreboard);
		}
	}
	
	/**
	 * Outside INGAME the game only returns to JOINABLE, without stats or leaderboard; a running start
	 * freeze then cancels itself.
	 */
	public void stop() {
		if (getState() != GameState.INGAME) {
			state = GameState.JOINABLE;
			updateSign();
			return;
		}
		state = GameState.RESETTING;
		updateSign();
		// Points are keyed by player name, so the leaderboard's rank-1 key can be resolved with
		// getGamePlayer(String).
		Map<String, Integer> points = new HashMap<String, Integer>();
		for (GamePlayer gp : players) {
			points.put(gp.getName(), gp.getPoints());
			gp.getPlayer().setGameMode(GameMode.ADVENTURE);
			gp.setDead(false);
			gp.shootFirework();
			
			PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(gp.getUUID());
			PlayerDAOFactory.setDeaths(playerDAO.getUUID(), playerDAO.getDeaths() + gp.getDeaths());
			PlayerDAOFactory.setGames(playerDAO.getUUID(), playerDAO.getGames() + 1);
			PlayerDAOFactory.setKills(playerDAO.getUUID(), playerDAO.getKills() + gp.getKills());
		}
		GameLeaderboard leaderboard = new GameLeaderboard(this, points);
		leaderboard.display();
		
		String first = leaderboard.getKeyFromRank(1);
		// A win is credited only when two or more players are in the game, so a lone player's
		// round counts as played but not won.
		if (first != null && first.length() > 0 && players.size() > 1) {
			GamePlayer gp = getGamePlayer(first);
			PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(gp.getUUID());
			PlayerDAOFactory.setWins(playerDAO.getUUID(), playerDAO.getWins() + 1);
		}
		
		// Runs 200 ticks later, ten seconds at the normal tick rate, while the state stays
		// RESETTING.
		new BukkitRunnable() {
			
			@Override
			public void run() {
				state = GameState.JOINABLE;
				updateSign();
				for (GamePlayer gp : players) {
					for (Player player : OITC.getPlugin().getServer().getOnlinePlayers()) {
						player.showPlayer(gp.getPlayer());
						gp.getPlayer().showPlayer(player);
					}
					if (getLobby() != null)
						gp.getPlayer().teleport(getLobby());
					gp.clearInventory();
					gp.setDeaths(0);
					gp.setKills(0);
					gp.setPoints(0);
					gp.setStreak(0);
				}
				// With two or more arenas, it draws until the pick differs from the current one;
				// e.g. with arenas A and B while A is active, B is always chosen.
				if (arenas.size() >= 2) {
					Arena active = getActiveArena();
					Arena arena;
					Random random = new Random();
					do {
						arena = arenas.get(random.nextInt(arenas.size()));
					} while (arena == active);
					setActiveArena(arena);
				}
				if (players.size() >= 2)
					new Countdown(Game.this, SettingsManager.getInstance().getConfig().countdown(), 60, 45, 30, 15, 10, 5).run();
			}
		}.runTaskLater(OITC.getPlugin(), 200L);
	}
	
	public void updateSign() {
		if (gameSign != null)
			gameSign.update();
	}
}
