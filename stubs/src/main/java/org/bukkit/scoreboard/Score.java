// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public interface Score {
	int getScore();
	void setScore(int score);
	boolean isScoreSet();
}
