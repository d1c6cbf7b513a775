/*
 * Handles /oitc creategame <id>, alias cg, from a player or the console. It parses the id, turns
 * away an id already in use, then adds a new Game to the shared GameManager list and an empty
 * game.<id> section to the cache, saving the file at once. At the first failing check it sends one
 * message and changes nothing.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;

/**
 * Adds a new game with the given id; its section in the cache is what DataLoader reads back.
 */
public class CreateGame extends SubCommand {
	
	private GameManager gm = GameManager.getInstance();
	private SettingsManager sm = SettingsManager.getInstance();
	
	public CreateGame() {
		super("creategame", "creates a new game", "oitc creategame <id>", "oitc.admin", false, "cg");
	}
	
	public void execute(CommandSender sender, String[] args) {
		// args[0] is the subcommand name itself, so a length of 1 means no id was typed.
		if (args.length == 1) {
			Message.SPECIFY_ID.sendRaw(sender);
			return;
		}
		
		int id;
		
		try {
			id = Integer.parseInt(args[1]);
		} catch (Exception e) {
			sender.sendMessage(Message.BAD_INPUT.getString().replace("string", args[1]).toString());
			return;
		}
		
		if (gm.exists(id)) {
			sender.sendMessage(Message.GAME_EXISTS.getString().replace("id", id).toString());
			return;
		}
		
		// The game is added before the cache is written, so exists(id) sees it straight away.
		gm.getGameList().add(new Game(id));
		sm.getCache().createSection("game." + id);
		sm.getCache().save();
		sender.sendMessage(Message.GAME_CREATE.getString().replace("id", id).getMessage());
	}
}
