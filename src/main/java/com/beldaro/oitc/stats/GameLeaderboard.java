/*
 * Announces a finished game's top three to its players. The parent's sorting gives the names for
 * ranks 1 to 3, each shown with its points, and the winner also gets a title. Empty ranks print
 * "---".
 */
package com.beldaro.oitc.stats;

import com.beldaro.oitc.game.Game;
import com.beldaro.oitc.util.Message;
import com.beldaro.oitc.util.Title;

import java.util.Map;

public class GameLeaderboard extends Leaderboard {

	private Game game;
	
	public GameLeaderboard(Game game, Map<String, Integer> base) {
		super(base);
		this.game = game;
	}
	
	public void display() {
		String first = getKeyFromRank(1);
		String second = getKeyFromRank(2);
		String third = getKeyFromRank(3);
		game.broadcastMessage(Message.PREFIX + "§e§m------------------------------------------");
		// Each filled rank must name a player the game still holds, because getGamePlayer's result
		// is used directly. Ranks 1, 2 and 3 earn 5, 3 and 2 experience.
		if (first != null && first.length() > 0) {
			game.broadcastMessage(Message.PREFIX + "§e1st: §f" + first + "§e: " + game.getGamePlayer(first).getPoints() + " points");
			game.broadcastMessage(new Title("§f" + first, "§ehas won the game!", 10, 60, 10));
			game.getGamePlayer(first).getPlayer().giveExp(5);
		} else {
			game.broadcastMessage(Message.PREFIX + "§e1st: §f---");
		}
		if (second != null && second.length() > 0) {
			game.broadcastMessage(Message.PREFIX + "§e2nd: §f" + second + "§e: " + game.getGamePlayer(second).getPoints() + " points");
			game.getGamePlayer(second).getPlayer().giveExp(3);
		} else {
			game.broadcastMessage(Message.PREFIX + "§e2nd: §f---");
		}
		if (third != null && third.length() > 0) {
			game.broadcastMessage(Message.PREFIX + "§e3rd: §f" + third + "§e: " + game.getGamePlayer(third).getPoints() + " points");
			game.getGamePlayer(third).getPlayer().giveExp(2);
		} else {
			game.broadcastMessage(Message.PREFIX + "§e3rd: §f---");
		}
		game.broadcastMessage(Message.PREFIX + "§e§m------------------------------------------");
	}
}
