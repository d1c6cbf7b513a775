/*
 * Rebuilds the games from the cache at startup in three passes. The first creates a Game for each
 * key under "game". The second loads each game's arenas with their bounds and spawns and picks a
 * random active arena. The third reattaches join signs. Each pass has its own try block, so an
 * exception ends only the pass it occurs in.
 */
package com.beldaro.oitc.config;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Arena;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GameSign;
import com.beldaro.oitc.game.Spawn;

import java.util.Random;

import org.bukkit.Location;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.plugin.Plugin;

public class DataLoader {
	
	private final Cache cache;
	private final GameManager manager;
	private final Plugin plugin;
	
	public DataLoader(Plugin plugin) {
		// Configs are loaded before the cache is fetched and load() runs, since every pass reads
		// from that cache.
		SettingsManager.getInstance().loadConfigs();
		this.cache = SettingsManager.getInstance().getCache();
		this.manager = GameManager.getInstance();
		this.plugin = plugin;
		load();
	}
	
	private void load() {
		try {
			// The return leaves load() entirely, so the arena and sign passes are skipped too.
			if (cache.getConfigurationSection("game") == null) {
				plugin.getLogger().warning("There are no games set up yet!");
				return;
			}
			for (String string : cache.getConfigurationSection("game").getKeys(false)) {
				try {
					// Each key under "game" must be an integer: "2" makes Game 2, while a key like
					// "lobby" is logged and skipped and the rest still load.
					int id = Integer.parseInt(string);
					manager.getGameList().add(new Game(id));
				} catch (Exception e) {
					plugin.getLogger().severe(string + " is not a valid game id");
				}
			}
		} catch (Exception e) { e.printStackTrace(); }
		
		try {
			for (Game game : manager.getGameList()) {
				if (cache.getConfigurationSection("game." + game.getId() + ".arena") == null) {
					plugin.getLogger().warning("No arenas were found for game " + game.getId());
					continue;
				}
				for (String s : cache.getConfigurationSection("game." + game.getId() + ".arena").getKeys(false)) {
					// Both corners must resolve to a Location; if either is missing, only this
					// arena is skipped.
					if (cache.getLocation("game." + game.getId() + ".arena." + s + ".bounds.min") == null || cache.getLocation("game." + game.getId() + ".arena." + s + ".bounds.max") == null) {
						plugin.getLogger().warning("Arena " + s + " could not be loaded because of invalid border locations");
						continue;
					}
					Location max = cache.getLocation("game." + game.getId() + ".arena." + s + ".bounds.max"),
							 min = cache.getLocation("game." + game.getId() + ".arena." + s + ".bounds.min");
					// Arena takes the max corner before the min corner.
					Arena arena  = new Arena(s, max, min);
					
					// An arena with no spawn section is still added, with an empty spawn list.
					if (cache.getConfigurationSection("game." + game.getId() + ".arena." + arena.getName() + ".spawn") != null) {
						for (String string : cache.getConfigurationSection("game." + game.getId() + ".arena." + arena.getName() + ".spawn").getKeys(false)) {
							Location location = cache.getLocation("game." + game.getId() + ".arena." + arena.getName() + ".spawn." + string);
							arena.getSpawns().add(new Spawn(location));
						}
					}
					game.getArenas().add(arena);
				}
				// All arenas of this game may have been skipped as invalid
				if (game.getArenas().isEmpty()) {
					continue;
				}
				// One arena is picked uniformly: with 3 loaded arenas, nextInt(3) gives index 0, 1
				// or 2.
				Random rand = new Random();
				Arena arena = game.getArenas().get(rand.nextInt(game.getArenas().size()));
				game.setActiveArena(arena);
			}
		} catch (Exception e) { e.printStackTrace(); }
		
		try {
			for (Game game : manager.getGameList()) {
				if (cache.getLocation("game." + game.getId() + ".sign") == null) {
					plugin.getLogger().warning("No join sign was found for game " + game.getId());
					continue;
				}
				// The stored location is resolved to whatever block is there now; if it is no
				// longer a sign, the game is left without a GameSign.
				BlockState blockState = cache.getLocation("game." + game.getId() + ".sign").getBlock().getState();
				if (!(blockState instanceof Sign)) {
					plugin.getLogger().warning("The join sign of game " + game.getId() + " was corrupted!");
					continue;
				}
				GameSign gameSign = new GameSign(game, (Sign) blockState);
				game.setGameSign(gameSign);
				gameSign.update();
			}
		} catch (Exception e) { e.printStackTrace(); }
	}
}
