/*
 * Repeating task that drives a running game: each run ends the game once its objective is reached,
 * refreshes compass targets and scoreboards, and counts runs in time.
 */
package com.beldaro.oitc.game;

import org.bukkit.scheduler.BukkitRunnable;

public class GameTimer extends BukkitRunnable {

	private boolean cancelled;
	private Game game;
	private int time;

	public GameTimer(Game game) {
		this.game = game;
		this.cancelled = false;
		this.time = 0;
	}

	public int getTime() {
		return time;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	public void setTime(int time) {
		this.time = time;
	}

	@Override
	public void run() {
		// setCancelled only raises a flag; the task unschedules itself on its next run.
		if (cancelled) {
			cancel();
			return;
		}
		GamePlayer[] players = game.getAlivePlayers();
		// Stop the game once its objective has been reached
		if (game.getObjective().isReached(game)) {
			game.stop();
		}
		if (time % 5 == 0) // Update compass targets every fifth run
			for (GamePlayer gp : players) {
				gp.getPlayer().setCompassTarget(game.getNearestPlayer(gp).getPlayer().getLocation());
			}
		game.setScoreboards();
		time++;
	}
}
