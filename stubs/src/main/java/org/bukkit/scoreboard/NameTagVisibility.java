// Stand-in of the Bukkit 1.12 API.
package org.bukkit.scoreboard;

public enum NameTagVisibility {
	/**
	 * Bukkit also has HIDE_FOR_OTHER_TEAMS and HIDE_FOR_OWN_TEAM.
	 */
	ALWAYS, NEVER
}
