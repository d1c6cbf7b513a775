/*
 * Admin subcommand that creates a named arena for a game from the player's WorldEdit selection.
 * The checks run in order: an id is given and is numeric, the game exists, a name is given, the
 * name is unused in that game, and a selection is present. The first failure sends its message and
 * stops. On success the arena is added to the game, and its bounds are written to the cache and
 * saved at once.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.OITC;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Arena;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.Message;
import com.sk89q.worldedit.bukkit.selections.Selection;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class CreateArena extends SubCommand {
	
	private GameManager gm = GameManager.getInstance();
	private SettingsManager sm = SettingsManager.getInstance();
	
	public CreateArena() {
		super("createarena", "adds a new arena to a game", "oitc createarena <id> <name>", "oitc.admin", true, "ca");
	}

	public void execute(CommandSender sender, String[] args) {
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
		
		if (!gm.exists(id)) {
			player.sendMessage(Message.GAME_NOT_EXISTS.getString().replace("id", id).toString());
			return;
		}
		
		Game game = gm.getGame(id);
		
		if (args.length == 2) {
			Message.SPECIFY_NAME.sendRaw(player);
			return;
		}
		
		if (gm.getArena(game, args[2]) != null) {
			player.sendMessage(Message.ARENA_EXISTS.getString().replace("id", id).replace("name", args[2]).toString());
			return;
		}
		
		Selection selection = OITC.getWorldEditPlugin().getSelection(player);
		
		if (selection == null) {
			Message.NO_SELECTION.sendRaw(player);
			return;
		}
		
		// The selection's maximum and minimum corners become the arena bounds and are passed in
		// that order.
		Arena arena = new Arena(args[2], selection.getMaximumPoint(), selection.getMinimumPoint());
		
		game.getArenas().add(arena);
		sm.getCache().setRegion("game." + game.getId() + ".arena." + args[2] + ".bounds", arena);
		sm.getCache().save();
		// The first arena created for a game becomes its active arena. Later arenas do not replace
		// it.
		if (game.getActiveArena() == null) {
			game.setActiveArena(arena);
		}
		player.sendMessage(
			Message.ARENA_CREATE.getString().replace(
			"id", id).replace(
			"name", args[2]
		).getMessage());
	}
}
