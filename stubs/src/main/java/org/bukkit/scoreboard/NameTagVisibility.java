// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public enum NameTagVisibility {
	ALWAYS, NEVER, HIDE_FOR_OTHER_TEAMS, HIDE_FOR_OWN_TEAM
}
