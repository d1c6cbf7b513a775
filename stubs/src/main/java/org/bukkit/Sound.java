// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

public enum Sound {
	BLOCK_NOTE_HAT, BLOCK_NOTE_PLING, ENTITY_ENDERMEN_TELEPORT, ENTITY_PLAYER_LEVELUP
}
