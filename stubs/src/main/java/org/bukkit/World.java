// Stand-in of the Bukkit 1.12 API.
package org.bukkit;

import org.bukkit.block.*;
import org.bukkit.entity.*;

public interface World {
	String getName();
	Location getSpawnLocation();
	Block getBlockAt(int x, int y, int z);
	Block getBlockAt(Location location);
	boolean createExplosion(double x, double y, double z, float power);
	<T extends Entity> T spawn(Location location, Class<T> clazz);
}
