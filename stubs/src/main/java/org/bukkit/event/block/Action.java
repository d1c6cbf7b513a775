// Stand-in of the Bukkit 1.12 API.
package org.bukkit.event.block;

public enum Action {
	/**
	 * No left-click actions here, unlike Bukkit.
	 */
	RIGHT_CLICK_BLOCK, RIGHT_CLICK_AIR, PHYSICAL
}
