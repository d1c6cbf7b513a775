/*
 * Carries out PlayerJoinGameEvent and PlayerLeaveGameEvent by changing the game's player list.
 * Both handlers run at HIGHEST priority and skip events that an earlier listener cancelled. A join
 * adds a GamePlayer, resets the player, gives them the lobby scoreboard and teleports them when a
 * location is given, then starts the countdown when the second player arrives. A leave resets and
 * removes the player, adds their game stats to the stored totals if the game is running, and
 * refreshes scoreboards. It stops the game once at most one alive player is left.
 */
package com.beldaro.oitc.event;

import com.beldaro.oitc.GameManager;
import com.beldaro.oitc.ScoreboardManager;
import com.beldaro.oitc.SettingsManager;
import com.beldaro.oitc.event.game.PlayerJoinGameEvent;
import com.beldaro.oitc.event.game.PlayerLeaveGameEvent;
import com.beldaro.oitc.game.Countdown;
import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.game.GamePlayer;
import com.beldaro.oitc.stats.PlayerDAO;
import com.beldaro.oitc.stats.PlayerDAOFactory;
import com.beldaro.oitc.util.Message;
import com.beldaro.oitc.util.Sound;

import org.bukkit.GameMode;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.plugin.Plugin;

public class GameListener extends AbstractListener {
	
	private GameManager gm;
	private SettingsManager sm;
	
	public GameListener(Plugin plugin) {
		super(plugin);
		this.gm = GameManager.getInstance();
		this.sm = SettingsManager.getInstance();
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerJoinGame(PlayerJoinGameEvent event) {
		if (event.isCancelled()) {
			return;
		}
		Game game = event.getGame();
		Player player = event.getPlayer();
		// A second join event for someone already in this game changes nothing.
		if (game.getGamePlayer(player) != null) {
			return;
		}
		GamePlayer gp = new GamePlayer(player);
		game.getPlayers().add(gp);
		// The sign update and the broadcast come after the add, so the player count they show
		// includes the newcomer.
		game.updateSign();
		game.broadcastMessage(Message.GAME_PLAYER_JOIN.getString()
				.replace("player", player.getName())
				.replace("players", game.getPlayers().size())
				.replace("maxplayers", sm.getConfig().maxPlayers())
				.getMessage());
		gp.clearInventory();
		gp.heal();
		player.setGameMode(GameMode.ADVENTURE);
		player.setScoreboard(ScoreboardManager.getInstance().getLobbyScoreboard(game, player, 0));
		if (event.getLocation() != null) {
			player.teleport(event.getLocation());
		}
		Sound.ENDERMAN_TELEPORT.play(player);
		// Only the join that takes the game from one player to two sees a size of exactly 2. Later
		// joins at 3 or 4 players start no further countdown.
		if (game.getPlayers().size() == 2) {
			new Countdown(game, SettingsManager.getInstance().getConfig().countdown(), 60, 45, 30, 15, 10, 5).run();
		}
	}
	
	@EventHandler(priority = EventPriority.HIGHEST)
	public void onPlayerLeaveGame(PlayerLeaveGameEvent event) {
		if (event.isCancelled()) {
			return;
		}
		Game game = event.getGame();
		Player player = event.getPlayer();
		// Ignores a leave from a game the manager no longer knows, or from a game the player is
		// not part of.
		if (!gm.exists(game.getId()) || game.getGamePlayer(player) == null) {
			return;
		}
		GamePlayer gp = game.getGamePlayer(player);
		gp.clearInventory();
		gp.heal();
		// An eliminated player is a hidden creative spectator until he leaves.
		player.setGameMode(GameMode.ADVENTURE);
		// Makes the player visible to every online player again, undoing the hiding done on
		// respawn after elimination.
		for (Player online : plugin.getServer().getOnlinePlayers())
			online.showPlayer(player);
		// Sent while the player is still in the game's list, before the removal below.
		gp.sendMessage(Message.PLAYER_LEAVE.toString());
		// Removed before the sign update and broadcast, so the count shown excludes the player who
		// left.
		game.getPlayers().remove(gp);
		game.updateSign();
		game.broadcastMessage(Message.GAME_PLAYER_LEAVE.getString()
				.replace("player", player.getName())
				.replace("players", game.getPlayers().size())
				.replace("maxplayers", sm.getConfig().maxPlayers())
				.getMessage());
		if (event.getLocation() != null) {
			player.teleport(event.getLocation());
		}
		Sound.ENDERMAN_TELEPORT.play(player);
		// Stats are merged only when the player leaves a running game. Per-game counts are added
		// to the stored totals, so 12 stored kills plus 3 this game become 15, and the games
		// played count goes up by 1.
		if (game.getState() == Game.GameState.INGAME) {
			PlayerDAO playerDAO = PlayerDAOFactory.getPlayerDAO(player.getUniqueId());
			PlayerDAOFactory.setDeaths(playerDAO.getUUID(), playerDAO.getDeaths() + gp.getDeaths());
			PlayerDAOFactory.setKills(playerDAO.getUUID(), playerDAO.getKills() + gp.getKills());
			PlayerDAOFactory.setGames(playerDAO.getUUID(), playerDAO.getGames() + 1);
		}
		game.setScoreboards();
		player.setScoreboard(ScoreboardManager.getInstance().getMainScoreboard(player));
		// Counted after the removal: when one of two alive players leaves, 1 remains and the game
		// stops.
		if (game.getAlivePlayers().length <= 1) {
			game.stop();
		}
	}
}
