// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public interface Team {
	void setNameTagVisibility(NameTagVisibility visibility);
	void addEntry(String entry);
}
