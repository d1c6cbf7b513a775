// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

import java.util.*;

public interface Team {
	String getName();
	NameTagVisibility getNameTagVisibility();
	void setNameTagVisibility(NameTagVisibility visibility);
	Set<String> getEntries();
	void addEntry(String entry);
	boolean removeEntry(String entry);
	boolean hasEntry(String entry);
}
