// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

import java.util.*;

public interface Scoreboard {
	Objective registerNewObjective(String name, String criteria);
	Objective getObjective(String name);
	Objective getObjective(DisplaySlot slot);
	Set<Objective> getObjectives();
	Set<String> getEntries();
	Set<Score> getScores(String entry);
	void resetScores(String entry);
	Team registerNewTeam(String name);
	Team getTeam(String teamName);
	Set<Team> getTeams();
	void clearSlot(DisplaySlot slot);
}
