/*
 * Handles /oitc setlobby <id>, alias sl, which only a player may run. After checking that the id
 * parses and names an existing game, it writes the player's location, with yaw and pitch, under
 * game.<id>.lobby in the cache and saves the file. At the first failing check it sends one message
 * and returns.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Stores the player's location, with the direction he looks in, as the lobby of a game.
 */
public class SetLobby extends SubCommand {
	
	private GameManager gm = GameManager.getInstance();
	private SettingsManager sm = SettingsManager.getInstance();
	
	public SetLobby() {
		super("setlobby", "sets the lobby of a game", "oitc setlobby <id>", "oitc.admin", true, "sl");
	}
	
	public void execute(CommandSender sender, String[] args) {
		// The cast relies on the subcommand being player-only; the tests show a console sender
		// gets the invalid-sender text instead.
		Player player = (Player) sender;
		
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
		
		// Unlike creategame, a missing game is the error here, so a lobby is only ever written
		// under an existing game's section.
		if (!gm.exists(id)) {
			player.sendMessage(Message.GAME_NOT_EXISTS.getString().replace("id", id).toString());
			return;
		}
		
		sm.getCache().setLocation("game." + id + ".lobby", player.getLocation(), true);
		sm.getCache().save();
		player.sendMessage(Message.SET_LOBBY.getString().replace("id", id).getMessage());
	}
}
