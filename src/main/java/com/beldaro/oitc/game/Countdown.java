/*
 * Runs a game's lobby countdown as a once-per-second server task that refreshes each player's
 * lobby scoreboard and announces chosen seconds. At zero it moves everyone to random arena spawns
 * for a 15-second start freeze, then switches the game to INGAME and launches GameThread. Both
 * phases fall back to JOINABLE when one or no players remain. The freeze also aborts when
 * something else, such as Game.stop, sets the state to JOINABLE.
 */
package com.beldaro.oitc.game;

import com.beldaro.oitc.OITC;
import com.beldaro.oitc.ScoreboardManager;
import com.beldaro.oitc.util.Message;
import com.beldaro.oitc.util.Sound;
import com.beldaro.oitc.util.Title;

import java.util.Arrays;
import java.util.List;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Countdown extends BukkitRunnable {
	
	private Game game;
	private int countdown;
	/**
	 * cancel() stops the scheduler task with this id, which is only set once run() has scheduled
	 * it.
	 */
	private int id;
	/**
	 * Seconds at which a chat note and sound are sent; Game passes 60, 45, 30, 15, 10, 5.
	 */
	private List<Integer> display;
	private Plugin plugin;
	
	public Countdown(Game game, int countdown, Integer... display) {
		this.game = game;
		this.countdown = countdown;
		this.display = Arrays.asList(display);
		plugin = OITC.getPlugin();
	}
	
	public void cancel() {
		plugin.getServer().getScheduler().cancelTask(id);
	}
	
	@Override
	public void run() {
		// Called directly rather than scheduled: it schedules its own repeating task with no delay
		// and a 20-tick period (one second at the normal tick rate) and keeps the id for cancel().
		id = plugin.getServer().getScheduler().scheduleSyncRepeatingTask(plugin, new Runnable() {
			
			int time = countdown;
			
			@Override
			public void run() {
				if (game.getPlayers().size() <= 1) {
					game.setState(Game.GameState.JOINABLE);
					game.updateSign();
					cancel();
					return;
				}
				for (GamePlayer gp : game.getPlayers())
					gp.getPlayer().setScoreboard(ScoreboardManager.getInstance().getLobbyScoreboard(game, gp.getPlayer(), time));
				
				// time starts at countdown and drops after every run, so with a countdown of 60
				// the players are moved on the 61st run.
				if (time == 0) {
					cancel();
					game.setState(Game.GameState.STARTING);
					game.updateSign();
					for (GamePlayer gp : game.getPlayers()) {
						Spawn spawn = game.getActiveArena().getRandomSpawn();
						spawn.setGamePlayer(gp);
						gp.getPlayer().setScoreboard(ScoreboardManager.getInstance().getGameScoreboard(game));
						gp.getPlayer().teleport(spawn);
						gp.heal();
						gp.setDefaultEquipment();
					}
					// Start freeze: 15 down to 11 are silent, 10 down to 1 show a numbered title
					// with a tick sound, and 0 starts play; this inner cancel() stops only the
					// freeze task.
					new BukkitRunnable() {
						
						int time = 15;
						
						@Override
						public void run() {
							if (game.getPlayers().size() <= 1 || game.getState() == Game.GameState.JOINABLE) {
								cancel();
								if (game.getLobby() != null) {
									for (GamePlayer gp : game.getPlayers()) {
										gp.clearInventory();
										gp.getPlayer().teleport(game.getLobby());
									}
								}
								Message.COUNTDOWN_CANCELLED.broadcast(game);
								game.setState(Game.GameState.JOINABLE);
								game.updateSign();
								return;
							}
							
							if (time <= 0) {
								cancel();
								game.broadcastMessage(new Title("Eliminate other players", "§eMap: " + game.getActiveArena().getName(), 10, 50, 10));
								game.setState(Game.GameState.INGAME);
								game.updateSign();
								Sound.NOTE_PLING.play(game);
								for (Spawn spawn : game.getActiveArena().getSpawns())
									spawn.setGamePlayer(null);
								new GameThread(game).runTaskTimer(plugin, 0, 20);
							} else if (time <= 10) {
								game.broadcastMessage(new Title(String.valueOf(time), Message.COUNTDOWN_SUBTITLE.toString(), 0, 25, 0));
								Sound.NOTE_STICKS.play(game);
							}
							time--;
						}
					}.runTaskTimer(plugin, 0, 20);
				} else {
					if (display.contains(time)) {
						game.broadcastMessage(Message.COUNTDOWN_NOTE.getString().replace("seconds", time).getMessage());
						Sound.NOTE_STICKS.play(game);
					}
				}
				time--;
			}
		}, 0, 20);
	}
}
