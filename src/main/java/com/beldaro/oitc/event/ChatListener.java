/*
 * Keeps game chat apart from server chat, and limits which commands players in a game may run.
 * Chat from someone outside every game has all game participants taken out of its recipients. Chat
 * from a participant is cancelled and rebroadcast only to that participant's game, with their
 * stored level filled in, and can be logged to the console. Commands from participants are checked
 * against the configured allowed list.
 */
package com.beldaro.oitc.event;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GamePlayer;
import com.beldaro.oitc.stats.PlayerDAO;
import com.beldaro.oitc.stats.PlayerDAOFactory;
import com.beldaro.oitc.util.Message;

import java.util.List;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;

public class ChatListener extends AbstractListener {
	
	private GameManager gm;
	private SettingsManager sm;
	
	public ChatListener(Plugin plugin) {
		super(plugin);
		this.gm = GameManager.getInstance();
		this.sm = SettingsManager.getInstance();
	}
	
	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			// Goes over the players of every game, so no one inside a game receives chat sent from
			// outside.
			for (GamePlayer gp : gm.getAllPlayers()) {
				event.getRecipients().remove(gp.getPlayer());
			}
			return;
		}
		// Cancelling stops the normal server-wide delivery, so the message reaches only this
		// game's players through broadcastMessage.
		event.setCancelled(true);
		Game game = gm.getGame(player);
		PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(player.getUniqueId());
		game.broadcastMessage(Message.PLAYER_MESSAGE.getString().replace("player", player.getName())
				.replace("level", playerDAO.getLevel())
				.replace("message", event.getMessage()).getMessage());
		if (sm.getConfig().broadcastChat()) {
			plugin.getLogger().info("[Game " + game.getId() + "] " + player.getName() + ": " + event.getMessage());
		}
	}
	
	@EventHandler
	public void onCommandSend(PlayerCommandPreprocessEvent event) {
		Player player = event.getPlayer();
		if (!gm.isPlaying(player)) {
			return;
		}
		List<String> list = sm.getConfig().allowedCommands();
		// The command name is the first space-separated word with its leading slash cut off: for
		// "/spawn home" the word "spawn" is looked up. List.contains matches exactly, so case
		// counts, and the entry "*" allows every command.
		if (!list.contains("*") && !list.contains(event.getMessage().split(" ")[0].substring(1, event.getMessage().split(" ")[0].length()))) {
			event.setCancelled(true);
			Message.COMMAND_DISALLOWED.sendRaw(player);
		}
	}
}
