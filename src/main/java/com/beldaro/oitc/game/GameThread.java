/*
 * Per-second in-game task that stops once one or no players are alive, and on every fifth run
 * points each live player's compass at the nearest other live player.
 */
package com.beldaro.oitc.game;

import org.bukkit.scheduler.BukkitRunnable;

public class GameThread extends BukkitRunnable {

	private Game game;
	private int time;
	
	public GameThread(Game game) {
		this.game = game;
		this.time = 0;
	}

	@Override
	public void run() {
		GamePlayer[] players = game.getAlivePlayers();
		if (game == null || players.length <= 1)
			cancel();
		else
			if (time % 5 == 0)
				for (GamePlayer gp : players)
					gp.getPlayer().setCompassTarget(game.getNearestPlayer(gp).getPlayer().getLocation());
		time++;
	}
}
