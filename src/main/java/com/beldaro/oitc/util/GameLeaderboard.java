/*
 * Announces a finished game's top three by points to its players, using player names as keys, and
 * rewards them with experience.
 */
package com.beldaro.oitc.util;

import com.beldaro.oitc.game.Game;

import java.util.Map;

public class GameLeaderboard extends Leaderboard {

	private Game game;

	public GameLeaderboard(Game game, Map<String, Integer> base) {
		super(base);
		this.game = game;
	}

	public void display() {
		// Each lookup sorts the base map again; a rank past the number of entries yields null, and
		// that place prints dashes.
		String first = getKeyFromRank(1),
			second = getKeyFromRank(2),
			third = getKeyFromRank(3);
		String prefix = Message.PREFIX.toString();
		game.broadcastMessage(prefix + "§e§m------------------------------------------");
		if (first != null && first.length() > 0) {
			// The name must match a player in this game, since getGamePlayer resolves it for both
			// points and experience.
			game.broadcastMessage(prefix + " §e1st: §f" + first + "§e: " + game.getGamePlayer(first).getPoints() + " points");
			game.broadcastMessage(new Title("§f" + first, "§ehas won the game!", 10, 60, 10));
			// Experience rewards fall by rank: 5, 3 and 2.
			game.getGamePlayer(first).getPlayer().giveExp(5);
		} else {
			game.broadcastMessage(prefix + " §e1st: §f---");
		}
		if (second != null && second.length() > 0) {
			game.broadcastMessage(prefix + " §e2nd: §f" + second + "§e: " + game.getGamePlayer(second).getPoints() + " points");
			game.getGamePlayer(second).getPlayer().giveExp(3);
		} else {
			game.broadcastMessage(prefix + " §e2nd: §f---");
		}
		if (third != null && third.length() > 0) {
			game.broadcastMessage(prefix + " §e3rd: §f" + third + "§e: " + game.getGamePlayer(third).getPoints() + " points");
			game.getGamePlayer(third).getPlayer().giveExp(2);
		} else {
			game.broadcastMessage(prefix + " §e3rd: §f---");
		}
		game.broadcastMessage(prefix + "§e§m------------------------------------------");
	}
}
