// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public interface Objective {
	String getName();
	void setDisplayName(String displayName);
	void setDisplaySlot(DisplaySlot slot);
	Score getScore(String entry);
}
