// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public interface Score {
	String getEntry();
	Objective getObjective();
	int getScore();
	void setScore(int score);
	boolean isScoreSet();
}
