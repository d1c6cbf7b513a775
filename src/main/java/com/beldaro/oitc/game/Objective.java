/*
 * Win conditions a game checks on each timer run, all three sharing one threshold read from config
 * when the enum loads.
 */
package com.beldaro.oitc.game;

import com.beldaro.oitc.SettingsManager;

public enum Objective {

	ELIMINATION("Elimination", 0) {

		@Override
		public boolean isReached(Game g) {
			return g.getAlivePlayers().length <= 1;
		}
	},

	POINTS("Points", 1) {

		@Override
		public boolean isReached(Game g) {
			for (GamePlayer gp : g.getPlayers()) {
				// With a threshold of 20, the first player to reach 20 points ends the game.
				if (gp.getPoints() >= value) {
					return true;
				}
			}
			return false;
		}
	},

	TIME("Time", 2) {

		@Override
		public boolean isReached(Game g) {
			// Strictly greater: a threshold of 300 is reached when the timer count is 301.
			return g.getTimer().getTime() > value;
		}
	};

	private static int value = SettingsManager.getInstance().getConfig().objectiveValue;
	private int id;
	private String string;

	public abstract boolean isReached(Game g);

	private Objective(String string, int id) {
		this.string = string;
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public int getValue() {
		return value;
	}

	@Override
	public String toString() {
		return string;
	}
}
