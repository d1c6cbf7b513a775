/*
 * Admin subcommand that records the player's current spot as a new spawn in a named arena of a
 * game. It checks the game id, the arena name and that the player is standing inside the arena. It
 * then adds the spawn in memory and writes it to the cache file straight away.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Arena;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.Spawn;
import com.beldaro.oitc.util.Message;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class AddSpawn extends SubCommand {
	
	private GameManager gm = GameManager.getInstance();
	private SettingsManager sm = SettingsManager.getInstance();
	
	public AddSpawn() {
		super("addspawn", "adds a spawn to an arena", "oitc addspawn <id> <name>", "oitc.admin", true, "as");
	}

	public void execute(CommandSender sender, String[] args) {
		// The cast relies on this subcommand being declared player-only, which the dispatcher
		// checks before calling it.
		Player player = (Player) sender;
		
		// args[0] holds the subcommand name, so the id is args[1] and the arena name is args[2].
		if (args.length == 1) {
			Message.SPECIFY_ID.sendRaw(player);
			return;
		}
		
		int id;
		
		try {
			id = Integer.parseInt(args[1]);
		} catch (Exception e) {
			player.sendMessage(Message.BAD_INPUT.getString().replace("string", args[1]).toString());
			return;
		}
		
		if (!gm.exists(id)) {
			player.sendMessage(Message.GAME_NOT_EXISTS.getString().replace("id", id).toString());
			return;
		}
		
		Game game = gm.getGame(id);
		
		if (args.length == 2) {
			Message.SPECIFY_NAME.sendRaw(player);
			return;
		}
		
		Arena arena = gm.getArena(game, args[2]);
		
		if (arena == null) {
			player.sendMessage(Message.ARENA_NOT_EXISTS.getString().replace("id", id).replace("string", args[2]).toString());
			return;
		}
		
		if (!arena.contains(player.getLocation())) {
			Message.OUTSIDE_BORDERS.sendRaw(player);
			return;
		}
		
		Location location = player.getLocation().clone();
		// Pitch is reset so players spawn looking level, while the yaw is kept from the direction
		// the admin faced.
		location.setPitch(0);
		Spawn spawn = new Spawn(location);
		
		arena.getSpawns().add(spawn);
		// The key uses the list size after adding, so numbering starts at 1. For example, the
		// third spawn is stored under spawn.3.
		sm.getCache().setLocation("game." + game.getId() + ".arena." + arena.getName() + ".spawn." + arena.getSpawns().size(), spawn, true);
		sm.getCache().save();
		player.sendMessage(Message.SPAWN_ADD.getString().replace(
			"name", args[2]).replace(
			"number", arena.getSpawns().size()
		).getMessage());
	}
}
