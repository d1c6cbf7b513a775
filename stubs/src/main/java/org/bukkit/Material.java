// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

public enum Material {
	AIR, STONE, WOOL, SIGN_POST, WALL_SIGN, SKULL, WOOD_SWORD, BOW, ARROW, COMPASS, ENDER_PEARL, BED, SKULL_ITEM, FIREWORK
}
