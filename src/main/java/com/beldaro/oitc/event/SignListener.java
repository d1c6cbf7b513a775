/*
 * Lets a player who is not in a game join one by interacting with its sign. The targeted block
 * within 5 blocks is compared with the sign of each game in the manager's list. At the first match
 * the player runs "oitc join" with that game's id, so permissions and the join checks happen in
 * the command. Physical actions, such as stepping on plates, are ignored.
 */
package com.beldaro.oitc.event;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.game.Game;

import java.util.Set;

import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;

public class SignListener extends AbstractListener {
	
	private GameManager gm;
	
	public SignListener(Plugin plugin) {
		super(plugin);
		this.gm = GameManager.getInstance();
	}
	
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@EventHandler
	public void onSignInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		if (gm.isPlaying(player) || event.getAction() == Action.PHYSICAL) {
			return;
		}
		// A null transparent set means only air is seen through, and 5 is the greatest distance
		// searched.
		BlockState blockState = player.getTargetBlock((Set) null, 5).getState();
		if (!(blockState instanceof Sign)) {
			return;
		}
		Sign sign = (Sign) blockState;
		for (Game game : gm.getGameList()) {
			if (game.getGameSign() != null && game.getGameSign().getSign().equals(sign)) {
				player.performCommand("oitc join " + game.getId());
				break;
			}
		}
	}
}
