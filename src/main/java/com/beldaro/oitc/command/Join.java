/*
 * Player subcommand that checks whether the player may enter a game and, if so, raises
 * PlayerJoinGameEvent with the game's lobby. The move itself is left to whatever handles that
 * event.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.OITC;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.event.game.PlayerJoinGameEvent;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Join extends SubCommand {
	
	private GameManager gm = GameManager.getInstance();
	private SettingsManager sm = SettingsManager.getInstance();
	
	public Join() {
		super("join", "joins a game", "oitc join <id>", null, true, "j");
	}

	public void execute(CommandSender sender, String[] args) {
		Player player = (Player) sender;
		
		// This is checked before the arguments are parsed, so a player already in a game is
		// refused even when the id is bad.
		if (gm.isPlaying(player)) {
			Message.ALREADY_PLAYING.sendRaw(player);
			return;
		}
		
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
		
		if (game.getState() != Game.GameState.JOINABLE) {
			Message.IN_PROGRESS.sendRaw(player);
			return;
		}
		
		// The capacity test uses >=, so with maxPlayers set to 8 a ninth player is refused once
		// eight are in.
		if (game.getPlayers().size() >= sm.getConfig().maxPlayers()) {
			Message.GAME_FULL.sendRaw(player);
			return;
		}
		
		OITC.getPlugin().getServer().getPluginManager()
				.callEvent(new PlayerJoinGameEvent(player, game, game.getLobby()));
	}
}
