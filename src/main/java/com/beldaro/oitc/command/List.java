/*
 * Player subcommand that opens the shared ListView inventory of games. It is refused while the
 * player is in a game.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.gui.ListView;
import com.beldaro.oitc.util.Message;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class List extends SubCommand {
	
	private GameManager gm = GameManager.getInstance();
	
	public List() {
		super("list", "displays an overview of games", "oitc list", null, true);
	}

	public void execute(CommandSender sender, String[] args) {
		Player player = (Player) sender;
		
		if (gm.isPlaying(player)) {
			Message.COMMAND_DISALLOWED.sendRaw(player);
			return;
		}
		
		player.openInventory(ListView.getView().getInventory());
	}
}
