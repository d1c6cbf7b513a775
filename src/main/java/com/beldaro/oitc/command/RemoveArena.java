/*
 * Deletes one named arena from a game. It checks the id argument first and then the name, stopping
 * with a message at the first failure. The Arena is then taken out of the game's in-memory list,
 * and its cache section is cleared and saved, so the arena is gone both now and after a reload.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Arena;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;

public class RemoveArena extends SubCommand {
	
	private GameManager gm;
	private SettingsManager sm;
	
	public RemoveArena() {
		super("removearena", "erases a game arena", "oitc removearena <id> <name>", "oitc.admin", false, "ra");
		gm = GameManager.getInstance();
		sm = SettingsManager.getInstance();
	}
	
	public void execute(CommandSender sender, String[] args) {
		int id;
		// The id is read from args[1], so a length of 1 means only the subcommand word was given.
		if (args.length == 1) {
			Message.SPECIFY_ID.sendRaw(sender);
			return;
		}
		try {
			// Any parse failure, such as "abc" or a value beyond int range, is reported with the
			// raw text and ends the command.
			id = Integer.parseInt(args[1]);
		} catch (Exception e) {
			sender.sendMessage(Message.BAD_INPUT.getString().replace("string", args[1]).toString());
			return;
		}
		if (!gm.exists(id)) {
			sender.sendMessage(Message.GAME_NOT_EXISTS.getString().replace("id", id).toString());
			return;
		}
		Game game = gm.getGame(id);
		if (args.length == 2) {
			Message.SPECIFY_NAME.sendRaw(sender);
			return;
		}
		// A null result means the game has no arena called args[2].
		if (gm.getArena(game, args[2]) == null) {
			sender.sendMessage(Message.ARENA_NOT_EXISTS.getString().replace("name", args[2]).toString());
			return;
		}
		Arena arena = gm.getArena(game, args[2]);
		game.getArenas().remove(arena);
		// Setting the path to null deletes the whole section, for example game.3.arena.lobby for
		// arena "lobby" in game 3.
		sm.getCache().set("game." + game.getId() + ".arena." + args[2], null);
		sm.getCache().save();
		sender.sendMessage(Message.ARENA_REMOVE.getString().replace("id", id).replace("name", args[2]).getMessage());
	}
}
