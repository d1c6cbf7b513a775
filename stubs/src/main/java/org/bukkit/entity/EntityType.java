// Stand-in of the Bukkit 1.12 API.
package org.bukkit.entity;

public enum EntityType {
	ARROW, DROPPED_ITEM, ITEM_FRAME, PRIMED_TNT, FIREWORK, PLAYER
}
