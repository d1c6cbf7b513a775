/*
 * Player subcommand that, for someone in a game, raises PlayerLeaveGameEvent naming the game and a
 * destination. Removing the player is up to the handlers of that event.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.OITC;
import com.beldaro.oitc.event.game.PlayerLeaveGameEvent;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Leave extends SubCommand {
	
	private GameManager gm = GameManager.getInstance();
	
	public Leave() {
		super("leave", "leaves your current game", "oitc leave", null, true, "l");
	}
	
	public void execute(CommandSender sender, String[] args) {		
		Player player = (Player) sender;
		
		if (!gm.isPlaying(player)) {
			Message.NOT_PLAYING.sendRaw(player);
			return;
		}
		
		Game game = gm.getGame(player);
		
		// The destination is the spawn of the first world in the server's list, not the player's
		// earlier location.
		OITC.getPlugin().getServer().getPluginManager()
				.callEvent(new PlayerLeaveGameEvent(
						player,
						game, 
						OITC.getPlugin().getServer().getWorlds().get(0).getSpawnLocation()
						)
				);
	}
}
