// Stand-in of the Bukkit 1.12 server.
package org.bukkit.craftbukkit.v1_12_R1;

import java.util.*;
import org.bukkit.scoreboard.*;

class CraftScoreboard implements Scoreboard {
	final Map<String, CraftObjective> objectives = new LinkedHashMap<>();
	final Map<DisplaySlot, CraftObjective> slots = new EnumMap<>(DisplaySlot.class);
	final Map<String, CraftTeam> teams = new LinkedHashMap<>();

	static ScoreboardManager manager() {
		Scoreboard main = new CraftScoreboard();
		return new ScoreboardManager() {
			public Scoreboard getMainScoreboard() { return main; }
			public Scoreboard getNewScoreboard() { return new CraftScoreboard(); }
		};
	}

	static void check(String what, String name, int max) {
		if (name.length() > max) throw new IllegalArgumentException(what + " '" + name + "' is longer than the limit of " + max + " characters");
	}

	/**
	 * This stub drops the criteria argument, while Bukkit keeps it for getCriteria. A null name
	 * fails here with NullPointerException from check, where Bukkit throws
	 * IllegalArgumentException; registerNewTeam behaves the same way.
	 */
	public Objective registerNewObjective(String name, String criteria) {
		check("The name", name, 16);
		if (objectives.containsKey(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		CraftObjective o = new CraftObjective(this, name);
		objectives.put(name, o);
		return o;
	}

	public Objective getObjective(DisplaySlot slot) { return slots.get(slot); }

	public Set<String> getEntries() {
		Set<String> s = new LinkedHashSet<>();
		for (CraftObjective o : objectives.values()) s.addAll(o.scores.keySet());
		return s;
	}

	public void resetScores(String entry) {
		for (CraftObjective o : objectives.values()) o.scores.remove(entry);
	}

	public Team registerNewTeam(String name) {
		check("Team name", name, 16);
		if (teams.containsKey(name)) throw new IllegalArgumentException("Team name '" + name + "' is already in use");
		CraftTeam t = new CraftTeam(this);
		teams.put(name, t);
		return t;
	}
}

class CraftObjective implements Objective {
	final CraftScoreboard board;
	final String name;
	final Map<String, Integer> scores = new LinkedHashMap<>();
	String displayName;

	CraftObjective(CraftScoreboard board, String name) {
		this.board = board;
		this.name = displayName = name;
	}

	public String getName() { return name; }
	public String getDisplayName() { return displayName; }

	public void setDisplayName(String displayName) {
		CraftScoreboard.check("Display name", displayName, 32);
		this.displayName = displayName;
	}

	public void setDisplaySlot(DisplaySlot slot) {
		board.slots.values().remove(this);
		if (slot != null) board.slots.put(slot, this);
	}

	public Score getScore(String entry) {
		CraftScoreboard.check("Score", entry, 40);
		return new Score() {
			public int getScore() { return scores.getOrDefault(entry, 0); }
			public void setScore(int score) { scores.put(entry, score); }
			public boolean isScoreSet() { return scores.containsKey(entry); }
		};
	}
}

class CraftTeam implements Team {
	final CraftScoreboard board;
	final Set<String> entries = new LinkedHashSet<>();
	NameTagVisibility visibility = NameTagVisibility.ALWAYS;

	CraftTeam(CraftScoreboard board) {
		this.board = board;
	}

	public void setNameTagVisibility(NameTagVisibility visibility) { this.visibility = visibility; }

	public void addEntry(String entry) {
		for (CraftTeam t : board.teams.values()) t.entries.remove(entry);
		entries.add(entry);
	}
}
