// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public interface Objective {
	String getName();
	String getDisplayName();
	void setDisplayName(String displayName);
	Scoreboard getScoreboard();
	void unregister();
	void setDisplaySlot(DisplaySlot slot);
	DisplaySlot getDisplaySlot();
	Score getScore(String entry);
}
