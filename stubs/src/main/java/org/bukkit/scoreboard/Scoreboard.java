// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

import java.util.*;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);
	Objective getObjective(DisplaySlot slot);
	Set<String> getEntries();
	void resetScores(String entry);
	Team registerNewTeam(String name);
}
