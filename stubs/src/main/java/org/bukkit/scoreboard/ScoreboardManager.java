// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public interface ScoreboardManager {
	Scoreboard getMainScoreboard();
	Scoreboard getNewScoreboard();
}
