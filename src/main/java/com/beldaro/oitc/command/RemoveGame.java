/*
 * Deletes a whole game by id. After the same id checks as the other admin commands, the Game is
 * dropped from the manager's list and its entire cache section is cleared and saved.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;

public class RemoveGame extends SubCommand {
	
	private GameManager gm;
	private SettingsManager sm;
	
	public RemoveGame() {
		super("removegame", "removes a game and its arenas", "oitc removegame <id>", "oitc.admin", false, "rg");
		gm = GameManager.getInstance();
		sm = SettingsManager.getInstance();
	}
	
	public void execute(CommandSender sender, String[] args) {
		int id;
		if (args.length == 1) {
			Message.SPECIFY_ID.sendRaw(sender);
			return;
		}
		try {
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
		// The manager builds a new arena list on each call, so clearing it drops no game's arenas.
		gm.getArenaList().clear();
		// Removing the game from the list and nulling game.<id> keeps memory and the saved cache
		// in step. With id 4, the section game.4 is removed, including its arena and sign entries.
		gm.getGameList().remove(game);
		sm.getCache().set("game." + game.getId(), null);
		sm.getCache().save();
		sender.sendMessage(Message.GAME_REMOVE.getString().replace("id", id).getMessage());
	}
}
