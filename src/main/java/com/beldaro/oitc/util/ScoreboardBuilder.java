package com.beldaro.oitc.util;

import com.beldaro.oitc.OITC;

import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.scoreboard.Team;

/**
 * Builds a new scoreboard or edits a given one; a line is an entry of the objective in a slot,
 * and its score orders it, the highest on top.
 */
public class ScoreboardBuilder {
	
	private Scoreboard scoreboard;
	
	public ScoreboardBuilder() {
		// A new scoreboard that no player sees until it is set on him.
		this(OITC.getPlugin().getServer().getScoreboardManager().getNewScoreboard());
	}
	
	public ScoreboardBuilder(Scoreboard scoreboard) {
		this.scoreboard = scoreboard;
	}
	
	public void addLine(DisplaySlot slot, int score, String text) {
		// The text is the entry, so two lines of equal text are one line. An objective must
		// already be in the slot.
		scoreboard.getObjective(slot).getScore(text).setScore(score);
	}
	
	/**
	 * The n-th line gets score n, so the last one is on top.
	 */
	public void addLine(DisplaySlot slot, String... lines) {
		for (int i = 0; i < lines.length; i++) {
			// Lines "A", "B", "C" get scores 1, 2, 3, so "C" is on top.
			addLine(slot, i + 1, lines[i]);
		}
	}
	
	public void addObjective(String displayName, DisplaySlot slot) {
		// The display name is also the objective's name, so it must be unique on this board.
		Objective objective = scoreboard.registerNewObjective(displayName, "dummy");
		objective.setDisplayName(displayName);
		objective.setDisplaySlot(slot);
	}
	
	public Team addTeam(String name) {
		return scoreboard.registerNewTeam(name);
	}
	
	public Scoreboard build() {
		return scoreboard;
	}
	
	/**
	 * Removes every line that has this score.
	 */
	public void removeLine(DisplaySlot slot, int score) {
		Objective objective = scoreboard.getObjective(slot);
		for (String entry : scoreboard.getEntries()) {
			if (objective.getScore(entry).isScoreSet() && objective.getScore(entry).getScore() == score) {
				// resetScores clears the entry in every objective of the board, not only this
				// slot's.
				scoreboard.resetScores(entry);
			}
		}
	}
	
	public void setLine(DisplaySlot slot, int score, String text) {
		// The old line is removed first, so two texts never share a score.
		removeLine(slot, score);
		addLine(slot, score, text);
	}
}
