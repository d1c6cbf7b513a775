package com.beldaro.oitc;

import com.beldaro.oitc.game.Arena;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GamePlayer;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Singleton that holds every game and finds games, players and arenas among them.
 */
public class GameManager {
	
	/**
	 * Created on the first getInstance call, so every caller shares this one list of games.
	 */
	private static GameManager instance;
	private List<Game> games = new ArrayList<Game>();
	
	private GameManager() {}
	
	public static GameManager getInstance() {
		if (instance == null) {
			instance = new GameManager();
		}
		return instance;
	}
	
	public boolean exists(int id) {
		return getGame(id) != null;
	}
	
	public List<GamePlayer> getAllPlayers() {
		List<GamePlayer> list = new ArrayList<GamePlayer>();
		for (Game game : games)
			list.addAll(game.getPlayers());
		return list;
	}
	
	/**
	 * The name must match exactly; returns null when the game has no arena of that name.
	 */
	public Arena getArena(Game game, String name) {
		for (Arena arena : game.getArenas())
			if (arena.getName().equals(name))
				return arena;
		return null;
	}
	
	/**
	 * A new list each call, so clearing it changes no game.
	 */
	public List<Arena> getArenaList() {
		List<Arena> list = new ArrayList<Arena>();
		for (Game game : games)
			list.addAll(game.getArenas());
		return list;
	}
	
	public Game getGame(int id) {
		for (Game game : games)
			if (game.getId() == id)
				return game;
		return null;
	}
	
	/**
	 * Returns the first game in list order that holds the player, or null when he is in none.
	 */
	public Game getGame(Player player) {
		for (Game game : games)
			if (game.getGamePlayer(player) != null)
				return game;
		return null;
	}
	
	/**
	 * Returns the live list, not a copy, so CreateGame adds a game to the manager by adding to it.
	 */
	public List<Game> getGameList() {
		return games;
	}
	
	/**
	 * Checks every arena of every game, active or not.
	 */
	public boolean isInArena(Location location) {
		for (Arena arena : getArenaList())
			if (arena.contains(location))
				return true;
		return false;
	}
	
	public boolean isPlaying(Player player) {
		return getGame(player) != null;
	}
}
