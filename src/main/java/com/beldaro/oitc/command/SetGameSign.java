/*
 * Makes the sign block the player is looking at the join sign of a game. After the id checks, the
 * targeted block's state must be a Sign. It is then wrapped in a GameSign, attached to the game
 * and redrawn, and its location is saved so it can be restored at startup.
 */
package com.beldaro.oitc.command;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GameSign;
import com.beldaro.oitc.util.Message;

import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class SetGameSign extends SubCommand {
	
	private GameManager gm;
	private SettingsManager sm;
	
	public SetGameSign() {
		super("setgamesign", "sets the joining sign for a game", "oitc setgamesign <id>", "oitc.admin", true, "sgs");
		gm = GameManager.getInstance();
		sm = SettingsManager.getInstance();
	}
	
	public void execute(CommandSender sender, String[] args) {
		// The direct cast assumes the sender is a player.
		Player player = (Player) sender;
		int id;
		if (args.length == 1) {
			Message.SPECIFY_ID.sendRaw(player);
			return;
		}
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
		// A null material set makes getTargetBlock treat only air as see-through, looking up to 5
		// blocks along the line of sight.
		Block block = player.getTargetBlock((Set<Material>) null, 5);
		BlockState state = block.getState();
		Game game = gm.getGame(id);
		// Any block that is not a sign gets the configured setup-invalid-sign text, and nothing is
		// stored.
		if (!(state instanceof Sign)) {
			player.sendMessage(sm.getStrings().getConfigString("setup-invalid-sign").toString());
			return;
		}
		GameSign gameSign = new GameSign(game, (Sign) state);
		game.setGameSign(gameSign);
		game.updateSign();
		// The location goes under game.<id>.sign, the same path DataLoader reads when it rebuilds
		// join signs.
		sm.getCache().setLocation("game." + game.getId() + ".sign", state.getLocation(), false);
		sm.getCache().save();
		player.sendMessage(Message.SIGN_SET.getString().replace("id", id).getMessage());
		
	}
}
